/*
 * Shows a searchable list of service providers passed in as a JSON string in the launching intent,
 * and opens a detail screen for the tapped one. Each change to the search text runs
 * findRelativeServiceInfo, which refills the shared mFilterList, and then
 * handleRelativeServiceResult, which attaches the adapter, gives it the result and decides whether
 * the no-data panel shows. The clear button resets the box and runs the same handler with an empty
 * key. Three support numbers are displayed and open in the phone dialer when tapped.
 */
package com.bravora.modulemain.activity.networkmap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;
import com.bravora.commonutils.decoration.DefaultItemDecoration;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SelectServiceProviderAdapter;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route(value = "com.bravora.modulemain.activity.networkmap.SelectServiceProviderActivity")
public class SelectServiceProviderActivity extends CommonV2Activity implements SelectServiceProviderAdapter.OnServiceItemClickListener {

    @BindView(R2.id.back_iv)
    ImageView backIv;
    @BindView(R2.id.clear_input_iv)
    ImageView clearInputIv;
    @BindView(R2.id.search_service_et)
    EditText searchServiceEt;
    @BindView(R2.id.search_service_layout)
    LinearLayout searchServiceLl;
    @BindView(R2.id.search_no_data_tv)
    TextView searchNoDataTv;
    @BindView(R2.id.contact_tv)
    TextView contactTv;
    @BindView(R2.id.phone_totle_title_tv)
    TextView phoneTotleTitleTv;
    @BindView(R2.id.phone_totle_tv)
    TextView phoneTotleTv;
    @BindView(R2.id.phone_support_title_tv)
    TextView phoneSupportTitleTv;
    @BindView(R2.id.phone_support_tv)
    TextView phoneSupportTv;
    @BindView(R2.id.phone_business_title_tv)
    TextView phoneBusinessTitleTv;
    @BindView(R2.id.phone_business_tv)
    TextView phoneBusinessTv;
    @BindView(R2.id.search_no_data_layout)
    LinearLayout searchNoDataLayout;

    private InputMethodManager inputMethodManager;
    private JARecyclerView mRecyclerView;
    private SelectServiceProviderAdapter mSelectServicePointAdapter;
    private String listJson;
    /**
     * Null until initData parses the extras, and stays null if the activity starts without extras;
     * findRelativeServiceInfo checks for this.
     */
    private List<ServiceProviderInfo> mServiceProviderList;
    /**
     * A single reused buffer: every search clears and refills this same list and returns it, so
     * the adapter is given this object, or null, rather than a fresh list.
     */
    private List<ServiceProviderInfo> mFilterList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_service_select_layout);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // initView must run before initEvent, because the search watcher registered there uses the
        // recycler and adapter that initView creates.
        initView();
        initData();
        initEvent();
        if(ListConstants.ODM_STYLE){
            initStatusBar();
        }
    }

    private void initEvent() {
        searchServiceEt.setHint(getString(SrcStringManager.SRC_Service_map_Search_outlets));
        searchServiceEt.addTextChangedListener(new SearchDevicesTextWatcher());
        searchServiceEt.setOnFocusChangeListener(new SearchFocusChangeListener());

    }

    @SuppressWarnings("unchecked")
    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The JSON text is read with getSerializable and cast, so the sender must store a
            // String under this key; any other type makes the cast throw.
            listJson = (String) bundle.getSerializable("_service_provider_list_json");

            // The anonymous TypeToken subclass captures List<ServiceProviderInfo> as a full
            // generic Type, so the parser knows the element type of the list.
            mServiceProviderList = JAGson.getInstance().fromJson(listJson, new TypeToken<List<ServiceProviderInfo>>(){}.getType());

        }


    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerview);
        mSelectServicePointAdapter = new SelectServiceProviderAdapter(this);
        mSelectServicePointAdapter.setOnItemClickListener(this);
        // The adapter is created here but set on the recycler only in handleRelativeServiceResult,
        // so no rows appear until the search text changes or clear is tapped.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(this, R.dimen.common_utils_divider_height, R.color.src_line_c9));

        contactTv.setText(getString(SrcStringManager.SRC_Service_map_solve_question));
        phoneTotleTitleTv.setText(getString(SrcStringManager.SRC_Official_Company_switchboard));
        phoneSupportTitleTv.setText(getString(SrcStringManager.SRC_Official_Technical_support));
        phoneBusinessTitleTv.setText(getString(SrcStringManager.SRC_Official_brand_recruit));

        // These literals are repeated in the three dial handlers below, so a changed number has to
        // be edited in both places.
        phoneTotleTv.setText("555-0100");
        phoneSupportTv.setText("555-0101");
        phoneBusinessTv.setText("555-0102");



    }


    @OnClick(R2.id.back_iv)
    void onClickBack(){

        finish();

    }

    @OnClick(R2.id.clear_input_iv)
    void onClickDeleteContent(View view){

        // setText("") fires the text watcher with an empty key before the steps below run.
        searchServiceEt.setText("");
        searchServiceEt.clearFocus();
        hideSoftInputWindow(view);
        mFilterList.clear();
        handleRelativeServiceResult(mFilterList,"");
        searchNoDataLayout.setVisibility(View.GONE);

    }

    @OnClick(R2.id.phone_totle_tv)
    void onClickPhoneTotle(){

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setData(Uri.parse("tel:" + "555-0100"));
        startActivity(intent);

    }

    @OnClick(R2.id.phone_support_tv)
    void onClickPhoneSupport(){

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "555-0101"));
        startActivity(intent);

    }

    @OnClick(R2.id.phone_business_tv)
    void onClickPhoneBusiness(){

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "555-0102"));
        startActivity(intent);

    }


    private void hideSoftInputWindow(View view) {

        // The isActive check guards the call, and the tapped view's window token tells the input
        // method which window's keyboard to close.
        if (inputMethodManager.isActive()) {

            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);

        }

    }

    @Override
    public void onItemClick(ServiceProviderInfo info, int position) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("_service_provider_info",info);
        Router.build("com.bravora.modulemain.activity.networkmap.ServiceProviderDetailActivity").with(bundle).go(this);


    }


    class SearchDevicesTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // The key is the whole current text, not just the changed range that the int
            // parameters describe.
            String key = charSequence.toString();

            if (key != null && !key.equals("")) {
                clearInputIv.setVisibility(View.VISIBLE);

            } else {
                clearInputIv.setVisibility(View.GONE);
                searchNoDataLayout.setVisibility(View.GONE);
            }

            // This runs on every edit, including one that empties the box, so deleting the last
            // character also resets the list.
            List<ServiceProviderInfo> list = findRelativeServiceInfo(key);
            handleRelativeServiceResult(list,key);


        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Matches case-insensitively on substrings of each provider's name. For example, the key "ab"
     * against the names "Abc Store", "xAB" and an empty name keeps the first two, because "abc
     * store" and "xab" both contain "ab" and empty names are skipped. An empty key returns the
     * buffer cleared, and a non-empty key with no provider list returns null.
     */
    private List<ServiceProviderInfo> findRelativeServiceInfo(String key) {

        mFilterList.clear();

        if (!key.isEmpty()) {

            if (mServiceProviderList == null) {
                return null;
            }

            for (ServiceProviderInfo serviceProviderInfo : mServiceProviderList) {
                String name = serviceProviderInfo.getName();
                if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(key.toLowerCase())) {
                    mFilterList.add(serviceProviderInfo);
                }
            }
        }

        return mFilterList;

    }

    /**
     * The adapter is set on the recycler each time, so the first call is the one that attaches it.
     * A null or empty list shows the no-data message, but an empty key hides it again, so a blank
     * search box never shows that message.
     */
    private void handleRelativeServiceResult(List<ServiceProviderInfo> list, String key) {

        mRecyclerView.setAdapter(mSelectServicePointAdapter);
        mSelectServicePointAdapter.setServiceProviderData(list);

        if (list == null || list.size() == 0) {
            searchNoDataLayout.setVisibility(View.VISIBLE);
            searchNoDataTv.setText(getString(SrcStringManager.SRC_Service_map_no_service_point_here));
        } else {
            searchNoDataLayout.setVisibility(View.GONE);
        }

        if (key == null || key.equals("")) {
            searchNoDataLayout.setVisibility(View.GONE);
        }

    }

    class SearchFocusChangeListener implements View.OnFocusChangeListener{

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }

    }


}
