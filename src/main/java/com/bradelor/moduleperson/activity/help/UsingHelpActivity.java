/*
 * Shows the help menu and turns each tap into a screen. The teaching video opens in a video
 * player. The add-device and live-view rows look up an ODM help topic and open HelpPageActivity
 * with it. The problem and cloud rows go to their screens through the router by class path. The
 * cloud row and its divider appear only when HabitCache allows the cloud store.
 */
package com.bradelor.moduleperson.activity.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.fragment.HelpPageFragment;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.VRCamOpenApi;

import java.util.Locale;

/**
 * The help menu that a device's information screen opens on a phone: the teaching video (the
 * app's demo video), adding a device and the live view (the ODM file's help topics of those
 * names, in HelpPageActivity), common problems (the help and feedback page) and, where the cloud
 * store is on, the cloud storage functions (CloudIntroduceActivity).
 */
@Route("com.bradelor.moduleperson.activity.help.UsingHelpActivity")
public class UsingHelpActivity extends BaseActivity {

    @BindView(R.id.help_teach_video_tv)
    TextView mTeachVideoTv;
    @BindView(R.id.help_addDevice_tv)
    TextView mAddDeviceTv;
    @BindView(R.id.help_generalDevice_preview_tv)
    TextView mPreviewTv;
    @BindView(R.id.help_cloud_storage_function_tv)
    TextView mCloudTv;
    @BindView(R.id.help_normal_problem_tv)
    TextView mProblemTv;
    @BindView(R.id.help_cloud_ll)
    LinearLayout mCloudStoreLl;
    @BindView(R.id.help_cloud_divider_view)
    View mCloudStoreLineView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_using_help_menu);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_me_help);
        mTeachVideoTv.setText(R.string.person_help_teaching_video);
        mAddDeviceTv.setText(R.string.person_help_add_device);
        mPreviewTv.setText(R.string.person_help_preview);
        mCloudTv.setText(SrcStringManager.SRC_cloud_details);
        mProblemTv.setText(R.string.person_help_problem);
        // The row and its divider share one visibility, so no stray line is left when the row is
        // hidden.
        int cloudVisibility = HabitCache.enableCloudStore() ? View.VISIBLE : View.GONE;
        mCloudStoreLl.setVisibility(cloudVisibility);
        mCloudStoreLineView.setVisibility(cloudVisibility);
    }

    @OnClick(R.id.help_teaching_video_ll)
    void onClickTeachVideo(View view) {
        // Any default language containing "zh" picks the Chinese video; every other language picks
        // the English one.
        String url = Locale.getDefault().getLanguage().contains("zh") ? VRCamOpenApi.TEACHING_VIDEO_ZH : VRCamOpenApi.TEACHING_VIDEO_EN;
        // An empty Chinese address falls back to English. If that is empty too, nothing opens.
        if (TextUtils.isEmpty(url)) {
            url = VRCamOpenApi.TEACHING_VIDEO_EN;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Typed as video so the system offers video players for the address.
        intent.setDataAndType(Uri.parse(url), "video/*");
        IntentUtils.startActivity(this, intent);
    }

    @OnClick(R.id.help_add_device_ll)
    void onClickAddDevice(View view) {
        // The topic names must match names in the ODM help list exactly, since equals is case
        // sensitive.
        showTopic("adding_device");
    }

    @OnClick(R.id.help_common_device_preview_ll)
    void onClickCommonPreview(View view) {
        showTopic("live_view");
    }

    @OnClick(R.id.help_common_problem_ll)
    void onClickCommonProblem(View view) {
        Router.build("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity").go(this);
    }

    @OnClick(R.id.help_cloud_ll)
    void onClickCloud(View view) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity").go(this);
    }

    /**
     * Opens the ODM file's help topic of this name; nothing when the file has none.
     */
    private void showTopic(String name) {
        // A missing ODM manager, help data or help list all end the same way: no screen opens.
        JAHelp jaHelp = JAODMManager.mJAODMManager == null ? null : JAODMManager.mJAODMManager.getJaHelp();
        if (jaHelp == null || jaHelp.getHelps() == null) {
            return;
        }
        for (JAHelp.HelpsBean help : jaHelp.getHelps()) {
            // The first topic with the name is opened and the search stops; later topics of the
            // same name are not used.
            if (name.equals(help.getName())) {
                // The topic goes in the INTENT_HELP_INFO extra, and HelpPageActivity hands its
                // extras to the fragment as arguments.
                Router.build("com.bradelor.moduleperson.activity.help.HelpPageActivity").with(HelpPageFragment.INTENT_HELP_INFO, help).go(this);
                return;
            }
        }
    }
}
