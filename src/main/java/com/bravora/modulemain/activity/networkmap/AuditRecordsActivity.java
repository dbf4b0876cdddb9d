/*
 * Shows the audit record of a service-provider application, taken either from a registration
 * object passed in the intent or fetched by id from the network map API. initData chooses the
 * source. A ServiceProviderInfo under "service_provider_info_from_reg" is shown at once as under
 * review. Otherwise serviceId is sent to viewServiceProvider, and the reply is rendered by
 * handleAuditRecordsInfo on the UI thread. That method sets status, which the edit-or-view button
 * later reads together with mServiceProviderInfo to open either the provider detail screen
 * (approved) or the registration screen in edit mode (rejected).
 */
package com.bravora.modulemain.activity.networkmap;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.networkmap.MapBaseInfo;
import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Locale;

/**
 * 审核信息
 */

@Route("com.bravora.modulemain.activity.networkmap.AuditRecordsActivity")
public class AuditRecordsActivity extends CommonV2Activity {

    @BindView(R2.id.common_title_back_fl)
    FrameLayout backFl;
    @BindView(R2.id.common_title_back_iv)
    ImageView commonTitleBackIv;
    @BindView(R2.id.type_image_iv)
    ImageView typeImageIv;
    @BindView(R2.id.name_tv)
    TextView nameIv;
    @BindView(R2.id.address_tv)
    TextView addressTv;
    @BindView(R2.id.phone_tv)
    TextView phoneIv;
    @BindView(R2.id.desp_content_tv)
    TextView despContentTv;
    @BindView(R2.id.time_tv)
    TextView timeTv;
    @BindView(R2.id.work_year_tv)
    TextView workYearTv;
    @BindView(R2.id.status_tv)
    TextView statusTv;
    @BindView(R2.id.waiting_ll)
    LinearLayout waitingLl;
    @BindView(R2.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R2.id.reply_content_ll)
    LinearLayout replyContentLl;
    @BindView(R2.id.reply_content_tv)
    TextView replyContentTv;
    @BindView(R2.id.edit_or_view_tv)
    TextView editOrViewTv;
    @BindView(R2.id.audit_records_ll)
    LinearLayout auditRecordsLl;
    @BindView(R2.id.commit_tips_tv)
    TextView commitTipsTv;
    @BindView(R2.id.repy_tv)
    TextView repyTv;

    /**
     * Set only when the caller supplies a registration object; when it is non-null, no network
     * request is made and mServiceProviderInfo stays null.
     */
    private ServiceProviderInfo fromRegistInfo;
    // 服务商id
    private int serviceId;

    /**
     * Positional "label : value" pattern; for example the label "Address" and the value "X" give
     * "Address : X".
     */
    private static final String MATCH_SYMBOL = "%1$s : %2$s";
    /**
     * Stays 0 unless handleAuditRecordsInfo sets it; only 1 and 2 make the edit-or-view click do
     * anything.
     */
    private int status;

    private LoadingDialog mLoadingDialog;

    // 服务商详情
    private MapBaseInfo.DataInfo mServiceProviderInfo;


    /**
     * Bundle key under which mServiceProviderInfo is handed to the detail or registration screen.
     */
    public static final String SERVICE_PROVIDER_INFO_FROM_AUDIT = "_service_provider_info_from_audit";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_audit_records_layout);
        // Binding must follow setContentView so the views exist, and precede initView and
        // initData, which use the bound fields.
        ButterKnife.bind(this);

        setBaseTitle(getSourceString(SrcStringManager.SRC_Service_map_Auditing_record));

        initView();
        initData();
        if (ListConstants.ODM_STYLE){
            initStatusBar();
        }
    }

    private void initView() {
        // Created here because initData may show it immediately on the network path.
        mLoadingDialog = new LoadingDialog(this);
        commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        // In right-to-left locales the arrow is turned 180 degrees so it points toward the start
        // edge.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            commonTitleBackIv.setRotation(180);
        }

        commitTipsTv.setText(getSourceString(SrcStringManager.SRC_Service_map_wait_Auditing));
        repyTv.setText(getSourceString(SrcStringManager.SRC_person_feedback_replay));
        editOrViewTv.setText(getSourceString(SrcStringManager.SRC_Service_map_go_to_edit));
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            fromRegistInfo = (ServiceProviderInfo) bundle.getSerializable("service_provider_info_from_reg");
            // Bundle.getInt returns 0 when the key is absent; serviceId is only used when no
            // registration object was passed.
            serviceId = bundle.getInt("service_id");

            if (null != fromRegistInfo) {
                auditRecordsLl.setVisibility(View.VISIBLE);
                waitingLl.setVisibility(View.VISIBLE);

                // Role types other than 1 or 2 leave the image from the layout unchanged.
                int role_type = fromRegistInfo.getRole_type();
                // 角色类型 1商家 2维修人
                if (1 == role_type) {
                    typeImageIv.setImageResource(R.mipmap.icon_merchant_list);
                }
                if (2 == role_type) {
                    typeImageIv.setImageResource(R.mipmap.icon_repairman_list);
                }

                nameIv.setText(fromRegistInfo.getName());
                addressTv.setText(String.format(MATCH_SYMBOL,getSourceString(SrcStringManager.SRC_Service_map_Addresss) , fromRegistInfo.getAddress()));
                phoneIv.setText(String.format(MATCH_SYMBOL, getSourceString(SrcStringManager.SRC_Service_map_Telephone), fromRegistInfo.getMobile()));
                despContentTv.setText(String.format(MATCH_SYMBOL, getSourceString(SrcStringManager.SRC_Service_map_Service_Content), fromRegistInfo.getDescription()));
                timeTv.setText(String.format(MATCH_SYMBOL, getSourceString(SrcStringManager.SRC_Service_map_Business_hours), fromRegistInfo.getOperate_time()));
                // The work-year value is joined directly to the year-unit string before it is
                // placed into the label pattern.
                workYearTv.setText(String.format(MATCH_SYMBOL, getSourceString(SrcStringManager.SRC_Service_map_security_experience),
                        fromRegistInfo.getWork_year() + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY)));

                // This path always shows "under review" and never sets status, so it stays 0 and
                // the edit-or-view button does nothing.
                statusTv.setText(getString(SrcStringManager.SRC_Service_map_Under_review));
                createTimeTv.setText(fromRegistInfo.getCreate_time());

            } else {
                // Shown before the request and dismissed first thing in the callback, whatever the
                // outcome.
                mLoadingDialog.show();
                OpenAPIManager.getInstance().getNetworkMapController().viewServiceProvider(UserCache.getInstance().getAccessToken(), serviceId, MapBaseInfo.class, new JAResultListener<Integer, MapBaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, MapBaseInfo data, IOException ex) {
                        mLoadingDialog.dismiss();
                        // Success needs a positive code and a body; a body whose data is null
                        // shows nothing and raises no toast.
                        if (code > 0 && null != data) {
                            mServiceProviderInfo = data.getData();
                            if (null != mServiceProviderInfo) {
                                // View changes are posted to the UI thread because the callback
                                // does not assume which thread it runs on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        auditRecordsLl.setVisibility(View.VISIBLE);
                                        handleAuditRecordsInfo(mServiceProviderInfo);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the record section is hidden and a network error
                                    // toast is shown.
                                    auditRecordsLl.setVisibility(View.GONE);
                                    Toast.makeText(AuditRecordsActivity.this, getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();

                                }
                            });
                        }

                    }
                });
            }
        }
    }

    /**
     * 处理审核记录
     */
    private void handleAuditRecordsInfo(MapBaseInfo.DataInfo info) {
        // Returns early on null so no view is touched.
        if (null == info) {
            return;
        }
        // The role icon and the labelled fields below are filled exactly as in the registration
        // path of initData.
        int role_type = info.getRole_type();
        // 角色类型 1商家 2维修人
        if (1 == role_type) {
            typeImageIv.setImageResource(R.mipmap.icon_merchant_list);
        }
        if (2 == role_type) {
            typeImageIv.setImageResource(R.mipmap.icon_repairman_list);
        }
        nameIv.setText(info.getName());
        addressTv.setText(String.format(MATCH_SYMBOL, getSourceString(SrcStringManager.SRC_Service_map_Addresss), info.getAddress()));
        phoneIv.setText(String.format(MATCH_SYMBOL, getSourceString(SrcStringManager.SRC_Service_map_Telephone), info.getMobile()));
        despContentTv.setText(String.format(MATCH_SYMBOL, getSourceString(SrcStringManager.SRC_Service_map_Service_Content), info.getDescription()));
        timeTv.setText(String.format(MATCH_SYMBOL, getSourceString(SrcStringManager.SRC_Service_map_Business_hours), info.getOperate_time()));
        workYearTv.setText(String.format(MATCH_SYMBOL, getSourceString(SrcStringManager.SRC_Service_map_security_experience),
                info.getWork_year() + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY)));

        createTimeTv.setText(info.getCreate_time());
        // 状态 0:审核中 1:通过 2:拒绝
        status = new Double((Double) info.getStatus()).intValue();
        // Under review keeps the waiting layout and the default button state from the layout and
        // initView.
        if (status == 0) {
            statusTv.setText(getString(SrcStringManager.SRC_Service_map_Under_review));

        } else if (1 == status) {
            // Approved: the waiting block and the reply are hidden, and the button is shown as
            // "view store info".
            waitingLl.setVisibility(View.GONE);
            editOrViewTv.setVisibility(View.VISIBLE);
            replyContentLl.setVisibility(View.GONE);
            editOrViewTv.setText(getString(SrcStringManager.SRC_Service_map_View_store_info));
            statusTv.setText(getString(SrcStringManager.SRC_Service_map_pass));
        } else if (2 == status) {
            // Rejected: the reviewer's reply is shown, and the button becomes "go to edit".
            waitingLl.setVisibility(View.GONE);
            editOrViewTv.setVisibility(View.VISIBLE);
            replyContentLl.setVisibility(View.VISIBLE);
            replyContentTv.setText(info.getReply_content());
            editOrViewTv.setText(getString(SrcStringManager.SRC_Service_map_go_to_edit));
            statusTv.setText(getString(SrcStringManager.SRC_Service_map_not_pass));
        }
    }


    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    @OnClick(R2.id.edit_or_view_tv)
    void onClickEditOrView() {
        // The bundle carries mServiceProviderInfo, which is null if no successful network reply
        // was rendered.
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERVICE_PROVIDER_INFO_FROM_AUDIT, mServiceProviderInfo);

        // 前往服务商详情
        if (1 == status) {
            Router.build("com.bravora.modulemain.activity.networkmap.ServiceProviderDetailActivity")
                    .with(bundle)
                    .go(this);
        }

        // 前往编辑
        if (2 == status) {
            // The edit flag tells the registration screen to edit the record, and this screen then
            // finishes so it is not returned to.
            bundle.putBoolean("is_edit", true);
            Router.build("com.bravora.modulemain.activity.networkmap.ServiceProviderRegestActivity")
                    .with(bundle)
                    .go(this);
            finish();
        }

    }
}
