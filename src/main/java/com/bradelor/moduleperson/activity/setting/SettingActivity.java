package com.bradelor.moduleperson.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;

/**
 * The person centre: a list of the account's and the app's screens, and logging out.
 */
@Route("com.bradelor.moduleperson.activity.setting.SettingActivity")
public class SettingActivity extends BaseActivity {

    private static final String ROUTE_LOGIN = "com.dalvafen.modulelogin.activity.UserLoginActivity";

    /**
     * The entries: title and the route each opens; the title goes along as the page title.
     */
    private static final Object[][] ITEMS = {
            {R.string.person_information, "com.bradelor.moduleperson.activity.information.personInformationActivity"},
            {SrcStringManager.SRC_share, "com.bradelor.moduleperson.activity.share.DeviceShareManageActivity"},
            {SrcStringManager.SRC_userSettings_mobileData_trafficStat, "com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity"},
            {SrcStringManager.SRC_person_privacy_set, "com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity"},
            {SrcStringManager.SRC_person_Service_terms, "com.bradelor.moduleperson.activity.terms.TermsServiceActivity"},
            {R.string.person_about, "com.bradelor.moduleperson.activity.about.AboutActivity"},
            {SrcStringManager.SRC_photo_album, "com.bradelor.moduleperson.activity.resource.nativeResourcesActivity"},
            {SrcStringManager.SRC_help, "com.bradelor.moduleperson.activity.help.UsingHelpActivity02"},
    };

    @BindView(R.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R.id.setting_recyclerview)
    JARecyclerView mSettingRecyclerView;
    @BindView(R.id.common_title_right_fl)
    FrameLayout mTitleRightFl;
    @BindView(R.id.logout_ll)
    LinearLayout mTitleLogoutLl;
    @BindView(R.id.logout_tv)
    TextView mTitleLogoutTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_setting);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_setting);
        mTitleRightFl.setVisibility(View.GONE);
        mTitleLogoutTv.setText(R.string.person_logout);
        mSettingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSettingRecyclerView.setAdapter(new ItemAdapter(this));
    }

    @OnClick(R.id.common_title_tv)
    void onTitleClicked() {
    }

    @OnLongClick(R.id.common_title_tv)
    boolean onTitleLongClicked() {
        return false;
    }

    /**
     * Ends the session on the phone: the account's token, its bound addresses and its device and
     * group lists are dropped, and the login screen opens as the only screen.
     */
    @OnClick(R.id.logout_ll)
    void OnClickLogout(View view) {
        logout(this);
    }

    /**
     * Logs out as the person centre's logout row does, from any screen (the tablet panel of
     * personal information has the same action): the screen that asks is closed.
     */
    public static void logout(Activity activity) {
        UserCache userCache = UserCache.getInstance();
        userCache.setAccessToken("");
        userCache.setExpireIn(0);
        userCache.setBindMobile("");
        userCache.setBindMail("");
        if (DeviceListManager.getDefault() != null) {
            DeviceListManager.getDefault().clear();
        }
        if (GroupListManager.getDefault() != null) {
            GroupListManager.getDefault().clear();
        }
        Router.build(ROUTE_LOGIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).go(activity);
        activity.finish();
    }

    /**
     * The entries as rows; a row opens its screen from the context given (the person centre, or
     * the screen that hosts the tablet settings panel).
     */
    public static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context mContext;

        public ItemAdapter(Context context) {
            mContext = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.person_item_setting, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Object[] item = ITEMS[position];
            ((TextView) holder.itemView.findViewById(R.id.setting_item_title_tv)).setText((Integer) item[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.build((String) item[1]).with(AboutActivity.PAGE_TITLE, mContext.getString((Integer) item[0])).go(mContext);
                }
            });
        }

        @Override
        public int getItemCount() {
            return ITEMS.length;
        }
    }
}
