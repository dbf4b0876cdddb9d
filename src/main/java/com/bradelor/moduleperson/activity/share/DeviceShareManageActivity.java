/*
 * Fetches the shares of the signed-in user's devices from the share server and lets the user end
 * any of them in edit mode. onCreate binds the views and calls loadShares. Its callback moves to
 * the UI thread, replaces mShares, and updates the empty prompt and edit state. A row's Delete
 * label calls deleteShare, which reloads the list afterwards whether or not the server accepted
 * the delete. showEditing is the one place that sets mEditing and the title-bar buttons, and
 * ShareAdapter reads mEditing and mShares on every bind; mHttpTag holds the running call's tag
 * until its callback clears it.
 */
package com.bradelor.moduleperson.activity.share;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseShareController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareListInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The shares of the user's own devices: which device is shared with whom. In edit mode each row
 * offers to end its share.
 */
@Route("com.bradelor.moduleperson.activity.share.DeviceShareManageActivity")
public class DeviceShareManageActivity extends BaseActivity {

    @BindView(R.id.share_device_recyclerview)
    JARecyclerView mShareRecyclerView;
    @BindView(R.id.prompt_ll)
    LinearLayout mPromptLl;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.common_title_right_fl)
    FrameLayout mEditFl;
    @BindView(R.id.common_title_right_tv)
    TextView mEditTv;
    @BindView(R.id.common_title_left_fl)
    FrameLayout mCancelFl;
    @BindView(R.id.common_title_left_tv)
    TextView mCancelTv;
    @BindView(R.id.common_title_back_fl)
    FrameLayout mTitleBarBackFl;

    /**
     * The rows ShareAdapter shows; they are replaced only inside the load callback, which runs on
     * the UI thread.
     */
    private final List<ShareListInfo.ShareInfo> mShares = new ArrayList<>();
    private final ShareAdapter mAdapter = new ShareAdapter();
    /**
     * Whether rows show their Delete label; it changes only through showEditing.
     */
    private boolean mEditing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_device_share_manage);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_share);
        mEditTv.setText(SrcStringManager.SRC_edit);
        mCancelTv.setText(SrcStringManager.SRC_cancel);
        mEmptyTv.setText(SrcStringManager.SRC_me_nothing);
        mShareRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShareRecyclerView.setAdapter(mAdapter);
        // Starts outside edit mode; mShares is still empty here, so Edit stays hidden until a
        // non-empty list arrives.
        showEditing(false);
        loadShares();
    }

    @OnClick(R.id.common_title_right_fl)
    void onClickEdit(View view) {
        showEditing(true);
    }

    @OnClick(R.id.common_title_left_fl)
    void OnClickCancel(View view) {
        showEditing(false);
    }

    private void showEditing(boolean editing) {
        mEditing = editing;
        // Edit is hidden while editing, because Cancel takes its place, and also when there are no
        // shares to delete. With editing false and 3 shares, Edit and Back show and Cancel is
        // hidden.
        mEditFl.setVisibility(editing || mShares.isEmpty() ? View.GONE : View.VISIBLE);
        mCancelFl.setVisibility(editing ? View.VISIBLE : View.GONE);
        mTitleBarBackFl.setVisibility(editing ? View.GONE : View.VISIBLE);
        // Rebinds every row so each Delete label follows the new mEditing.
        mAdapter.notifyDataSetChanged();
    }

    private void loadShares() {
        showLoading();
        // Uses the cached access token; the returned tag stays in mHttpTag until the callback
        // resets it to 0.
        mHttpTag = OpenAPIManager.getInstance().getShareController().getShareList(UserCache.getInstance().getAccessToken(), null,
                ShareListInfo.class, new JAResultListener<Integer, ShareListInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final ShareListInfo info, IOException e) {
                        // The reply may arrive off the UI thread, so the view work below is posted
                        // with runOnUiThread; dismissLoading posts its own work too.
                        mHttpTag = 0;
                        dismissLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The screen may already be gone when the reply comes, and
                                // touching its views or adapter then would act on a destroyed
                                // activity.
                                if (isDestroyed()) {
                                    return;
                                }
                                // The list is cleared first, so a failed call (code not 1, or null
                                // info or list) shows the empty prompt instead of stale rows.
                                mShares.clear();
                                if (code == 1 && info != null && info.getList() != null) {
                                    mShares.addAll(info.getList());
                                }
                                mPromptLl.setVisibility(mShares.isEmpty() ? View.VISIBLE : View.GONE);
                                // Edit mode stays on only if it was on and rows remain. Deleting
                                // the last share leaves mShares empty, so edit mode ends and Edit
                                // hides.
                                showEditing(mEditing && !mShares.isEmpty());
                            }
                        });
                    }
                });
    }

    private void deleteShare(final ShareListInfo.ShareInfo share) {
        showLoading();
        // The share id is sent as its decimal string, together with the same token as the list
        // call.
        mHttpTag = OpenAPIManager.getInstance().getShareController().deleteDevice(UserCache.getInstance().getAccessToken(),
                String.valueOf(share.getShare_id()), BaseShareController.DELETE_BY_OWNER, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final BaseInfo info, IOException e) {
                        mHttpTag = 0;
                        dismissLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) {
                                    return;
                                }
                                // Code 1 means success here, as in loadShares. On any other code,
                                // the toast shows the server's error text when info came back, and
                                // the generic delete-failure string when it did not.
                                if (code != 1) {
                                    Toast.makeText(DeviceShareManageActivity.this, info != null
                                            ? ServerErrorCodeToString.getBackString(DeviceShareManageActivity.this, info.getError())
                                            : getSourceString(SrcStringManager.SRC_devSetting_delete_failure), Toast.LENGTH_SHORT).show();
                                }
                                // Reloads in both cases so the rows match what the server now
                                // holds.
                                loadShares();
                            }
                        });
                    }
                });
    }

    /**
     * Non-static inner class, so binding reads the activity's mShares and mEditing directly.
     */
    private class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row's
            // views are looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_device_share, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // share is captured per bind, so a recycled row's listener is replaced and always
            // deletes the share now shown there.
            final ShareListInfo.ShareInfo share = mShares.get(position);
            ((TextView) holder.itemView.findViewById(R.id.share_device_name_tv)).setText(share.getNickname());
            ((TextView) holder.itemView.findViewById(R.id.share_receiver_tv)).setText(share.getReceiver());
            TextView deleteTv = holder.itemView.findViewById(R.id.share_delete_tv);
            deleteTv.setText(SrcStringManager.SRC_delete);
            // Delete shows only in edit mode; showEditing's notifyDataSetChanged rebinds rows when
            // the mode flips.
            deleteTv.setVisibility(mEditing ? View.VISIBLE : View.GONE);
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteShare(share);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mShares.size();
        }
    }
}
