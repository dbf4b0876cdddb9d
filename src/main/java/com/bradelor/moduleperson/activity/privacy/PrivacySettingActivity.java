/*
 * Shows five permission rows (location, microphone, notification, camera, album), each checked
 * when the permission is currently granted. Tapping a row either requests the permission or opens
 * the system settings. onCreate sets the layout, binds views, builds the adapter in initView and
 * then adds the rows in initData. The titles read in initData are also the keys that onResume,
 * onItemClick and onRequestPermissionsResult match against, through getItemByTitle or a direct
 * comparison. onResume reloads every row's state, and a permission result updates only the row it
 * affects.
 */
package com.bradelor.moduleperson.activity.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.PrivacySettingRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.huawei.updatesdk.R;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Registered with the router under its full class name, so other modules can open this screen by
 * that string.
 */
@Route(value = {"com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity"})
public class PrivacySettingActivity extends BaseActivity implements PrivacySettingRecycleAdapter.onItemClickListener {

    @BindView(R2.id.person_setting_revclerview)
    JARecyclerView mSettingRecyclerView;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.privacy_tips)
    TextView mTipsTv;

    private PrivacySettingRecycleAdapter mAdapter;
    private Context mContext;

    // The localized titles are set once in initData. They serve both as row labels and as the keys
    // rows are found by, matched with equals.
    private String titleLocation;
    private String titleMicroPhone;
    private String titleNotification;
    private String titleCamera;
    private String titleAlbum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bradelor.moduleperson.R.layout.person_activity_privacy_setting);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks every permission again on each resume, because the user may have changed one in
        // system settings while away. This is also the only place the notification row is
        // refreshed.
        if(mAdapter != null){
            mAdapter.getItemByTitle(titleNotification).setCheck(PermissionUtil.isNotificationEnabled(mContext));
            mAdapter.getItemByTitle(titleLocation).setCheck(PermissionUtil.isHasLocationPermission(mContext));
            mAdapter.getItemByTitle(titleMicroPhone).setCheck(PermissionUtil.isHasRecordPermission(mContext));
            mAdapter.getItemByTitle(titleCamera).setCheck(PermissionUtil.isHasCameraPermission(mContext));
            mAdapter.getItemByTitle(titleAlbum).setCheck(PermissionUtil.isHasSDCardWritePermission(mContext));
            // Redraws the whole list once, after all five checks are updated.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        bindBack();
        setThemeTitle(SrcStringManager.SRC_person_privacy_set);
        mTipsTv.setText(SrcStringManager.SRC_person_privacy_set_instructions);
        // The adapter is created here before initData adds rows to it, which is why onCreate calls
        // initView first.
        mAdapter = new PrivacySettingRecycleAdapter(this);
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mSettingRecyclerView.setAdapter(mAdapter);
        mSettingRecyclerView.setLayoutManager(manager);
    }


    private void initData() {
        // The titles are read before any row is added, because the rows and every later lookup
        // depend on these exact strings.
        titleLocation = getString(SrcStringManager.SRC_person_location_permission);
        titleMicroPhone = getString(SrcStringManager.SRC_person_microphone_permssions);
        titleNotification = getString(SrcStringManager.SRC_person_Notification_permission);
        titleCamera = getString(SrcStringManager.SRC_person_Camera_permissions);
        titleAlbum = getString(SrcStringManager.SRC_person_Album_permissions);
        // Each row starts checked if its permission is already held when the screen is created.
        mAdapter.addClickableItem(titleLocation, getString(SrcStringManager.SRC_person_location_permission_instructions), com.bradelor.moduleperson.R.mipmap.icon_location_permission, PermissionUtil.isHasLocationPermission(mContext));
        mAdapter.addClickableItem(titleMicroPhone, getString(SrcStringManager.SRC_person_microphone_permssions_instructions), com.bradelor.moduleperson.R.mipmap.icon_microphone_permission, PermissionUtil.isHasRecordPermission(mContext));
        mAdapter.addClickableItem(titleNotification, getString(SrcStringManager.SRC_person_Notification_permission_instructions), com.bradelor.moduleperson.R.mipmap.icon_notification_permission, PermissionUtil.isNotificationEnabled(mContext));
        mAdapter.addClickableItem(titleCamera, getString(SrcStringManager.SRC_person_Camera_permissions_instructions), com.bradelor.moduleperson.R.mipmap.icon_camera_permissions, PermissionUtil.isHasCameraPermission(mContext));
        mAdapter.addClickableItem(titleAlbum, getString(SrcStringManager.SRC_person_Album_permissions_instructions), com.bradelor.moduleperson.R.mipmap.icon_album_permissions, PermissionUtil.isHasSDCardWritePermission(mContext));
    }


    @Override
    public void onItemClick(View view, PrivacySettingRecycleAdapter.PrivacySettingItemInfo info) {
        // Rows are dispatched by comparing the tapped title with the stored strings; a title that
        // matches none of them does nothing.
        String title = info.getTitle();
        if (title.equals(titleLocation)) {
            // When the permission is already granted, asking again would change nothing, so the
            // app's permission page is opened for the user to review it.
            if (PermissionUtil.isHasLocationPermission(mContext)) {
                PermissionUtil.gotoPermissionPage(mContext);
            } else {
                PermissionUtil.requestLocationPermission(mContext);
            }
        } else if (title.equals(titleMicroPhone)) {
            if (PermissionUtil.isHasRecordPermission(mContext)) {
                PermissionUtil.gotoPermissionPage(mContext);
            } else {
               PermissionUtil.requestRecordPermission(mContext);
            }
        } else if (title.equals(titleNotification)) {
            // Notifications get no runtime request; this row always opens the app's details page,
            // and its check updates in onResume.
            gotoNotifcationSetting();
        } else if (title.equals(titleCamera)) {
            if (PermissionUtil.isHasCameraPermission(mContext)) {
                PermissionUtil.gotoPermissionPage(mContext);
            } else {
                PermissionUtil.requestCameraPermission(mContext);
            }
        } else if (title.equals(titleAlbum)) {
            if (PermissionUtil.isHasSDCardWritePermission(mContext)) {
                PermissionUtil.gotoPermissionPage(mContext);
            } else {
                PermissionUtil.requestSDCardWrite(mContext);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides the result. An empty array, which the system delivers when
        // a request is interrupted, is treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Request codes used by PermissionUtil: 101 SD card write, 102 location, 103 camera, 104 record
            switch (requestCode) {
                // For example, granting the camera returns 103; the camera row is marked checked
                // and only that row is refreshed, not the whole list.
                case PermissionUtil.REQUEST_SD_CARD_WRITE:
                    mAdapter.getItemByTitle(titleAlbum).setCheck(true);
                    mAdapter.refreshClickableItem(titleAlbum);
                    break;
                case PermissionUtil.REQUEST_LOCATION:
                    mAdapter.getItemByTitle(titleLocation).setCheck(true);
                    mAdapter.refreshClickableItem(titleLocation);
                    break;
                case PermissionUtil.REQUEST_CAMERA:
                    mAdapter.getItemByTitle(titleCamera).setCheck(true);
                    mAdapter.refreshClickableItem(titleCamera);
                    break;
                case PermissionUtil.REQUEST_RECORD:
                    mAdapter.getItemByTitle(titleMicroPhone).setCheck(true);
                    mAdapter.refreshClickableItem(titleMicroPhone);
                    break;
            }
        } else {
            // After a denial, a false rationale result for the first permission means the system
            // will not show the dialog again, so the settings page is the only way left to grant
            // it.
            if(permissions.length>0){
                if(!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])){
                    PermissionUtil.gotoPermissionPage(mContext);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void gotoNotifcationSetting(){
        Intent intent = new Intent();
        // Starts the settings screen in a new task, as this intent opens another app's screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from this app's own package name makes the details screen show
        // this app.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
