/*
 * Lets the user choose between two registration roles, service provider and repairman, before
 * opening the registration form. roleType holds the choice. Tapping either card sets it, swaps the
 * card backgrounds and the heading, and gives the adapter the matching list of four entries built
 * in initData. The register button passes the current roleType to the registration route and
 * closes this screen.
 */
package com.bravora.modulemain.activity.networkmap;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.pojo.networkmap.ProviderRegContentInfo;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SelectServiceRegTypeContentAdapter;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route("com.bravora.modulemain.activity.networkmap.SelectServiceRegTypeActivity")
public class SelectServiceRegTypeActivity extends CommonV2Activity {

    /**
     * This is the bundle key under which onClickRegest passes the chosen role value, 1 or 2.
     */
    public static final String ROLE_TYPE = "_role_type";

    @BindView(R2.id.common_title_back_iv)
    ImageView commonTitleBackIv;
    @BindView(R2.id.common_title_back_fl)
    FrameLayout backFl;
    @BindView(R2.id.content_title)
    TextView contentTitle;
    @BindView(R2.id.regest_tv)
    TextView regestTv;
    @BindView(R2.id.name_tv)
    TextView nameTv;
    @BindView(R2.id.merchant_tv)
    TextView merchantTv;
    @BindView(R2.id.merchant_content_tv)
    TextView merchantContentTv;
    @BindView(R2.id.maintainer_tv)
    TextView maintainerTv;
    @BindView(R2.id.maintainer_content_tv)
    TextView maintainerContentTv;
    @BindView(R2.id.provider_ll)
    LinearLayout providerLl;
    @BindView(R2.id.maintainer_ll)
    LinearLayout maintainerLl;

    private JARecyclerView mRecyclerView;

    private SelectServiceRegTypeContentAdapter mRegTypeContentAdapter;
    private List<ProviderRegContentInfo> mRegTypeProviderList = new ArrayList<>();
    private List<ProviderRegContentInfo> mRegTypeMaintainerList = new ArrayList<>();
    // 1 = service provider, 2 = repairman
    private int roleType = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_service_reg_type_layout);
        ButterKnife.bind(this);
        setBaseTitle(getString(SrcStringManager.SRC_Service_map_Select_registration_type));
        // initData must run before initEvent, which gives the provider list to the adapter.
        // initView then draws the provider card as selected, which matches roleType's starting
        // value of 1.
        initData();
        initEvent();
        initView();
        if(ListConstants.ODM_STYLE){
            initStatusBar();
        }
    }

    private void initView() {

        contentTitle.setText(getString(SrcStringManager.SRC_Service_map_get_what_provider));

        // The filled background marks the selected card and the white one marks the other; the two
        // card handlers swap them.
        providerLl.setBackgroundResource(R.mipmap.icon_registered_bj);
        maintainerLl.setBackgroundResource(R.mipmap.icon_registered_white_bj);

        nameTv.setText(getString(SrcStringManager.SRC_Service_map_select_a_registration_type));
        regestTv.setText(getString(SrcStringManager.SRC_Service_map_Sign_up_now));
        merchantTv.setText(getString(SrcStringManager.SRC_Service_map_Service_provider));
        merchantContentTv.setText(getString(SrcStringManager.SRC_Service_map_Users_with_physical_stores));

        maintainerTv.setText(getString(SrcStringManager.SRC_Service_map_Repairman));
        maintainerContentTv.setText(getString(SrcStringManager.SRC_Service_map_Technical_users));

        commonTitleBackIv.setImageResource(R.mipmap.arrow_left);

    }

    private void initData() {

        // Each entry pairs a title string with a description string. Both lists are built once and
        // reused on every card tap, so repeated taps add no entries.
        mRegTypeProviderList.add(new ProviderRegContentInfo(getString(SrcStringManager.SRC_Service_map_Join_as_an_agent),getString(SrcStringManager.SRC_Service_map_local_agent)));
        mRegTypeProviderList.add(new ProviderRegContentInfo(getString(SrcStringManager.SRC_Service_map_Increase_exposure_rate),getString(SrcStringManager.SRC_Service_map_displayed_store)));
        mRegTypeProviderList.add(new ProviderRegContentInfo(getString(SrcStringManager.SRC_Service_map_Get_more_revenue),getString(SrcStringManager.SRC_Service_map_provide_installation)));
        mRegTypeProviderList.add(new ProviderRegContentInfo(getString(SrcStringManager.SRC_Service_map_latest_industry_news),getString(SrcStringManager.SRC_Service_map_push_information)));

        mRegTypeMaintainerList.add(new ProviderRegContentInfo(getString(SrcStringManager.SRC_service_increase_order),getString(SrcStringManager.SRC_service_map_display_info)));
        // This entry uses the same two strings as the third provider entry.
        mRegTypeMaintainerList.add(new ProviderRegContentInfo(getString(SrcStringManager.SRC_Service_map_Get_more_revenue),getString(SrcStringManager.SRC_Service_map_provide_installation)));
        mRegTypeMaintainerList.add(new ProviderRegContentInfo(getString(SrcStringManager.SRC_service_map_lowest_price),getString(SrcStringManager.SRC_service_map_contact_sales)));
        mRegTypeMaintainerList.add(new ProviderRegContentInfo(getString(SrcStringManager.SRC_service_map_train),getString(SrcStringManager.SRC_service_map_improve)));


    }

    private void initEvent() {

        // The recycler is looked up here instead of through an annotation, so it exists only after
        // this method runs.
        mRecyclerView = findViewById(R.id.recyclerview);
        // The adapter receives roleType once, at its starting value of 1; the card handlers later
        // change the list it shows but do not pass it a new role.
        mRegTypeContentAdapter = new SelectServiceRegTypeContentAdapter(this,roleType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRegTypeContentAdapter);
        mRegTypeContentAdapter.setRegTypeContentList(mRegTypeProviderList);


    }

    @OnClick(R2.id.regest_tv)
    void onClickRegest(){

        Bundle bundle = new Bundle();
        // This sends the role as it is at tap time: 1 unless the repairman card was tapped last.
        // is_edit is set to false.
        bundle.putInt(ROLE_TYPE,roleType);
        bundle.putBoolean("is_edit",false);

        Router.build("com.bravora.modulemain.activity.networkmap.ServiceProviderRegestActivity")
                .with(bundle)
                .go(this);

        // Finishing right after starting the route takes this screen off the back stack, so
        // backing out of the form does not return here.
        finish();


    }

    @OnClick(R2.id.provider_ll)
    void onClickProvider(){

        // This resets the same views that initView set for the first display, so tapping here
        // restores the starting state.
        roleType = 1;

        contentTitle.setText(getString(SrcStringManager.SRC_Service_map_get_what_provider));

        providerLl.setBackgroundResource(R.mipmap.icon_registered_bj);
        maintainerLl.setBackgroundResource(R.mipmap.icon_registered_white_bj);

        mRegTypeContentAdapter.setRegTypeContentList(mRegTypeProviderList);
        mRegTypeContentAdapter.notifyDataSetChanged();

    }

    @OnClick(R2.id.maintainer_ll)
    void onClickMaintainer(){

        // This mirrors onClickProvider, with the backgrounds reversed, the repairman heading and
        // the maintainer list.
        roleType = 2;

        contentTitle.setText(getString(SrcStringManager.SRC_Service_map_get_what_repairman));

        maintainerLl.setBackgroundResource(R.mipmap.icon_registered_bj);
        providerLl.setBackgroundResource(R.mipmap.icon_registered_white_bj);

        mRegTypeContentAdapter.setRegTypeContentList(mRegTypeMaintainerList);
        mRegTypeContentAdapter.notifyDataSetChanged();

    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(){

        // The back area only closes the screen and passes no role back.
        finish();

    }

}
