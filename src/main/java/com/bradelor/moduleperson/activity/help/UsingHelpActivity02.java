/*
 * Shows the help menu: on creation the activity builds a list adapter from the help entries held
 * by JAODMManager, drops hidden entries and, when cloud storage is off, the first cloud entry,
 * then hands the list to a JARecyclerView. Taps come back through onClickItemHelp, which branches
 * on the entry's help type. Type 1 plays a language-matched video through an ACTION_VIEW intent,
 * guarded by a mobile-network warning dialog; type 2 routes to the cloud introduction screen;
 * anything else opens the help page with the entry attached. initData must run before initView,
 * because initView installs the adapter that initData creates.
 */
package com.bradelor.moduleperson.activity.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.UsingHelpRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.fragment.HelpPageFragment;
import com.bradelor.moduleperson.pojo.UsingHelpInfo;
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

@Route("com.bradelor.moduleperson.activity.help.UsingHelpActivity02")
public class UsingHelpActivity02 extends BaseActivity implements UsingHelpRecycleAdapter.OnClickItemHelpListener {

    /**
     * Page identifiers consumed by the switch in initItem; any other value makes it return null.
     */
    public static final int PAGE_VIDEO = 0;         //教学视频
    public static final int PAGE_ADD = 1;           // 添加设备
    public static final int PAGE_PREVIEW = 2;       // 普通预览
    public static final int PAGE_CLOUD = 3;         // 云存储
    public static final int PAGE_PROBLEM = 4;       // 常见问题
    /**
     * Layout style codes for help content items; none of them is read within this class.
     */
    public static final int TYPE_TITLE = 1;         //标题样式
    public static final int TYPE_CONTENT = 2;       //文本型
    public static final int TYPE_IMG = 3;           //图片型
    public static final int TYPE_IMG_TEXT = 4;      //图文混合型
    public static final int TYPE_DIVIDER = 5;        //分隔线

    /**
     * Filled in by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.using_rv)
    JARecyclerView mUsingRecycleView;

    private UsingHelpRecycleAdapter mAdapter;

    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int HEIGHT_DIVIDER = R.dimen.common_utils_divider_height;
    private static final int PADDING_DIVIDER = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;
    private static final int MIP_PITCH_ON = R.mipmap.icon_add_pitch_on;
    private static final int MIP_PITCH = R.mipmap.icon_add_pitch;

    /**
     * Created on the first mobile-network warning and reused for every later one.
     */
    private CheckAlertDialog mMobileAlertDialog;

    private static final int COL_THEME = R.color.src_c1;
    private static final int COL_BLACK_20_TRANS = R.color.common_utils_black_20_transparent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_using_help);
        // Binding must come before initView, which dereferences mUsingRecycleView.
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_help));
        initData();
        initView();
    }

    /**
     * Creates the adapter and fills it; when JAODMManager holds no help data the adapter gets no
     * data, so the list stays empty.
     */
    private void initData() {
        mAdapter = new UsingHelpRecycleAdapter(UsingHelpActivity02.this);
        mAdapter.setOnClickItemHelpListener(this);
        JAODMManager jaodmManager = JAODMManager.mJAODMManager;
        if (jaodmManager.getJaHelp() != null) {
            ArrayList<JAHelp.HelpsBean> visibleHelps = new ArrayList<JAHelp.HelpsBean>();
            // Keeps only entries whose Hidden() is false, preserving their order.
            for (JAHelp.HelpsBean helpsBean : jaodmManager.getJaHelp().getHelps()) {
                if (!helpsBean.Hidden()) {
                    visibleHelps.add(helpsBean);
                }
            }
            // Hide the cloud storage entry when cloud storage is disabled
            for (JAHelp.HelpsBean helpsBean : visibleHelps) {
                // Help type 2 marks the cloud-storage entry, and only the first such entry is
                // considered.
                if (helpsBean.getHelpType() == 2) {
                    if (!HabitCache.enableCloudStore()) {
                        visibleHelps.remove(helpsBean);
                    }
                    // Breaking right after the removal stops the for-each iterator from advancing
                    // over a modified list, which could otherwise throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            mAdapter.setData(visibleHelps);
        }
    }

    private void initView() {
        // Divider colour, height and left padding are passed as resource ids for
        // CommonItemDecoration to resolve.
        mUsingRecycleView.addItemDecoration(new CommonItemDecoration(this, COL_DIVIDER, HEIGHT_DIVIDER, PADDING_DIVIDER, DIMEN_PADDING_NULL));
        mUsingRecycleView.setLayoutManager(new LinearLayoutManager(UsingHelpActivity02.this));
        mUsingRecycleView.setAdapter(mAdapter);
    }

    /**
     * Builds a title-only UsingHelpInfo for one of the PAGE_ constants and returns null for any
     * other value, so callers must check for null.
     */
    private UsingHelpInfo initItem(int typePage) {
        UsingHelpInfo item = new UsingHelpInfo();
        item.setPage(typePage);
        switch (typePage) {
            case PAGE_VIDEO:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_teach_video));
                break;
            case PAGE_ADD:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_addDevice));
                break;
            case PAGE_PREVIEW:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_generalDevice_preview));
                break;
            case PAGE_CLOUD:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_cloud_storage_textTips_1));
                break;
            case PAGE_PROBLEM:
                item.setTitle(getSourceString(SrcStringManager.SRC_help_normal_problem));
                break;
            default:
                item = null;
                break;
        }
        return item;
    }

    /**
     * The dialog and its texts are set up once; each call only swaps in the new click listener, so
     * a confirm always acts on the latest request, and show is skipped while the dialog is already
     * visible.
     */
    private void showMobileAlertDialog(AlertDialog.OnAlertDialogClickListener listener) {
        if (mMobileAlertDialog == null) {
            mMobileAlertDialog = new CheckAlertDialog(this);
            mMobileAlertDialog.show();
            mMobileAlertDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            // Starts with the check box unticked, passing the two check-box icons.
            mMobileAlertDialog.setChecked(false, MIP_PITCH_ON, MIP_PITCH);
            mMobileAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_THEME));
            mMobileAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_BLACK_20_TRANS));
        }
        mMobileAlertDialog.setOnAlertDialogClickListener(listener);
        if (!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    @Override
    public void onClickItemHelp(View view, JAHelp.HelpsBean helpItem, int position) {
        // Help type 1 is a video entry whose first row lists one value per language.
        if (helpItem.getHelpType() == 1) {
            final SettingSharePreferencesManager settingsManager = new SettingSharePreferencesManager(UsingHelpActivity02.this, "setting");
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = null;
            String urlEn = null;
            // Prefer the video for the current language, fall back to English
            for (int i = 0; i < helpItem.getRows().get(0).size(); i++) {
                if (helpItem.getRows().get(0).get(i).getLanguage() != null
                        && LanguageUtil.getCurrentLanguage().startsWith(helpItem.getRows().get(0).get(i).getLanguage())){
                    url = helpItem.getRows().get(0).get(i).getValue();
                    break;
                }
                if ("en".equals(helpItem.getRows().get(0).get(i).getLanguage())){
                    urlEn = helpItem.getRows().get(0).get(i).getValue();
                }
            }
            if (TextUtils.isEmpty(url)){
               url = urlEn;
            }
            // With neither a matching nor an English value there is nothing to play, so a toast is
            // shown and no intent is sent.
            if (TextUtils.isEmpty(url)){
                Toast.makeText(this,"error",Toast.LENGTH_SHORT).show();
                return;
            }else{
                intent.setDataAndType(Uri.parse(url), "video/*");
            }
            // The warning appears only on a mobile connection while the stored setting asks for
            // it; otherwise the video starts at once.
            if (NetworkUtil.isMobile(UsingHelpActivity02.this) && settingsManager.isAlarmForMobileNetwork()) {
                showMobileAlertDialog(new AlertDialog.OnAlertDialogClickListener() {
                    @Override
                    public void onAlertDialogClick(View v) {
                        // Only the confirm button starts the video; any other button leaves it
                        // unplayed.
                        if (v.getId() == R.id.dialog_confirm_btn) {
                            // The stored preference is set to false when the box is ticked,
                            // and the video then starts in both cases.
                            if (mMobileAlertDialog.getChecked()) {
                                settingsManager.setAlarmForMobileNetwork(false);
                            }
                            IntentUtils.startActivity(UsingHelpActivity02.this, intent);
                        }
                    }
                });
            } else {
                IntentUtils.startActivity(UsingHelpActivity02.this, intent);
            }
        } else if (helpItem.getHelpType() == 2) {
            // Help type 2 opens the cloud-storage introduction instead of a content page.
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity").go(UsingHelpActivity02.this);
        } else {
            // All other types pass the whole entry under INTENT_HELP_INFO to HelpPageActivity.
            Router.build("com.bradelor.moduleperson.activity.help.HelpPageActivity")
                    .with(HelpPageFragment.INTENT_HELP_INFO, helpItem)
                    .go(UsingHelpActivity02.this);
        }
    }
}
