/*
 * The service map screen shows a map, the service providers of the chosen city, contact phone
 * numbers and the entry to the account's own provider registration. Each onResume fetches both the
 * account's own record and the provider list again, so the screen is fresh after returning from
 * registration, editing or the detail screens. Both answers arrive through callbacks and are
 * applied on the UI thread only while the activity lives. mCity, set through the city picker,
 * filters the list, and mProviders feeds the adapter, the search screen and the location button.
 */
package com.bravora.modulemain.activity.networkmap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SelectServiceProviderAdapter;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulemain.widget.NoMapDataLayout;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.networkmap.MapBaseInfo;
import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;
import com.dalvafen.http.pojo.networkmap.ServiceProviderListInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The service map: the map, the service providers of the chosen city in the sheet below it (a
 * provider opens its details), the search, the city choice, the support phone numbers, and the
 * account's own registration (register, its audit record, or editing it).
 */
@Route("com.bravora.modulemain.activity.networkmap.NetWorkMapActivity")
public class NetWorkMapActivity extends CommonV2Activity implements SelectServiceProviderAdapter.OnServiceItemClickListener {

    /**
     * This is the request code for the city picker; onActivityResult accepts a picked city only
     * for this code.
     */
    private static final int REQUEST_CITY = 2;
    /**
     * Each number is both shown on the contact panel and dialed by its click handler, so the shown
     * and dialed numbers cannot differ.
     */
    private static final String PHONE_TOTLE = "555-0100";
    private static final String PHONE_SUPPORT = "555-0101";
    private static final String PHONE_BUSINESS = "555-0102";

    FrameLayout titleRightFl;
    ImageView titleRightIv;
    FrameLayout backFl;
    ImageView commonTitleBackIv;
    MapView mBmapView;
    JARecyclerView mRecyclerView;
    RelativeLayout bottomSheet;
    ImageView searchProviderIv;
    TextView registeredLeftTv;
    ImageView registeredIv;
    ImageView goRegestIv;
    LinearLayout searchCityLl;
    TextView curCityNameTv;
    LinearLayout serviceProviderListLl;
    NoMapDataLayout nodataLl;
    LinearLayout goRegistLl;
    ImageView zoomInIv;
    ImageView zoomOutIv;
    ImageView locationIv;
    ImageView pullIv;
    LinearLayout pullLl;
    ScrollView mContactSv;
    TextView nodataTv;
    TextView contactTv;
    TextView phoneTotleTitleTv;
    TextView phoneTotleTv;
    TextView phoneSupportTitleTv;
    TextView phoneSupportTv;
    TextView phoneBusinessTitleTv;
    TextView phoneBusinessTv;

    private SelectServiceProviderAdapter mAdapter;
    /**
     * This holds the last list received and is never null: a failed or list-less answer replaces
     * it with an empty list, so isEmpty checks need no null guard.
     */
    private List<ServiceProviderInfo> mProviders = new ArrayList<>();
    /**
     * This is the city filter sent with the provider request; the empty starting value matches
     * what the picker returns for its all-cities row.
     */
    private String mCity = "";
    /** The account's own record, null while it has none. */
    private MapBaseInfo.DataInfo mOwnRecord;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_network_map_layout);
        // The view fields used below are assigned by this bind, so it has to follow setContentView
        // and come before any of them is touched.
        ButterKnife.bind(this);
        setBaseTitle(getString(SrcStringManager.SRC_Service_map_Service_outlets));
        commonTitleBackIv.setImageResource(R.mipmap.arrow_left);

        mAdapter = new SelectServiceProviderAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        curCityNameTv.setText(getString(R.string.main_map_all_cities));
        nodataTv.setText(getString(SrcStringManager.SRC_Service_map_no_service_point_here));
        contactTv.setText(getString(SrcStringManager.SRC_Service_map_solve_question));
        phoneTotleTitleTv.setText(getString(SrcStringManager.SRC_Official_Company_switchboard));
        phoneSupportTitleTv.setText(getString(SrcStringManager.SRC_Official_Technical_support));
        phoneBusinessTitleTv.setText(getString(SrcStringManager.SRC_Official_brand_recruit));
        phoneTotleTv.setText(PHONE_TOTLE);
        phoneSupportTv.setText(PHONE_SUPPORT);
        phoneBusinessTv.setText(PHONE_BUSINESS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the registration state and the list every
        // time the screen comes back into view.
        loadOwnRecord();
        loadProviders();
    }

    private void loadOwnRecord() {
        OpenAPIManager.getInstance().getNetworkMapController().viewServiceProvider(UserCache.getInstance().getAccessToken(),
                0, MapBaseInfo.class, new JAResultListener<Integer, MapBaseInfo>() {
            @Override
            public void onResultBack(Integer code, final MapBaseInfo info, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        // A failed call or a body without data sets the record to null, which
                        // makes the screen offer sign-up again. When there is a record, its id is
                        // stored in UserCache.
                        mOwnRecord = code == 1 && info != null ? info.getData() : null;
                        if (mOwnRecord != null) {
                            UserCache.getInstance().setServiceId(mOwnRecord.getId());
                        }
                        // With no record the label shows sign-up, and both the registered icon and
                        // the title's right control are hidden. With a record the label shows the
                        // audit record and both are shown.
                        registeredLeftTv.setText(getString(mOwnRecord == null ? SrcStringManager.SRC_Service_map_Sign_up_now
                                : SrcStringManager.SRC_Service_map_Auditing_record));
                        registeredIv.setVisibility(mOwnRecord == null ? View.GONE : View.VISIBLE);
                        titleRightFl.setVisibility(mOwnRecord == null ? View.GONE : View.VISIBLE);
                    }
                });
            }
        });
    }

    private void loadProviders() {
        OpenAPIManager.getInstance().getNetworkMapController().getServiceProviderList(UserCache.getInstance().getAccessToken(),
                mCity, ServiceProviderListInfo.class, new JAResultListener<Integer, ServiceProviderListInfo>() {
            @Override
            public void onResultBack(Integer code, final ServiceProviderListInfo info, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        // Code 1 with a non-null list is taken as it is. Anything else becomes an
                        // empty list, which shows the no-data layout in place of the list.
                        mProviders = code == 1 && info != null && info.getList() != null ? info.getList()
                                : new ArrayList<ServiceProviderInfo>();
                        mAdapter.setServiceProviderData(mProviders);
                        nodataLl.setVisibility(mProviders.isEmpty() ? View.VISIBLE : View.GONE);
                        mRecyclerView.setVisibility(mProviders.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(ServiceProviderInfo info, int position) {
        Bundle bundle = new Bundle();
        // The chosen provider is passed whole as a Serializable under "_service_provider_info".
        bundle.putSerializable("_service_provider_info", info);
        Router.build("com.bravora.modulemain.activity.networkmap.ServiceProviderDetailActivity").with(bundle).go(this);
    }

    void onClickEdit() {
        Bundle bundle = new Bundle();
        // This opens the registration screen with its IS_EDIT flag set to true.
        bundle.putBoolean(ServiceProviderRegestActivity.IS_EDIT, true);
        Router.build("com.bravora.modulemain.activity.networkmap.ServiceProviderRegestActivity").with(bundle).go(this);
    }

    void onClickBack() {
        finish();
    }

    void onSearchProviderData() {
        Bundle bundle = new Bundle();
        // The list currently loaded, already narrowed by mCity, is handed over as one JSON string.
        bundle.putSerializable("_service_provider_list_json", JAGson.getInstance().toJson(mProviders));
        Router.build("com.bravora.modulemain.activity.networkmap.SelectServiceProviderActivity").with(bundle).go(this);
    }

    void onSearchCity() {
        // It is started with REQUEST_CITY so that the picked city comes back through
        // onActivityResult.
        Router.build("com.bravora.modulemain.activity.networkmap.SelectCityActivity").requestCode(REQUEST_CITY).go(this);
    }

    void onClickGoRegest() {
        // Without a record the user goes on to choose a registration type. With one, the audit
        // records are opened for that record's id.
        if (mOwnRecord == null) {
            Router.build("com.bravora.modulemain.activity.networkmap.SelectServiceRegTypeActivity").go(this);
        } else {
            Router.build("com.bravora.modulemain.activity.networkmap.AuditRecordsActivity")
                    .with("service_id", mOwnRecord.getId())
                    .go(this);
        }
    }

    void onClickZoomIn() {
        mBmapView.zoomIn();
    }

    void onClickZoomOut() {
        mBmapView.zoomOut();
    }

    void onClickLocation() {
        // without a location fix, the first provider of the list is brought to the centre
        if (!mProviders.isEmpty() && !TextUtils.isEmpty(mProviders.get(0).getLatitude())) {
            // Both coordinate strings go through Double.parseDouble; for example, "31.2" and
            // "121.5" give LatLng(31.2, 121.5).
            mBmapView.setCenter(new LatLng(Double.parseDouble(mProviders.get(0).getLatitude()),
                    Double.parseDouble(mProviders.get(0).getLongitude())));
        }
    }

    void onClickBehavior() {
        // This toggles the provider sheet. The pull arrow stands at 0 degrees when the sheet opens
        // and is turned 180 degrees when it closes.
        boolean open = serviceProviderListLl.getVisibility() != View.VISIBLE;
        serviceProviderListLl.setVisibility(open ? View.VISIBLE : View.GONE);
        pullIv.setRotation(open ? 0 : 180);
    }

    void onClickPhoneTotle() {
        dial(PHONE_TOTLE);
    }

    void onClickPhoneSupport() {
        dial(PHONE_SUPPORT);
    }

    void onClickPhoneBusiness() {
        dial(PHONE_BUSINESS);
    }

    private void dial(String number) {
        // ACTION_DIAL only fills the dialer with "tel:" plus the number, and the user still places
        // the call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data changes the filter; a cancel keeps the current
        // city and list.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            mCity = data.getStringExtra("select_city");
            // An empty city shows the all-cities label, which matches the empty value the picker
            // returns for that row.
            curCityNameTv.setText(TextUtils.isEmpty(mCity) ? getString(R.string.main_map_all_cities) : mCity);
            loadProviders();
        }
    }
}
