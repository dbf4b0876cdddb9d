/*
 * Covers three help entry screens opened through the router. On the phone UsingHelpActivity,
 * shortcut rows open HelpPageActivity or the feedback web screen. On the tablet
 * AdvanceUserHelpActivity, a chosen topic is swapped into main_person_content beside the topic
 * list. A third test marks mobile data active and checks the tablet screen's video warning. The
 * dialog object is tapped again after a second video tap, and confirming must start the video of
 * the entry tapped last.
 */
package com.bradelor.moduleperson.activity.help;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.VRCamOpenApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UsingHelpActivityTest extends HomeTestBase {

    @Test
    public void theHelpMenuOpensTheTopicsOfTheOdmFileAndTheHelpPage() throws Exception {
        MainActivity main = logInToHome("help-menu@example.com");
        Router.build("com.bradelor.moduleperson.activity.help.UsingHelpActivity").go(main);
        UsingHelpActivity help = startedActivity(UsingHelpActivity.class);

        // The device preview shortcut opens the "Live view" page, which has two rows.
        tap(help.findViewById(R.id.help_common_device_preview_ll));
        HelpPageActivity page = startedActivity(HelpPageActivity.class);
        assertEquals("Live view", ((TextView) page.findViewById(R.id.common_title_tv)).getText().toString());
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.help_page_rows_ll)).getChildCount());

        tap(help.findViewById(R.id.help_common_problem_ll));
        // The common problem shortcut must start the feedback web screen.
        startedActivity(HelpAndFeedBackActivity.class);
    }

    @Test
    public void theTabletHelpShowsTheChosenTopicBesideTheList() throws Exception {
        MainActivity main = logInToHome("tablet-help@example.com");
        Router.build("com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity").go(main);
        AdvanceUserHelpActivity help = startedActivity(AdvanceUserHelpActivity.class);
        View content = help.findViewById(R.id.main_person_content);
        // Before any tap, the content pane already shows the "Adding a device" topic.
        assertEquals("Adding a device", ((TextView) content.findViewById(R.id.common_title_tv)).getText().toString());

        RecyclerView topics = help.findViewById(R.id.using_help_recyclerview);
        tap(row(topics, 3));
        // The topic tap commits a fragment transaction, so it runs now, before the pane is read
        // again.
        help.getSupportFragmentManager().executePendingTransactions();
        // The pane is looked up again, since the fragment that held the old views has been
        // replaced.
        content = help.findViewById(R.id.main_person_content);
        assertEquals(help.getString(com.bravora.modulesrc.SrcStringManager.SRC_cloud_details),
                ((TextView) content.findViewById(R.id.common_title_tv)).getText().toString());
        LinearLayout rows = content.findViewById(R.id.help_page_rows_ll);
        assertEquals("How long cloud recordings are kept", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals(4, rows.getChildCount());
    }

    @Test
    public void onMobileDataTheConfirmedVideoIsTheOneTappedLast() throws Exception {
        MainActivity main = logInToHome("tablet-video@example.com");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is marked as connected LTE mobile data, the condition this test sets
        // before tapping a video.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        Router.build("com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity").go(main);
        AdvanceUserHelpActivity help = startedActivity(AdvanceUserHelpActivity.class);

        // The fixed teaching video row plays the built-in TEACHING_VIDEO_EN URL.
        tap(help.findViewById(R.id.help_teaching_video_ll));
        Dialog warning = ShadowDialog.getLatestDialog();
        tap(warning.findViewById(R.id.dialog_confirm_btn));
        Intent video = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(VRCamOpenApi.TEACHING_VIDEO_EN, video.getDataString());

        // Topic row 0 is the video topic from the help file, with a different URL.
        tap(row(help.findViewById(R.id.using_help_recyclerview), 0));
        // The same dialog object is confirmed again, and it must start the URL of the row tapped
        // last, not the first one.
        tap(warning.findViewById(R.id.dialog_confirm_btn));
        assertEquals("https://help.example.com/teaching.mp4", shadowOf(help).getNextStartedActivity().getDataString());
    }

    /**
     * A fixed measure and layout pass makes the RecyclerView bind holders. Otherwise the lookup
     * returns null and itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
