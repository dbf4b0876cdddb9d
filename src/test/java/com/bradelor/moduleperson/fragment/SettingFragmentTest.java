/*
 * Adds the settings fragment to a bare host and checks that its logout row is hidden. It also
 * checks that tapping settings row 1 starts the device share management screen, read from the
 * host's own record of started activities.
 */
package com.bradelor.moduleperson.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.share.DeviceShareManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void theTabletSettingsPanelOpensARowsScreenFromItsHost() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingFragment settings = new SettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();

        View panel = settings.getView();
        assertEquals(View.GONE, panel.findViewById(R.id.logout_ll).getVisibility());
        RecyclerView rows = panel.findViewById(R.id.setting_recyclerview);
        // Measuring and laying out at a fixed size makes the list create the holder for position
        // 1, which otherwise would be null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The intent is read from the host's shadow, so the start must go through the host
        // activity.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceShareManageActivity.class.getName(), opened.getComponent().getClassName());
    }
}
