/*
 * Tests the mobile data statistics screen, reached from the home screen's person centre and then
 * the settings list. Robolectric's traffic counter shadow supplies the received byte count. The
 * counter is set before each opening of the screen, and the expected total and today figures
 * follow from it across three openings and a final clear. The @After hook restores the shadow's
 * defaults so later tests do not inherit the byte counts set here.
 */
package com.bradelor.moduleperson.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTrafficStats;

import static org.junit.Assert.assertEquals;

public class MobileDataStatisticsActivityTest extends HomeTestBase {

    @After
    public void restoreCounters() {
        ShadowTrafficStats.restoreDefaults();
    }

    @Test
    public void showsTheMobileDataUsedAndClearsIt() throws Exception {
        ShadowTrafficStats.setMobileRxBytes(1000);
        MainActivity main = logInToHome("data@example.com");
        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        tap(item(setting));
        MobileDataStatisticsActivity first = startedActivity(MobileDataStatisticsActivity.class);
        String kb = first.getString(SrcStringManager.SRC_traffic_statistics_KB);
        // The counter already stands at 1000 bytes, yet the first opening is expected to show 0.00
        // KB, so that reading serves as the starting point for later figures.
        assertEquals("0.00" + kb, text(first, R.id.total_tv));
        first.finish();

        // This is 3,146,728 bytes, which is 3 × 1024 × 1024 = 3,145,728 above the first reading,
        // so both total and today are expected to read 3.00 MB.
        ShadowTrafficStats.setMobileRxBytes(1000 + 3 * 1024 * 1024);
        tap(item(setting));
        MobileDataStatisticsActivity again = startedActivity(MobileDataStatisticsActivity.class);
        String mb = again.getString(SrcStringManager.SRC_traffic_statistics_MB);
        assertEquals("3.00" + mb, text(again, R.id.total_tv));
        assertEquals("3.00" + mb, text(again, R.id.today_tv));

        // the phone restarts and its counters begin again from 0: the earlier use still counts
        again.finish();
        // The counter is set to 1,048,576 bytes, below the last reading, and the expected total of
        // 4.00 MB is the earlier 3 MB plus this 1 MB.
        ShadowTrafficStats.setMobileRxBytes(1024 * 1024);
        tap(item(setting));
        again = startedActivity(MobileDataStatisticsActivity.class);
        assertEquals("4.00" + mb, text(again, R.id.total_tv));

        // Clearing opens the common AlertDialog, and only after its confirm button is tapped are
        // both figures expected back at 0.00 KB.
        tap(again.findViewById(R.id.clear_data_ll));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.confirmBtn);
        assertEquals("0.00" + kb, text(again, R.id.total_tv));
        assertEquals("0.00" + kb, text(again, R.id.today_tv));
    }

    private static String text(MobileDataStatisticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so without these
     * calls findViewHolderForAdapterPosition would return null. Row 2 is the settings entry that
     * opens the statistics screen.
     */
    private static View item(SettingActivity setting) {
        RecyclerView items = setting.findViewById(R.id.setting_recyclerview);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        return items.findViewHolderForAdapterPosition(2).itemView;
    }
}
