/*
 * Reaches privacy settings through home, then settings, then settings row 3, where five permission
 * rows are listed and camera sits at position 3 in the off state. Tapping it must request CAMERA
 * with PermissionUtil.REQUEST_CAMERA. The test then grants the permission on the application
 * shadow and calls onRequestPermissionsResult itself, since the request is only recorded. After
 * that the same row must read on.
 */
package com.bradelor.moduleperson.activity.privacy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PrivacySettingActivityTest extends HomeTestBase {

    @Test
    public void permissionsShowTheirStateAndAskingForOneGrantsIt() throws Exception {
        MainActivity main = logInToHome("privacy@example.com");
        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        tap(row(setting.findViewById(R.id.setting_recyclerview), 3));
        PrivacySettingActivity privacy = startedActivity(PrivacySettingActivity.class);
        RecyclerView list = privacy.findViewById(R.id.person_setting_revclerview);
        assertEquals(5, list.getAdapter().getItemCount());

        View camera = row(list, 3);
        assertEquals(privacy.getString(SrcStringManager.SRC_person_Camera_permissions), text(camera, R.id.privacy_item_title_tv));
        assertEquals(privacy.getString(R.string.person_permission_off), text(camera, R.id.privacy_item_state_tv));
        tap(camera);
        ShadowActivity.PermissionsRequest request = shadowOf(privacy).getLastRequestedPermission();
        assertEquals(PermissionUtil.REQUEST_CAMERA, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // The grant happens before the callback, so any permission check the screen makes while
        // handling the result sees it granted.
        shadowOf(privacy.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        privacy.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The row is fetched again after a fresh layout, since its holder may have been rebound
        // with the new state.
        assertEquals(privacy.getString(R.string.person_permission_on), text(row(list, 3), R.id.privacy_item_state_tv));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A fixed measure and layout pass makes the RecyclerView bind holders, so
     * findViewHolderForAdapterPosition does not return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
