/*
 * Shows a list of help topics in a recycler view and the selected topic's content in a fragment
 * container, plus a teaching-video shortcut. onCreate binds the title bar and calls initView.
 * initView fills the adapter from JAODMManager's help data, drops hidden entries and, when cloud
 * storage is off, the cloud topic, then opens the second entry. Taps come back through
 * onClickItemHelp: video topics open a localized URL in an external player, cloud topics swap in
 * CloudFunctionHelpFragment, and all others swap in HelpPageFragment via showHelp. Before a video
 * plays on a mobile connection, a shared confirmation dialog may ask the user to continue.
 */
package com.bradelor.moduleperson.activity.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.UsingHelpRecycleAdapter;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.fragment.CloudFunctionHelpFragment;
import com.bradelor.moduleperson.fragment.HelpPageFragment;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 高级功能教程
 */
@Route("com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity")
public class AdvanceUserHelpActivity extends AppCompatActivity implements
        UsingHelpRecycleAdapter.OnClickItemHelpListener {

    JARecyclerView mUsingRecycleView;

    private UsingHelpRecycleAdapter mAdapter;

    /**
     * Checked and unchecked icons for the mobile-network dialog's checkbox.
     */
    private static final int MIP_PITCH_ON = R.mipmap.icon_add_pitch_on;

    private static final int MIP_PITCH = R.mipmap.icon_add_pitch;

    /**
     * Text colors for the dialog's confirm and cancel buttons.
     */
    private static final int COL_THEME = R.color.src_c1;

    private static final int COL_BLACK_20_TRANS = R.color.common_utils_black_20_transparent;

    /**
     * Divider color, thickness and side padding, passed to CommonItemDecoration in initView.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;

    private static final int HEIGHT_DIVIDER = R.dimen.common_utils_divider_height;

    private static final int PADDING_DIVIDER = R.dimen.common_utils_padding_left;

    TextView mTitle;
    ImageView backImage;

    /**
     * Created lazily on the first mobile-network warning and reused afterwards.
     */
    private CheckAlertDialog mMobileAlertDialog;

    /**
     * Shared back-button handler that only closes the activity.
     */
    private View.OnClickListener backOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_help);
        mUsingRecycleView = findViewById(R.id.using_help_recyclerview);
        backImage = findViewById(R.id.common_title_back_iv);
        mTitle = findViewById(R.id.common_title_tv);
        mTitle.setText(SrcStringManager.SRC_help);
        backImage.setOnClickListener(backOnclick);
        ButterKnife.bind(this);
        // initView must come after the findViewById calls, because it rotates backImage and
        // configures mUsingRecycleView.
        initView();
    }

    private void initView() {

        // In right-to-left locales the back arrow is turned 180 degrees so that it points the
        // other way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            backImage.setRotation(180);
        }

        mAdapter = new UsingHelpRecycleAdapter(this);
        mAdapter.setOnClickItemHelpListener(this);
        // Entries marked hidden are left out. If JAODMManager provides no help data, setData is
        // never called and the adapter keeps its initial data.
        if (JAODMManager.mJAODMManager.getJaHelp() != null
                && JAODMManager.mJAODMManager.getJaHelp().getHelps() != null) {
            List<JAHelp.HelpsBean> visibleHelps = new ArrayList<>();
            for (JAHelp.HelpsBean bean: JAODMManager.mJAODMManager.getJaHelp().getHelps()) {
                if (!bean.Hidden()) {
                    visibleHelps.add(bean);
                }
            }
            mAdapter.setData(visibleHelps);
        }

        // Removes entries from the list returned by getData. The loop breaks right after a
        // removal, so the for-each iterator never advances over the changed list.
        List<JAHelp.HelpsBean> helpsBeanList = mAdapter.getData();

        for (JAHelp.HelpsBean bean :
                helpsBeanList) {
            // Type 2 is the cloud-function topic (see onClickItemHelp). Only the first such entry
            // is removed when cloud storage is disabled.
            if (bean.getHelpType() == 2 && !HabitCache.enableCloudStore()) {
                helpsBeanList.remove(bean);
                break;
            }
        }

        mUsingRecycleView.addItemDecoration(new CommonItemDecoration(this, COL_DIVIDER,
                HEIGHT_DIVIDER, PADDING_DIVIDER, PADDING_DIVIDER));
        mUsingRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mUsingRecycleView.setAdapter(mAdapter);
        // Opens the entry at index 1 as the initial page, counted after any removal above.
        showHelp(mAdapter.getData().get(1));
    }

    /**
     * The dialog's texts and colors are set only on the first call. Every call sets the listener,
     * so a confirm plays the video that was tapped last, and shows the dialog again if it is not
     * already on screen.
     */
    private void showMobileAlertDialog(AlertDialog.OnAlertDialogClickListener listener) {
        if (null == mMobileAlertDialog) {
            mMobileAlertDialog = new CheckAlertDialog(this);
            mMobileAlertDialog.show();

            mMobileAlertDialog.checkTv.setText(getSourceString(
                    SrcStringManager.SRC_do_not_tip_always));
            mMobileAlertDialog.setChecked(false, MIP_PITCH_ON, MIP_PITCH);
            mMobileAlertDialog.contentTv.setText(
                    getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(
                    getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(
                    getResources().getColor(COL_THEME));
            mMobileAlertDialog.cancelBtn.setText(
                    getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(
                    getResources().getColor(COL_BLACK_20_TRANS));
        }
        mMobileAlertDialog.setOnAlertDialogClickListener(listener);

        if (!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    /**
     * Resolves a string resource id against the current resources.
     */
    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Chooses the Chinese video URL when the default locale's language contains "zh" and the
     * English one otherwise. It then opens the URL with a video MIME type.
     */
    @OnClick({R.id.help_teaching_video_ll})
    void onClickTeachVideo(View view) {
        final SettingSharePreferencesManager settingsManager = new SettingSharePreferencesManager(this, "setting");
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        String uri;
        if (Locale.getDefault().getLanguage().contains("zh")) {
            uri = VRCamOpenApi.TEACHING_VIDEO_ZH;
        } else {
            uri = VRCamOpenApi.TEACHING_VIDEO_EN;
        }
        intent.setDataAndType(Uri.parse(uri), "video/*");

        /*
          根据设置决定是否需要给予用户在移动网络下的流量提示信息
         */
        if (NetworkUtil.isMobile(this) && settingsManager.isAlarmForMobileNetwork()) {
            // On confirm, a ticked box turns the mobile-network warning setting off before the
            // video starts. Cancel does nothing.
            showMobileAlertDialog(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == R.id.dialog_confirm_btn) {
                        if (mMobileAlertDialog.getChecked()) {
                            settingsManager.setAlarmForMobileNetwork(false);
                        }
                        IntentUtils.startActivity(AdvanceUserHelpActivity.this, intent);
                    }
                }
            });
        } else {
            IntentUtils.startActivity(this, intent);
        }
    }

    @Override
    public void onClickItemHelp(View view, JAHelp.HelpsBean helpsBean, int position) {
        // Type 1 topics are videos. Their URL comes from the first row of language/value pairs.
        if (helpsBean.getHelpType() == 1) {
            final SettingSharePreferencesManager settingsManager = new SettingSharePreferencesManager(getApplicationContext(),
                    "setting");
            String url = null;
            String def = null;
            // Takes the first pair whose language the current language string starts with, and
            // keeps the last "en" pair seen before that as a fallback. For example, with pairs
            // [en→A, zh→B] and a current language starting with "zh", i=0 records A as the fallback
            // and i=1 matches, giving B. If nothing had matched, A would be used.
            for(int i = 0; i < helpsBean.getRows().get(0).size(); i++) {
                if (helpsBean.getRows().get(0).get(i).getLanguage() != null
                        && LanguageUtil.getCurrentLanguage().startsWith(helpsBean.getRows().get(0).get(i).getLanguage())) {
                    url = helpsBean.getRows().get(0).get(i).getValue();
                    break;
                }
                if ("en".equals(helpsBean.getRows().get(0).get(i).getLanguage())) {
                    def = helpsBean.getRows().get(0).get(i).getValue();
                }
            }
            url = TextUtils.isEmpty(url) ? def : url;
            // With neither a match nor an English pair, the tap only shows a short toast.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                return;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            // Same mobile-network confirmation as onClickTeachVideo, but it starts the activity
            // directly.
            if (NetworkUtil.isMobile(this) && settingsManager.isAlarmForMobileNetwork()) {
                showMobileAlertDialog(new AlertDialog.OnAlertDialogClickListener() {
                    @Override
                    public void onAlertDialogClick(View v) {
                        if (v.getId() == R.id.dialog_confirm_btn) {
                            if (mMobileAlertDialog.getChecked()) {
                                settingsManager.setAlarmForMobileNetwork(false);
                            }
                            startActivity(intent);
                        }
                    }
                });
            } else {
                startActivity(intent);
            }
        } else if (helpsBean.getHelpType() == 2) {
            // Highlights the tapped row, then its content fragment replaces the current one in
            // main_person_content.
            mAdapter.setSelectIndex(position);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            CloudFunctionHelpFragment helpFragment = new CloudFunctionHelpFragment();
            helpFragment.setBackVisibility(View.GONE);
            tx.replace(R.id.main_person_content, helpFragment);
            tx.commit();
        } else {
            // Every other type is shown as a help page.
            mAdapter.setSelectIndex(position);
            showHelp(helpsBean);
        }
    }

    /**
     * Replaces the content area with a new HelpPageFragment that carries the topic as a
     * Serializable argument under "INTENT_HELP_INFO", the key the fragment must read. No
     * back-stack entry is added, so each selection simply swaps the page.
     */
    public void showHelp(JAHelp.HelpsBean helpsBean) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        HelpPageFragment helpFragment = new HelpPageFragment();
        helpFragment.setBackVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HelpPageFragment.INTENT_HELP_INFO, helpsBean);
        helpFragment.setArguments(bundle);
        tx.replace(R.id.main_person_content, helpFragment);
        tx.commit();
    }
}
