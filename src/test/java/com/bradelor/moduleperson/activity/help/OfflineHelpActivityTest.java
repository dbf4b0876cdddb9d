/*
 * Opens the offline and question help screens through the router and checks which topic each one
 * loads. OfflineHelpActivity should show its offline title with two rows. QuestHelpV2Activity
 * should show its default title without an extra, and another title when INTENT_HELP_INFO names a
 * topic key.
 */
package com.bradelor.moduleperson.activity.help;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.chenenyu.router.Router;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OfflineHelpActivityTest extends HomeTestBase {

    @Test
    public void theContextHelpScreensShowTheirOdmTopics() throws Exception {
        MainActivity main = logInToHome("context-help@example.com");
        Router.build("com.bradelor.moduleperson.activity.help.OfflineHelpActivity").go(main);
        OfflineHelpActivity offline = startedActivity(OfflineHelpActivity.class);
        assertEquals("Why is my device offline?", title(offline));
        assertEquals(2, ((LinearLayout) offline.findViewById(R.id.help_page_rows_ll)).getChildCount());

        Router.build("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity").go(main);
        // Without an extra, the question screen falls back to its default topic.
        assertEquals("The camera gives no prompt", title(startedActivity(QuestHelpV2Activity.class)));
        Router.build("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity")
                .with("INTENT_HELP_INFO", "adddevice_connect_fail_reason_3").go(main);
        assertEquals("Why adding failed", title(startedActivity(QuestHelpV2Activity.class)));
    }

    /**
     * Reads the title from the common_title_tv that these screens share.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.common_title_tv)).getText().toString();
    }
}
