/*
 * Reaches the help topic list through home, then settings, then settings row 7. It checks that the
 * ODM file's topic titles appear in order, with the hidden topic left out. It opens one topic page
 * and closes it again. It then checks that the teaching video row shows a warning dialog and
 * starts the ACTION_VIEW video intent only after confirmation. row lays the RecyclerView out at a
 * fixed size before each holder lookup.
 */
package com.bradelor.moduleperson.activity.help;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UsingHelpActivity02Test extends HomeTestBase {

    private static UsingHelpActivity02 openHelp(String user) throws Exception {
        MainActivity main = logInToHome(user);
        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        // Settings row 7 is the entry that opens this help list.
        tap(row(setting.findViewById(R.id.setting_recyclerview), 7));
        return startedActivity(UsingHelpActivity02.class);
    }

    @Test
    public void theHelpTopicsOfTheOdmFileAreListedAndOneOpensItsPage() throws Exception {
        UsingHelpActivity02 help = openHelp("help@example.com");
        RecyclerView list = help.findViewById(R.id.using_rv);
        List<String> titles = titles(list);
        assertEquals("Teaching video", titles.get(0));
        assertEquals("Adding a device", titles.get(1));
        assertEquals("Live view", titles.get(2));
        // The topic titled "Hidden topic" must be absent from the list.
        assertFalse(titles.contains("Hidden topic"));

        // Position 1 is "Adding a device"; its page shows three rows, the reset step first.
        tap(row(list, 1));
        HelpPageActivity page = startedActivity(HelpPageActivity.class);
        assertEquals("Adding a device", ((TextView) page.findViewById(R.id.common_title_tv)).getText().toString());
        LinearLayout rows = page.findViewById(R.id.help_page_rows_ll);
        assertEquals(3, rows.getChildCount());
        assertEquals("Reset the camera until it beeps.", ((TextView) rows.getChildAt(0)).getText().toString());
        // The shared back button must finish the page.
        tap(page.findViewById(R.id.common_title_back_fl));
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void onAMobileNetworkTheTeachingVideoOpensAfterTheWarning() throws Exception {
        UsingHelpActivity02 help = openHelp("video-help@example.com");
        tap(row(help.findViewById(R.id.using_rv), 0));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(true, warning.isShowing());
        // While the warning is showing, nothing has been started yet.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The dialog's confirm button id comes from the commonutils module's R.
        tap(warning.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        // The intent carries the teaching video row's URL with a generic video MIME type.
        assertEquals("https://help.example.com/teaching.mp4", video.getData().toString());
    }

    /**
     * Collects each row's title in adapter order. Each call to row re-runs layout, so positions
     * later in the list also get bound holders.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            titles.add(((TextView) row(list, position).findViewById(R.id.using_help_title_tv)).getText().toString());
        }
        return titles;
    }

    /**
     * A fixed 1080x1920 measure and layout pass makes the RecyclerView bind holders. Without it
     * findViewHolderForAdapterPosition returns null and itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
