/*
 * Covers the cloud help pages reached from the person center: settings, then help, then the cloud
 * topic, then one help page and the feedback form. It also checks that the form refuses to send
 * without a contact. row lays the list out before reading a holder, the same way as the alarm
 * tests' helper.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.help.HelpPageActivity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity02;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CloudIntroduceActivityTest extends HomeTestBase {

    @Test
    public void theHelpsCloudTopicOpensTheCloudPagesAndTheFeedbackForm() throws Exception {
        MainActivity main = logInToHome("cloud-help@example.com");
        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        // Row 7 of the settings list opens the help screen, and row 3 of that screen opens the
        // cloud introduction.
        tap(row(setting.findViewById(R.id.setting_recyclerview), 7));
        UsingHelpActivity02 help = startedActivity(UsingHelpActivity02.class);
        tap(row(help.findViewById(R.id.using_rv), 3));

        CloudIntroduceActivity intro = startedActivity(CloudIntroduceActivity.class);
        RecyclerView topics = intro.findViewById(R.id.cloudInfo_recyclerview);
        assertEquals(2, topics.getAdapter().getItemCount());
        assertEquals(intro.getString(SrcStringManager.SRC_cloud_help_retention_period), title(row(topics, 0)));
        tap(row(topics, 0));
        HelpPageActivity page = startedActivity(HelpPageActivity.class);
        assertEquals("How long cloud recordings are kept", ((TextView) page.findViewById(R.id.common_title_tv)).getText().toString());
        // The retention help page is built with exactly one row in its rows container.
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.help_page_rows_ll)).getChildCount());

        tap(intro.findViewById(R.id.feedback_btn));
        CloudFeedbackActivity feedback = startedActivity(CloudFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.question_edt)).setText("No recordings since Monday");
        ((EditText) feedback.findViewById(R.id.phone_edt)).setText("call me");
        tap(feedback.findViewById(R.id.submit_btn));
        assertEquals(feedback.getString(SrcStringManager.SRC_appealsError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsNotSentWithoutAContact() throws Exception {
        // Built directly, without a login, since the check never gets as far as sending.
        CloudFeedbackActivity feedback = org.robolectric.Robolectric.buildActivity(CloudFeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.question_edt)).setText("No recordings");
        tap(feedback.findViewById(R.id.submit_btn));
        // With no contact filled in, no toast appears at all and the submit button stays at half
        // alpha, so the tap does nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0.5f, feedback.findViewById(R.id.submit_btn).getAlpha(), 0f);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.help_title_tv)).getText().toString();
    }

    /**
     * Exact 1080 by 1920 layout so the holder exists; a position outside that area gives null and
     * the itemView read throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
