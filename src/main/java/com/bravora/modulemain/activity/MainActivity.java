/*
 * Builds the home screen in a fixed order: onCreate binds the views with ButterKnife, then sets up
 * the title, the two-page pager and the bottom actions, and last reads the launch extras. The
 * device and group fragments live in fields that the pager adapter overwrites with whatever the
 * fragment manager restores, and showPage together with the page-change listener keeps the tab
 * highlight in step with the shown page. Other screens open through Router by class-name routes,
 * an unmatched ad link through a view intent, and the store routes give way to a login dialog in
 * local mode. The add menu and the login dialog are created on first use and dismissed in
 * onDestroy.
 */
package com.bravora.modulemain.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.weight.CustomViewpager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.dialog.MenuPopupWindow;
import com.bravora.modulemain.fragment.DeviceListFragmentV2;
import com.bravora.modulemain.fragment.GroupListFragment;

import java.util.Locale;

/**
 * The home screen: the title bar (home side, messages, add menu), the device and group pages in a
 * pager switched by two tabs, and the bottom actions (devices, demo centre, store, service map,
 * person centre), which open their own screens. Screens that return here with "from" and "action"
 * extras (settings after a password change or reboot) reach the device page through
 * {@link #onNewIntent(Intent)}.
 */
public class MainActivity extends BaseActivity {

    /** Whether the add menu offers adding by device ID, scanning a code, and smart link. */
    public static boolean isSupportAdd = true;
    public static boolean isSupportScan = true;
    public static boolean isSupportSmartLink = true;

    /**
     * Pager positions; getItem, instantiateItem and the back press map position 1 to the group
     * page and every other position to the device page.
     */
    private static final int PAGE_DEVICE = 0;
    private static final int PAGE_GROUP = 1;

    /**
     * Chosen once when the class loads; with the union entrance the add item opens the same scan
     * screen as the scan item.
     */
    private static final String ROUTE_ADD_DEVICE = DisplayUtil.USE_UNION_ENTRANCE
            ? "com.dalvafen.device.activity.scan.CodeScanV4Activity"
            : "com.dalvafen.device.activity.common.AddDeviceTypeActivity";

    /**
     * Set in onCreate by ButterKnife.bind and cleared to null by unbind in onDestroy.
     */
    @BindView(R.id.common_title_bg_fl)
    FrameLayout mTitleFl;
    @BindView(R.id.common_title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_title_home_fl)
    FrameLayout mTitleHomeFl;
    @BindView(R.id.common_title_home_iv)
    ImageView mTitleHomeIv;
    @BindView(R.id.common_title_message_fl)
    FrameLayout mTitleMessageFl;
    @BindView(R.id.common_title_message_iv)
    ImageView mTitleMessageIv;
    @BindView(R.id.common_title_right2_fl)
    FrameLayout mAddTitleBarRight2Fl;
    @BindView(R.id.common_title_right_fl)
    FrameLayout mAddTitleBarRightFl;
    @BindView(R.id.common_title_store_fl)
    FrameLayout mTitleStoreFl;
    @BindView(R.id.custom_viewPager)
    CustomViewpager mCustomViewPager;
    @BindView(R.id.device_sw_ll)
    LinearLayout mDeviceSWLl;
    @BindView(R.id.device_sw_tv)
    TextView mDeviceSWTv;
    @BindView(R.id.group_sw_tv)
    TextView mGroupSWTv;
    @BindView(R.id.common_title_right_iv)
    ImageView mTitleAddIv;

    @BindView(R.id.device_ll)
    LinearLayout mActionDeviceLl;
    @BindView(R.id.demo_center_ll)
    LinearLayout mActionDemoCenterLl;
    @BindView(R.id.store_ll)
    LinearLayout mActionStoreLl;
    @BindView(R.id.map_ll)
    LinearLayout mActionMapLl;
    @BindView(R.id.main_person_center_ll)
    LinearLayout mActionPersonCenterLl;
    @BindView(R.id.main_my_device_tv)
    TextView mDeviceTv;
    @BindView(R.id.main_demos_center_tv)
    TextView mDemosCenterTv;
    @BindView(R.id.main_store_tv)
    TextView mStoreTv;
    @BindView(R.id.main_map_tv)
    TextView mMapTv;
    @BindView(R.id.main_person_center_tv)
    TextView mPersonCenterTv;
    @BindView(R.id.main_my_device_iv)
    ImageView mDeviceIv;
    @BindView(R.id.main_demos_center_iv)
    ImageView mDemosCenterIv;
    @BindView(R.id.main_store_iv)
    ImageView mStoreIv;
    @BindView(R.id.main_map_iv)
    ImageView mMapIv;
    @BindView(R.id.main_person_center_iv)
    ImageView mPersonCenterIv;
    @BindView(R.id.main_person_center_red_circle_iv)
    ImageView mPersonCenterRedDotIv;
    @BindView(R.id.main_content_ll)
    LinearLayout mainContentButtomLl;
    @BindView(R.id.person_center_fl)
    FrameLayout personCenterFl;
    @BindView(R.id.main_fragment_content_ll)
    LinearLayout mainFragmentContentLl;

    private Unbinder mUnbinder;

    /**
     * Point at the fragments the pager actually shows; instantiateItem overwrites them after a
     * restore, so they need not be the instances made in initPages.
     */
    private DeviceListFragmentV2 mDeviceListFragment;
    private GroupListFragment mGroupListFragment;

    /**
     * Created on first use and dismissed in onDestroy so neither window outlives the activity.
     */
    private MenuPopupWindow mMenuPopupWindow;
    private LoginAlertDialog mLoginAlertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main_layout);
        // Must follow setContentView, and the init calls below need the bound views, so this order
        // can't change.
        mUnbinder = ButterKnife.bind(this);

        initTitle();
        initPages();
        initActions();

        // Reads the launch intent's extras; onNewIntent does the same for each later intent.
        handleStartExtras(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the device page may have switched the home side
        updateHomeIcon();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns this one from now on.
        setIntent(intent);

        // screens returning here ("from" 2 after a device setting change) talk to the device page
        if (intent.hasExtra("from")) {
            // The device page is brought forward before the intent is passed to it; the extras are
            // then read here as well.
            showPage(PAGE_DEVICE);
            if (mDeviceListFragment != null) {
                mDeviceListFragment.onNewIntent(intent);
            }
        }
        handleStartExtras(intent);
    }

    @Override
    public void onBackPressed() {
        // The page shown in the pager gets the first chance at the back press; if it returns true
        // the activity stays open.
        BaseFragment current = mCustomViewPager.getCurrentItem() == PAGE_GROUP ? mGroupListFragment : mDeviceListFragment;
        if (current != null && current.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup and dialog windows from outliving the activity, which
        // Android reports as a leaked window.
        if (mMenuPopupWindow != null) {
            mMenuPopupWindow.dismiss();
        }
        if (mLoginAlertDialog != null) {
            mLoginAlertDialog.dismiss();
        }
        // Unbound before super.onDestroy; the bound fields are null afterwards.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    private void initTitle() {
        setODMColor(mTitleFl);
        // the words under the title icons take the title's colour, which the ODM style darkens
        int wordColor = mTitleTv.getCurrentTextColor();
        // These word labels aren't bound fields, so they are looked up by id; each must be a
        // TextView in the layout or the cast fails.
        for (int id : new int[]{R.id.home_title_home_word_tv, R.id.home_title_message_word_tv, R.id.home_title_add_word_tv}) {
            ((TextView) findViewById(id)).setTextColor(wordColor);
        }

        // the home screen is the root: no back button, and the store bar only belongs to the store
        mTitleBackFl.setVisibility(View.GONE);
        mTitleStoreFl.setVisibility(View.GONE);
        mTitleTv.setText(R.string.home_title);

        mTitleAddIv.setImageResource(R.mipmap.main_icon_title_add);
        mTitleMessageIv.setImageResource(R.mipmap.main_icon_title_message);
        // Also called from onResume, so the icon follows changes made while another screen was on
        // top.
        updateHomeIcon();
    }

    private void updateHomeIcon() {
        // A home side of 2 picks the out icon; any other value picks the in icon.
        mTitleHomeIv.setImageResource(HabitCache.getHomeSide() == 2 ? R.mipmap.main_icon_title_home_out : R.mipmap.main_icon_title_home_in);
    }

    private void initPages() {
        mDeviceListFragment = new DeviceListFragmentV2();
        mGroupListFragment = new GroupListFragment();

        // FragmentPagerAdapter asks getItem only for a position the fragment manager holds no
        // fragment for, so on a fresh start it returns the two new fragments.
        mCustomViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == PAGE_GROUP ? mGroupListFragment : mDeviceListFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // after a restore the fragment manager hands back the page it already holds
                Object item = super.instantiateItem(container, position);
                // The cast relies on position 1 always holding the group page and any other
                // position the device page, as getItem returns them.
                if (position == PAGE_GROUP) {
                    mGroupListFragment = (GroupListFragment) item;
                } else {
                    mDeviceListFragment = (DeviceListFragmentV2) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                // Two pages, matching PAGE_DEVICE and PAGE_GROUP.
                return 2;
            }
        });
        mCustomViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes reach the tabs through here; tab taps go through showPage.
                updateTabs(position);
            }
        });
        mDeviceSWTv.setText(R.string.home_tab_devices);
        mGroupSWTv.setText(R.string.home_tab_groups);
        // On a fresh start the pager is already on page 0, so this only sets the tab highlight.
        showPage(PAGE_DEVICE);
    }

    private void showPage(int page) {
        // setCurrentItem is skipped when the page is already shown, and onPageSelected then
        // doesn't fire, so updateTabs runs directly as well; false switches without a scroll
        // animation.
        if (mCustomViewPager.getCurrentItem() != page) {
            mCustomViewPager.setCurrentItem(page, false);
        }
        updateTabs(page);
    }

    private void updateTabs(int page) {
        // Exactly one tab is selected and takes the theme colour; the other gets the secondary
        // text colour.
        mDeviceSWTv.setSelected(page == PAGE_DEVICE);
        mGroupSWTv.setSelected(page == PAGE_GROUP);
        mDeviceSWTv.setTextColor(getResources().getColor(page == PAGE_DEVICE ? R.color.src_c1 : R.color.src_text_c3));
        mGroupSWTv.setTextColor(getResources().getColor(page == PAGE_GROUP ? R.color.src_c1 : R.color.src_text_c3));
    }

    private void initActions() {
        mDeviceTv.setText(R.string.home_action_devices);
        mDemosCenterTv.setText(R.string.home_action_demo_centre);
        mStoreTv.setText(R.string.home_action_store);
        mMapTv.setText(R.string.home_action_map);
        mPersonCenterTv.setText(R.string.home_action_person_centre);

        mDeviceIv.setImageResource(R.mipmap.main_icon_action_device);
        mDemosCenterIv.setImageResource(R.mipmap.main_icon_action_demo_centre);
        mStoreIv.setImageResource(R.mipmap.main_icon_action_store);
        mMapIv.setImageResource(R.mipmap.main_icon_action_map);
        mPersonCenterIv.setImageResource(R.mipmap.main_icon_action_person_centre);

        // the devices action is where the user is; the others open their own screens
        mActionDeviceLl.setSelected(true);
        mDeviceTv.setTextColor(getResources().getColor(R.color.src_c1));
        mPersonCenterRedDotIv.setVisibility(View.GONE);

        // the service map serves the regions the device list also offers it in
        mActionMapLl.setVisibility(isServiceMapRegion() ? View.VISIBLE : View.GONE);
    }

    private static boolean isServiceMapRegion() {
        String country = Locale.getDefault().getCountry();
        // Compares the default locale's country code exactly; a locale without a country gives an
        // empty code and hides the map.
        return "CN".equals(country) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country);
    }

    /**
     * The extras the splash screen hands over: the content of the notification the app was opened
     * from, and the link of the splash ad the user tapped.
     */
    private void handleStartExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        String content = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
        String skipUrl = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_SKURL);
        // Removed after reading, so a later pass over this same intent object, such as through
        // getIntent, doesn't act on them again.
        intent.removeExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
        intent.removeExtra(ApplicationHelper.BUNDLE_KEY_SKURL);

        // A notification wins over an ad link; when both are present only the messages open.
        if (!TextUtils.isEmpty(content)) {
            // a notification is an alarm message: show the messages
            Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity").go(this);
        } else if (!TextUtils.isEmpty(skipUrl)) {
            openAdLink(skipUrl);
        }
    }

    private void openAdLink(String url) {
        // Matched by substring in this order, so a link containing several keywords takes the
        // first branch; any other link goes to the system as a view intent of the parsed URI.
        if (url.contains("servicemap")) {
            Router.build("com.bravora.modulemain.activity.networkmap.NetWorkMapActivity").go(this);
        } else if (url.contains("cloudstore")) {
            // In local mode the store screens are replaced by the login prompt.
            if (OpenAPIManager.getInstance().isLocalMode()) {
                showLoginAlertDialog();
            } else {
                // Unlike the store action below, this route passes a from extra of 12.
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", 12).go(this);
            }
        } else if (url.contains("iotstore")) {
            if (OpenAPIManager.getInstance().isLocalMode()) {
                showLoginAlertDialog();
            } else {
                Router.build("com.bravora.modulemain.activity.lte.LteRechargeActivity").go(this);
            }
        } else {
            IntentUtils.startActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void showLoginAlertDialog() {
        // One dialog is reused, and showing it again while open is skipped, so repeated taps never
        // stack copies.
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(this);
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    /**
     * Switches between at home and away; the device page asks and changes it.
     */
    @OnClick(R.id.common_title_home_fl)
    void onClickHome(View view) {
        // Only receivers registered with LocalBroadcastManager in this process hear it; the title
        // icon itself is refreshed in onResume.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("START_CHANGING_HOME"));
    }

    @OnClick(R.id.common_title_message_fl)
    void onClickMessage(View view) {
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity").go(this);
    }

    @OnClick(R.id.common_title_right2_fl)
    void onClickAdd(View view) {
        // The popup is built once, anchored to the add button, and keeps this one item listener
        // for its life.
        if (mMenuPopupWindow == null) {
            mMenuPopupWindow = new MenuPopupWindow(this, mAddTitleBarRight2Fl);
            mMenuPopupWindow.setOnMenuClickListener(new MenuPopupWindow.OnMenuClickListener() {
                @Override
                public void onMenuClicked(int item) {
                    switch (item) {
                        case MenuPopupWindow.ITEM_ADD:
                            Router.build(ROUTE_ADD_DEVICE).go(MainActivity.this);
                            break;
                        case MenuPopupWindow.ITEM_SCAN:
                            Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").go(MainActivity.this);
                            break;
                        case MenuPopupWindow.ITEM_SMART_LINK:
                            Router.build("com.dalvafen.device.activity.smartlink.SmartLinkActivity").go(MainActivity.this);
                            break;
                        // Any other item does nothing.
                        default:
                            break;
                    }
                }
            });
        }
        // Each tap on the add button toggles the menu.
        if (mMenuPopupWindow.isShowing()) {
            mMenuPopupWindow.dismiss();
        } else {
            mMenuPopupWindow.show();
        }
    }

    @OnClick(R.id.device_sw_tv)
    void onClickDeviceTab(View view) {
        showPage(PAGE_DEVICE);
    }

    @OnClick(R.id.group_sw_tv)
    void onClickGroupTab(View view) {
        showPage(PAGE_GROUP);
    }

    @OnClick(R.id.device_ll)
    void onClickAction(View view) {
        // The devices action opens nothing new; it only returns the pager to the device page.
        showPage(PAGE_DEVICE);
    }

    @OnClick(R.id.demo_center_ll)
    void onClickDemoCenter(View view) {
        // The demo centre opens without the local-mode check the store actions make.
        Router.build("com.bravora.modulemain.activity.democenter.DemoCenterActivityV2").go(this);
    }

    @OnClick(R.id.store_ll)
    void onClickStore(View view) {
        // Same local-mode gate as the ad links, but this route passes no from extra.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            showLoginAlertDialog();
        } else {
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").go(this);
        }
    }

    @OnClick(R.id.map_ll)
    void onClickMap(View view) {
        // The same route a servicemap ad link opens.
        Router.build("com.bravora.modulemain.activity.networkmap.NetWorkMapActivity").go(this);
    }

    @OnClick(R.id.main_person_center_ll)
    void onClickPersonCenter(View view) {
        // The person centre action opens the settings screen route.
        Router.build("com.bradelor.moduleperson.activity.setting.SettingActivity").go(this);
    }

    /**
     * The store bar (back, next, refresh) steps through a store page shown in the title; the store
     * opens as its own screen here, so the bar stays hidden and going back shows the devices.
     */
    @OnClick(R.id.common_title_store_back_fl)
    void onClickStoreBack(View view) {
        // Going back from the store bar hides it and returns to the device page; next and refresh
        // below only hide it.
        mTitleStoreFl.setVisibility(View.GONE);
        showPage(PAGE_DEVICE);
    }

    @OnClick(R.id.common_title_store_next_fl)
    void onClickStoreNext(View view) {
        mTitleStoreFl.setVisibility(View.GONE);
    }

    @OnClick(R.id.common_title_refresh_fl)
    void onClickStoreRefresh(View view) {
        mTitleStoreFl.setVisibility(View.GONE);
    }
}
