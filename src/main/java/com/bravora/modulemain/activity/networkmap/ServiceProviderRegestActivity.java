/*
 * Runs the form for a new or edited service-provider entry, for role type 1 (store) or 2
 * (repairman). In registration mode the role comes from the intent and the form starts empty; in
 * edit mode the existing record is fetched first, then the same labels are set and the fields
 * filled. The address comes back from a separate picker screen, the hours from a week picker
 * chained into an hour picker, and the years from a list dialog. Each input sets one of six check
 * flags, and checkSubmit combines them to dim or undim the submit button and to block submission.
 * Submitting sends an add or edit request and, on success, opens the audit records screen with the
 * submitted values and closes this one.
 */
package com.bravora.modulemain.activity.networkmap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.networkmap.MapBaseInfo;
import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulemain.dialog.ListSelcetTimeDialog1;
import com.bravora.modulemain.utils.MapUtil;
import com.bravora.modulemain.widget.AutoNextLineLinearlayout;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reached through the router by its full class name; callers pass IS_EDIT and, for a new entry, an
 * int "_role_type" extra.
 */
@Route(value = {"com.bravora.modulemain.activity.networkmap.ServiceProviderRegestActivity"})
/**
 * Service provider register
 */
public class ServiceProviderRegestActivity extends CommonV2Activity implements CompoundButton.OnCheckedChangeListener {

    /**
     * log
     */
    private static final String TAG = "ServiceProviderRegestActivity";
    /**
     * Edit
     */
    public static final String IS_EDIT = "is_edit";
    /**
     * From register
     */
    public static final String SERVICE_PROVIDER_INFO_FROM_REG = "service_provider_info_from_reg";
    /**
     * Request Code
     */
    public static final int REQUESTCODE = 1;
    /**
     * Store name
     */
    @BindView(R2.id.name_tv)
    TextView nameTv;
    /**
     * Address
     */
    @BindView(R2.id.address_tv)
    TextView addressTv;
    /**
     * Business hours
     */
    @BindView(R2.id.time_tv)
    TextView timeTv;
    /**
     * Operating experience
     */
    @BindView(R2.id.work_year_tv)
    TextView workYearTv;
    /**
     * Contact number
     */
    @BindView(R2.id.phone_tv)
    TextView phoneTv;
    /**
     * Service content
     */
    @BindView(R2.id.desp_tv)
    TextView despTv;
    /**
     * Enter store name
     */
    @BindView(R2.id.edit_name_ev)
    EditText editNameEv;
    /**
     * Store address
     */
    @BindView(R2.id.edit_address_tv)
    TextView editAddressTv;
    /**
     * Business hours selection
     */
    @BindView(R2.id.edit_time_tv)
    TextView editTimeTv;
    /**
     * Work years selection
     */
    @BindView(R2.id.edit_work_year_tv)
    TextView editWorkYearTv;
    /**
     * Set phone no.
     */
    @BindView(R2.id.edit_phone_ev)
    EditText editPhoneEv;
    /**
     * Submit button
     */
    @BindView(R2.id.submit_tv)
    TextView submitTv;
    /**
     * Back button
     */
    @BindView(R2.id.common_title_back_fl)
    FrameLayout backFl;
    /**
     * Service commitment tip
     */
    @BindView(R2.id.promise_tips_tv)
    TextView promiseTipstv;
    /**
     * Hour and weekday options for the time pickers
     */
    private final String[] mTimeStrs = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00", "24:00"};
    // String resource IDs for Monday through Sunday in that order; the week picker's index
    // arithmetic relies on mWeekList following the same order.
    private final int[] mWeekStrs = {SrcStringManager.SRC_person_alarm_selct_time_monday, SrcStringManager.SRC_person_alarm_selct_time_tuesday, SrcStringManager.SRC_person_alarm_selct_time_wed, SrcStringManager.SRC_person_alarm_selct_time_thur, SrcStringManager.SRC_person_alarm_selct_time_fri, SrcStringManager.SRC_person_alarm_selct_time_sat, SrcStringManager.SRC_person_alarm_selct_time_sun};
    /**
     * Common back button
     */
    @BindView(R2.id.common_title_back_iv)
    ImageView commonTitleBackIv;
    /**
     * Service content option 1
     */
    @BindView(R2.id.desp1_cb)
    CheckBox desp1Cb;
    /**
     * Service content option 2
     */
    @BindView(R2.id.desp2_cb)
    CheckBox desp2Cb;
    /**
     * Service content option 3
     */
    @BindView(R2.id.desp3_cb)
    CheckBox desp3Cb;
    /**
     * Bottom hint box
     */
    @BindView(R2.id.bottom_tip_tv)
    TextView bottomTipTv;
    /**
     * Registration form layout
     */
    @BindView(R2.id.regist_rl)
    RelativeLayout registRl;
    /**
     * Auto wrap container
     */
    @BindView(R2.id.auto_next_line_ll)
    AutoNextLineLinearlayout mAutoNextLinell;
    /**
     * Dialog
     */
    private AlertDialog mRequestPermissionDialog;
    // Work-years list dialog, created in initView and dismissed in onDestroy.
    private ListSelcetTimeDialog1 mListSelcetDialog;
    // Created at the start of initData, before the edit-mode request can show it.
    private LoadingDialog mLoadingDialog;
    /**
     * Data fields
     */
    private PoiInfo poiDetailInfo;
    private String mEditNameStr;
    private String mEditAddressStr;
    private String mEditPhoneEvStr;
    // Week range picked in the first picker, held until the hour picker completes and folds it
    // into mEditTimeStr.
    private String mEditWeekStr;
    // Week range, two spaces, then the hour range, for example week text + "  09:00-18:00"; sent
    // as the operate time.
    private String mEditTimeStr;
    // Labels of the checked service boxes joined with "、", in checkBoxList order.
    private String mDespContent;
    // Years text ending with the year suffix; onClickSubmit parses the number in front of that
    // suffix.
    private String mEditWorkYearStr;
    private String createTime;
    // City code from the address picker or the loaded record; both request calls pass it twice.
    private String selectCityCode;
    // Coordinates are stored as strings of the converted GCJ-02 point (see onActivityResult).
    private String mLongitude;
    private String mLatitude;
    private int isRegister;
    // 1 for a service outlet, 2 for a repairman; any other value leaves the role-specific labels
    // unset.
    private int roleType;
    private int mapType = 1;
    private int workYear;
    private int serviceId;
    private int serviceReplyId;
    private MapBaseInfo.DataInfo mServiceProviderInfo;
    private boolean isEdit = false;
    // Order matters: in registration mode initBaseData adds desp1Cb before initView adds desp2Cb
    // and desp3Cb, but in edit mode desp1Cb is appended after them, which changes the join order
    // of mDespContent.
    private List<CheckBox> checkBoxList = new ArrayList<>();
    private List<String> mWeekList = new ArrayList<>();
    // Left wheel holds Monday to Saturday (6 items); right list i holds only the days after day i,
    // so an end day is always later than the start day.
    private List<String> optionLeftWeek = new ArrayList<>();
    private List<List<String>> optionRightWeek = new ArrayList<>();
    private List<String> mTimeList = new ArrayList<>();
    // Same layout for hours: left 00:00 to 23:00, right list i holds strictly later hours up to
    // 24:00.
    private List<String> optionLeftTime = new ArrayList<>();
    private List<List<String>> optionRightTime = new ArrayList<>();
    /**
     * Fill info detection
     */
    private boolean checkName = false;
    private boolean checkAdress = false;
    private boolean checkTime = false;
    private boolean checkPhone = false;
    // True from the start, because a service box is preselected in registration mode.
    private boolean checkDescption = true;
    private boolean checkWorkYear = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before initData because it sets visibility and labels.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_service_regest_layout);
        ButterKnife.bind(this);
        // initData runs before initView so that desp1Cb, when present in registration mode, is
        // first in checkBoxList; initEvent runs last, so the text watchers only see later text
        // changes.
        initData();
        initView();
        initEvent();
        if (ListConstants.ODM_STYLE) {
            initStatusBar();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the work-years dialog is dismissed here; the pickers and the other dialogs are not
        // touched.
        if (mListSelcetDialog != null) {
            mListSelcetDialog.dismiss();
        }
    }

    /**
     * Get data
     */
    private void initData() {
        //load
        mLoadingDialog = new LoadingDialog(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isEdit = bundle.getBoolean(IS_EDIT);
            if (!isEdit) {
                registRl.setVisibility(View.VISIBLE);
                // Registration mode requires an int "_role_type" extra; the cast unboxes it
                // directly.
                roleType = (int) bundle.get("_role_type");
                initBaseData(roleType);
                // All flags become false except checkDescption, so the button starts dimmed.
                setSubmitState(false);
            } else {
                // Edit mode fetches the current record using the access token and service id
                // cached in UserCache.
                mLoadingDialog.show();
                OpenAPIManager.getInstance().getNetworkMapController().viewServiceProvider(UserCache.getInstance().getAccessToken(), UserCache.getInstance().getServiceId(), MapBaseInfo.class, new JAResultListener<Integer, MapBaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, MapBaseInfo mapBaseInfo, IOException e) {
                        // Callbacks arrive off the UI thread. On failure or on null data, the
                        // screen reports a network error and closes without showing the form.
                        if (code > 0 && mapBaseInfo != null) {
                            mServiceProviderInfo = mapBaseInfo.getData();
                            if (mServiceProviderInfo != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.dismiss();
                                        //get role type
                                        roleType = mServiceProviderInfo.getRole_type();
                                        // A record with role type 0 is handled like a failed
                                        // request: same toast, and the screen closes.
                                        if (roleType == 0) {
                                            Toast.makeText(ServiceProviderRegestActivity.this, getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                            finish();
                                            return;
                                        }
                                        registRl.setVisibility(View.VISIBLE);
                                        //init reg data according to role type
                                        initBaseData(roleType);
                                        //init submit button
                                        setSubmitState(true);
                                        //Show data
                                        viewServiceProviderData(mServiceProviderInfo);
                                    }
                                });
                                // Prevents the failure branch below from also running after a
                                // successful load.
                                return;
                            }
                        }
                        // Reached when the code is not positive, the response is null, or its data
                        // is null.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                Toast.makeText(ServiceProviderRegestActivity.this, getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                });
            }
        }
        // Full list of the seven day names, used to turn a right-wheel index back into a day.
        for (int i = 0; i < mWeekStrs.length; i++) {
            mWeekList.add(getString(mWeekStrs[i]));
        }
        //Initialize wheel adapter - weekly pull
        for (int i = 0; i < mWeekStrs.length; i++) {
            List<String> list = new ArrayList<>();
            // Sunday has no later day, so it is left out of the left wheel; its empty right list
            // is still added so optionRightWeek index i stays aligned with optionLeftWeek index i.
            if (i < mWeekStrs.length - 1) {
                optionLeftWeek.add(getString(mWeekStrs[i]));
            }
            for (int j = i + 1; j < mWeekStrs.length; j++) {
                list.add(getString(mWeekStrs[j]));
            }
            optionRightWeek.add(list);

        }
        for (int i = 0; i < mTimeStrs.length; i++) {
            mTimeList.add(mTimeStrs[i]);
        }
        //Initialize wheel adapter - daily pull
        for (int i = 0; i < mTimeStrs.length; i++) {
            List<String> list = new ArrayList<>();
            // 24:00 never appears as a start hour, only as an end hour, by the same rule as the
            // week lists.
            if (i < mTimeStrs.length - 1) {
                optionLeftTime.add(mTimeStrs[i]);
            }
            for (int j = i + 1; j < mTimeStrs.length; j++) {
                list.add(mTimeStrs[j]);
            }
            optionRightTime.add(list);

        }

    }

    /**
     * Init reg data according to role type (1: service outlet, 2: repairman)
     *
     * @param roleType
     */
    private void initBaseData(int roleType) {
        // In registration mode initEvent has not attached the checkbox listeners yet, so
        // setChecked below fires no callback; initView then takes mDespContent from
        // checkBoxList.get(0), which is desp1Cb here, matching the preselected box.
        if (1 == roleType) {
            if (!isEdit) {
                setBaseTitle(getString(SrcStringManager.SRC_Service_map_Service_provider_registration));
            } else {
                setBaseTitle(getString(SrcStringManager.SRC_service_map_modify_outlet_info));
            }
            desp1Cb.setVisibility(View.VISIBLE);
            if (!isEdit) {
                desp1Cb.setChecked(true);
            }
            // Only role 1 lists desp1Cb; for role 2 the list holds desp2Cb and desp3Cb, so get(0)
            // in initView is desp2Cb, again matching the preselected box.
            checkBoxList.add(desp1Cb);
            nameTv.setText(getString(SrcStringManager.SRC_Service_map_Store_name));
            editNameEv.setHint(getString(SrcStringManager.SRC_Service_map_Enter_store_name));
            addressTv.setText(getString(SrcStringManager.SRC_Service_map_Store_Address));
            editAddressTv.setHint(getString(SrcStringManager.SRC_Service_map_select_store_address));
            timeTv.setText(getString(SrcStringManager.SRC_Service_map_Business_hours));
            editTimeTv.setHint(getString(SrcStringManager.SRC_Service_map_time_demand));
            editWorkYearTv.setHint(getString(SrcStringManager.SRC_Service_map_select_years));
        }
        if (2 == roleType) {
            if (!isEdit) {
                setBaseTitle(getString(SrcStringManager.SRC_Service_map_Repairman_registration));
            } else {
                setBaseTitle(getString(SrcStringManager.SRC_service_map_modify_outlet_info));
            }
            desp1Cb.setVisibility(View.GONE);
            if (!isEdit) {
                desp2Cb.setChecked(true);
            }
            nameTv.setText(getString(SrcStringManager.SRC_Service_map_name));
            editNameEv.setHint(getString(SrcStringManager.SRC_Service_map_Example));
            addressTv.setText(getString(SrcStringManager.SRC_Service_map_Addresss));
            editAddressTv.setHint(getString(SrcStringManager.SRC_Service_map_select_address));
            timeTv.setText(getString(SrcStringManager.SRC_Service_map_Operating_hours));
            editTimeTv.setHint(getString(SrcStringManager.SRC_Service_map_select_work_time));
            editWorkYearTv.setHint(getString(SrcStringManager.SRC_Service_map_select_security_industry));
        }
        workYearTv.setText(getString(SrcStringManager.SRC_Service_map_security_experience));
        phoneTv.setText(getString(SrcStringManager.SRC_service_map_contact_phone_number));
        despTv.setText(getString(SrcStringManager.SRC_Service_map_select_service_content));
        editPhoneEv.setHint(getString(SrcStringManager.SRC_Service_map_type_your_phone_number));
        submitTv.setText(getString(SrcStringManager.SRC_person_feedback_submit_button));
        // Repairmen get the wrap container without its first child.
        if (2 == roleType) {
            mAutoNextLinell.removeViewAt(0);
        }
        mAutoNextLinell.setRoleType(roleType);
    }

    private void initEvent() {
        editNameEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All spaces are removed, not just the outer ones, and the result is what gets
                // submitted: "A B" becomes "AB", and a name of only spaces counts as empty.
                mEditNameStr = s.toString().replaceAll(" ", "");
                if (null == mEditNameStr || TextUtils.isEmpty(mEditNameStr.trim())) {
                    checkName = false;
                } else {
                    checkName = true;
                }
                checkSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editPhoneEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEditPhoneEvStr = s.toString();
                // isNumber accepts the empty string, so the isEmpty test is what rejects a blank
                // field; any non-digit such as "+" or "-" also fails, and there is no length
                // limit.
                if (mEditPhoneEvStr == null || mEditPhoneEvStr.isEmpty() || !isNumber(mEditPhoneEvStr)) {
                    checkPhone = false;
                } else {
                    checkPhone = true;
                }
                checkSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //In protocal check
        initInProtocalClick();
    }

    private void initInProtocalClick() {
        String inProtocolTip = getString(SrcStringManager.SRC_register_agreement) + getString(SrcStringManager.SRC_Service_map_agreement);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(inProtocolTip);
        // The clickable range is found by searching the combined text for the getSourceString form
        // of the agreement resource and spans that string's length.
        int index = inProtocolTip.indexOf(getSourceString(SrcStringManager.SRC_Service_map_agreement));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Opens the platform agreement screen.
                Router.build("com.bravora.modulemain.activity.networkmap.PlatformInActivity").go(ServiceProviderRegestActivity.this);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.src_c1));
            }
        };
        spannableString.setSpan(clickableSpan, index, index + getSourceString(SrcStringManager.SRC_Service_map_agreement).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        bottomTipTv.setText(spannableString);
        // A transparent highlight keeps a tap from painting a background, and LinkMovementMethod
        // is what lets the ClickableSpan receive taps.
        bottomTipTv.setHighlightColor(getResources().getColor(com.dalvafen.modulelogin.R.color.src_trans));
        bottomTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initView() {

        promiseTipstv.setText(getString(SrcStringManager.SRC_Service_map_promise));
        desp1Cb.setText(getString(SrcStringManager.SRC_Service_map_Retail_experience));
        desp2Cb.setText(getString(SrcStringManager.SRC_Service_map_On_site_installation));
        desp3Cb.setText(getString(SrcStringManager.SRC_Service_map_Equipment_Repair));
        // Appended after any desp1Cb that initBaseData added in registration mode.
        checkBoxList.add(desp2Cb);
        checkBoxList.add(desp3Cb);

        mListSelcetDialog = new ListSelcetTimeDialog1(this);
        commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        desp1Cb.setOnCheckedChangeListener(this);
        desp2Cb.setOnCheckedChangeListener(this);
        desp3Cb.setOnCheckedChangeListener(this);
        // Seeds mDespContent with the preselected box, since setChecked ran before the listeners
        // were attached.
        if (checkBoxList != null && checkBoxList.size() > 0) {
            mDespContent = checkBoxList.get(0).getText().toString();
        }
    }

    /**
     * Show existing service provider data
     *
     * @param info
     */
    private void viewServiceProviderData(MapBaseInfo.DataInfo info) {
        mEditNameStr = info.getName();
        mEditAddressStr = info.getAddress();
        mEditTimeStr = info.getOperate_time();
        mEditPhoneEvStr = info.getMobile();
        // The year suffix is added so onClickSubmit can split it off again: 5 becomes 5 + suffix,
        // which parses back to 5.
        mEditWorkYearStr = info.getWork_year() + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY);
        mDespContent = info.getDescription();

        selectCityCode = info.getCity();

        mLatitude = info.getLatitude();
        mLongitude = info.getLongitude();
        // setText fires the text watchers, so checkName and checkPhone are recomputed from the
        // loaded values.
        editNameEv.setText(mEditNameStr);

        editAddressTv.setText(mEditAddressStr);
        editTimeTv.setText(mEditTimeStr);
        editPhoneEv.setText(mEditPhoneEvStr);
        editWorkYearTv.setText(mEditWorkYearStr);
        // Each box whose label occurs anywhere in the stored description is checked (substring
        // match). Checking fires onCheckedChanged, which rebuilds mDespContent from the checked
        // boxes in list order; with a null description no box changes.
        String tempDespContent = mDespContent;
        for (CheckBox checkBox : checkBoxList) {
            if (mDespContent == null) {
                return;
            }
            if (tempDespContent.contains(checkBox.getText().toString())) {
                checkBox.setChecked(true);
            }
        }

    }

    /**
     * Back button
     */
    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    /**
     * Click address
     */
    @OnClick(R2.id.edit_address_tv)
    void onClickAddress() {
        //Check address permission
        if (PermissionUtil.isHasLocationPermission(this)) {
            //Check location switch
            if (GPSUtil.isEnabled(this)) {
                //Go to select address
                Router.build("com.bravora.modulemain.activity.networkmap.SelectAddressActivity").
                        requestCode(REQUESTCODE).go(this);
            } else {
                // Permission is granted but location is off, so the dialog leads to the location
                // settings.
                showRequestPermissionDialog(getString(SrcStringManager.SRC_access_GPS_need), true);
            }
        } else {
            // Permission is missing, so the dialog leads to the app permission page instead.
            showRequestPermissionDialog(getString(SrcStringManager.SRC_access_GPS_need), false);
        }
    }


    /**
     * onClick time
     */
    @OnClick(R2.id.edit_time_tv)
    void onClickTime() {
        // The keyboard is hidden from both text fields so it does not cover the picker.
        hideSoftInput(editNameEv.getWindowToken());
        hideSoftInput(editPhoneEv.getWindowToken());
        OptionsPickerView.Builder builder = createWeekBuilder();
        builder.setLineSpacingMultiplier(2.0f);
        // Defaults to Monday to Friday: left index 0 is Monday, and index 3 in Monday's list
        // (Tuesday to Sunday) is Friday.
        builder.setSelectOptions(0, 3);
        OptionsPickerView weekPv = new OptionsPickerView(builder);
        weekPv.setPicker(optionLeftWeek, optionRightWeek);
        weekPv.show();
    }

    /**
     * Hide keyboard
     *
     * @param token window
     */
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only when one of the two form fields currently owns the input method.
            if (manager.isActive(editNameEv) || manager.isActive(editPhoneEv)) {
                manager.hideSoftInputFromWindow(token,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private OptionsPickerView.Builder createWeekBuilder() {
        OptionsPickerView.Builder weekBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // option2 indexes a list that starts at the day after options1, so the full index
                // is options1 + option2 + 1; for 0 and 3 that is mWeekList[4], Friday. The hour
                // picker opens only after a week range is confirmed.
                mEditWeekStr = optionLeftWeek.get(options1) + getString(SrcStringManager.SRC_Cloud_storage_service_to) + mWeekList.get(option2 + options1 + 1);
                OptionsPickerView.Builder timeBuilder = createTimeBuilder();
                // Defaults to 09:00 to 18:00: left index 9 is 09:00, and index 8 in its list
                // (which starts at 10:00) is mTimeList[9 + 8 + 1] = 18:00.
                timeBuilder.setSelectOptions(9, 8);
                timeBuilder.setLineSpacingMultiplier(2.0f);
                OptionsPickerView timePv = new OptionsPickerView(timeBuilder);
                timePv.setPicker(optionLeftTime, optionRightTime);
                timePv.show();

            }
        }).setSubmitColor(getResources().getColor(R.color.src_c1))
                .setCancelColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent))
                .setSubmitText(getResources().getString(SrcStringManager.SRC_next))
                .setCancelText(getResources().getString(SrcStringManager.SRC_cancel));

        return weekBuilder;
    }

    private OptionsPickerView.Builder createTimeBuilder() {
        OptionsPickerView.Builder timebuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Same index rule as the week picker. Cancelling here leaves mEditTimeStr and
                // checkTime unchanged, though mEditWeekStr already holds the new week range.
                mEditTimeStr = mEditWeekStr + "  " + optionLeftTime.get(options1) + "-" + mTimeList.get(option2 + options1 + 1);
                editTimeTv.setText(mEditTimeStr);
                checkTime = true;
                checkSubmit();
            }
        }).setSubmitColor(getResources().getColor(R.color.src_c1))
                .setCancelColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent))
                .setSubmitText(getResources().getString(SrcStringManager.SRC_confirm))
                .setCancelText(getResources().getString(SrcStringManager.SRC_cancel));

        return timebuilder;
    }

    /**
     * On click work years
     */
    @OnClick(R2.id.edit_work_year_tv)
    void onClickWorkYear() {
        // The listener is set again on each click before the dialog is shown.
        mListSelcetDialog.setOnListSelectedListener(new ListSelcetTimeDialog1.OnListSelectedListener() {
            @Override
            public boolean onListSelected(String str) {
                mEditWorkYearStr = str;
                editWorkYearTv.setText(str);
                checkWorkYear = true;
                checkSubmit();
                return true;
            }
        });
        mListSelcetDialog.show();
    }

    /**
     * OnClick Submit
     */
    @OnClick(R2.id.submit_tv)
    void onClickSubmit() {
        //check
        if (!checkSubmit()) {
            return;
        }
        // Only shown on the audit screen; it is not part of either request.
        createTime = DateUtil.currentTimeYmd();
        // Takes the text before the year suffix as the number, for example "5" + suffix gives 5;
        // text that is not a plain integer would throw NumberFormatException here.
        workYear = Integer.valueOf(mEditWorkYearStr.split(getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY))[0]);
        //Network request and send data
        sendDataToServer();
    }

    private void sendDataToServer() {
        mLoadingDialog.show();
        if (isEdit) {
            // Editing identifies the record by the cached service id and serviceReplyId; adding
            // instead sends roleType and mapType.
            OpenAPIManager.getInstance().getNetworkMapController().editServiceProvider(UserCache.getInstance().getAccessToken(), UserCache.getInstance().getServiceId(), serviceReplyId, mEditNameStr, mEditPhoneEvStr, mEditAddressStr, selectCityCode, selectCityCode, mDespContent, mEditTimeStr, workYear, mLongitude, mLatitude, ServiceProviderInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                        }
                    });
                    // A positive code means success; on failure the form stays filled so the user
                    // can submit again.
                    if (integer > 0) {
                        goAuditRecords();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ServiceProviderRegestActivity.this, getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }
            });
        } else {
            OpenAPIManager.getInstance().getNetworkMapController().addServiceProvider(UserCache.getInstance().getAccessToken(), mEditNameStr, mEditPhoneEvStr, mEditAddressStr, selectCityCode, selectCityCode, mDespContent, mEditTimeStr, workYear, roleType, mapType, mLongitude, mLatitude, ServiceProviderInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                        }
                    });
                    if (integer > 0) {
                        goAuditRecords();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ServiceProviderRegestActivity.this, getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }

    }

    private void goAuditRecords() {
        // The summary comes from the local form values, not from the server response.
        ServiceProviderInfo serviceProviderInfo = new ServiceProviderInfo();
        serviceProviderInfo.setName(mEditNameStr);
        serviceProviderInfo.setAddress(mEditAddressStr);
        serviceProviderInfo.setMobile(mEditPhoneEvStr);
        serviceProviderInfo.setOperate_time(mEditTimeStr);
        serviceProviderInfo.setDescription(mDespContent);
        serviceProviderInfo.setWork_year(workYear);
        serviceProviderInfo.setRole_type(roleType);
        serviceProviderInfo.setCreate_time(createTime);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERVICE_PROVIDER_INFO_FROM_REG, serviceProviderInfo);
        Router.build("com.bravora.modulemain.activity.networkmap.AuditRecordsActivity").with(bundle).go(this);
        // Closing the form means Back from the audit screen does not return to it.
        finish();
    }

    /**
     * onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            // The picker returns the chosen place and its city code; the city code is stored even
            // if the place turns out to be null.
            poiDetailInfo = data.getParcelableExtra("select_address_info");
            selectCityCode = data.getStringExtra("select_city_code");
            if (poiDetailInfo != null) {
                // Falls back to the place name when its address is blank.
                mEditAddressStr = poiDetailInfo.getAddress().trim().isEmpty() ? poiDetailInfo.getName() : poiDetailInfo.getAddress();
                LatLng pointBD = poiDetailInfo.getLocation();
                // Without a location, or if conversion yields null, the method returns early: the
                // address text is not shown and checkAdress and the button state are left
                // unchanged.
                if (pointBD == null) {
                    return;
                }
                // The picker's point is in BD-09; it is converted to GCJ-02 before being stored
                // and sent.
                LatLng pointGCJ = MapUtil.BD09ToGCJ02(pointBD);
                if (pointGCJ == null) {
                    return;
                }
                double latitude = pointGCJ.latitude;
                double longitude = pointGCJ.longitude;
                mLatitude = String.valueOf(latitude);
                mLongitude = String.valueOf(longitude);
                editAddressTv.setText(mEditAddressStr);
                checkAdress = true;
            } else {
                checkAdress = false;
            }
            checkSubmit();
        }
    }

    /**
     * Check number
     *
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {
        // "[0-9]*" matches only digits and also matches the empty string.
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Check submit state
     *
     * @return
     */
    private boolean checkSubmit() {
        // All six flags must be true; full opacity versus half opacity is the only visual sign of
        // whether the form can be submitted.
        if (checkName && checkAdress && checkDescption && checkPhone && checkTime && checkWorkYear) {
            submitTv.setAlpha(1.0f);
            return true;
        } else {
            submitTv.setAlpha(0.5f);
            return false;
        }
    }

    private void setSubmitState(boolean b) {
        checkName = checkAdress = checkTime = checkPhone = checkDescption = checkWorkYear = b;
        // Forced true whatever b is, because a service box is always preselected or loaded when
        // this runs.
        checkDescption = true;
        checkSubmit();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rebuilt from every box on each change, not just the changed one.
        StringBuffer sb = new StringBuffer();
        for (CheckBox checkBox : checkBoxList) {
            if (checkBox.isChecked()) {
                // Every checked label gets a trailing "、" and the last one is removed below: two
                // boxes give "A、B".
                sb.append(checkBox.getText().toString() + "\u3001");
            }
        }
        if ("".equals(sb.toString())) {
            // With nothing checked, mDespContent keeps its previous value, but the false flag
            // blocks submission.
            checkDescption = false;
        } else {
            checkDescption = true;
            mDespContent = sb.toString().substring(0, sb.toString().length() - 1);
        }
        checkSubmit();
    }

    /**
     * Show request permission dialog
     */
    private void showRequestPermissionDialog(String content, boolean isGPS) {
        // One dialog is created lazily and reused; the click listener is replaced on each call so
        // it uses the current isGPS.
        if (mRequestPermissionDialog == null) {
            mRequestPermissionDialog = new AlertDialog(this);
        }
        mRequestPermissionDialog.show();
        mRequestPermissionDialog.contentTv.setText(content);
        mRequestPermissionDialog.confirmBtn.setText(getString(SrcStringManager.SRC_service_map_Immediately_open));
        mRequestPermissionDialog.cancelBtn.setText(getString(SrcStringManager.SRC_cancel));
        //Color themes
        mRequestPermissionDialog.confirmBtn.setTextColor(Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor()));
        mRequestPermissionDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                if (v.getId() == R.id.dialog_cancel_btn) {
                    mRequestPermissionDialog.dismiss();
                }
                if (v.getId() == R.id.dialog_confirm_btn) {
                    mRequestPermissionDialog.dismiss();
                    //Open location settings or the permission page
                    if (isGPS) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
                        PermissionUtil.gotoPermissionPage(ServiceProviderRegestActivity.this);
                    }
                }
            }
        });
    }

}
