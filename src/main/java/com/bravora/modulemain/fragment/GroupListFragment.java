/*
 * Builds the group list as a pull-to-refresh RecyclerView whose adapter data holds the manager's
 * groups followed by one EntryInfo cell. Each refresh passes mListChangedCallback to
 * GroupListManager. The results are posted to the main looper through mHandler and ignored once
 * the fragment is no longer added, and a completed refresh reloads the adapter from the manager's
 * list. Clicks reach mItemListener, which sends the add cell, content, playback, edit and delete
 * actions to other screens or to the delete dialog. A refresh runs on creation, on each resume,
 * when the page becomes visible, and on a pull.
 */
package com.bravora.modulemain.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chenenyu.router.Router;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.list.EntryInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DeviceBaseRecyclerAdapter;
import com.bravora.modulemain.adapter.GroupRecyclerAdapterV2;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The group page of the home screen: the account's device groups from the server, each a card of
 * its channels' thumbnails with delete, edit and playback, and a last cell that adds a group. Pull
 * to refresh asks the server again.
 */
public class GroupListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mRefreshLayout;
    private GroupRecyclerAdapterV2 mListAdapter;
    private AlertDialog mDeleteConfirmDialog;

    /**
     * Bound to the main looper, so the posted callback work touches views only on the UI thread,
     * whatever thread the manager calls back on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final ListChangedCallback mListChangedCallback = new ListChangedCallback() {
        @Override
        public void onRefreshCompleted(int refreshParam, final boolean fromCache) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The result can arrive after the fragment has left its activity; this check
                    // keeps the views untouched while it is detached.
                    if (!isAdded()) {
                        return;
                    }
                    // Only a result that does not come from the cache stops the spinner; a cached
                    // result still redraws the list.
                    if (!fromCache) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    showGroups();
                }
            });
        }

        @Override
        public void onCommandResult(int errorCode) {
            // the refresh failed
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the spinner is stopped here. The list keeps what it showed, and the
                    // error code is not used.
                    if (isAdded()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    };

    private final DeviceBaseRecyclerAdapter.OnItemChangedListener mItemListener = new DeviceBaseRecyclerAdapter.OnItemChangedListener() {
        @Override
        public void onItemAttach(ListItemInfo item, int position) {
        }

        @Override
        public void onItemClicked(View view, ListItemInfo item, int position, int actionId) {
            if (!(item instanceof DeviceWrapper)) {
                // the add cell
                Router.build("com.dalvafen.device.activity.server.GroupNameInputActivity").go(mContext);
                return;
            }
            // Each remaining action works on this group; an unknown actionId does nothing.
            final DeviceWrapper group = (DeviceWrapper) item;
            switch (actionId) {
                case GroupRecyclerAdapterV2.TYPE_CLICK_CONTENT:
                    openGroupDisplay(group, false);
                    break;
                case GroupRecyclerAdapterV2.TYPE_CLICK_PLAYBACK:
                    openGroupDisplay(group, true);
                    break;
                case GroupRecyclerAdapterV2.TYPE_CLICK_EDIT:
                    // The edit screen receives the group's UID under uid_key, the same key the
                    // display screen receives.
                    Router.build("com.dalvafen.device.activity.common.GroupChannelSelectActivity").with("uid_key", group.getUID()).go(mContext);
                    break;
                case GroupRecyclerAdapterV2.TYPE_CLICK_DELETE:
                    showDeleteConfirmDialog(group);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onItemCheckChanged(View view, ListItemInfo item, int channel, boolean checked, int position) {
        }

        @Override
        public void onChannelItemClicked(View view, ListItemInfo item, int position, int channel, int actionId) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.main_fragment_group_list_layout, container, false);

        mRefreshLayout = mRootView.findViewById(R.id.swipe_refresh_layout);
        mRefreshLayout.setColorSchemeColors(mThemeColor);
        mRefreshLayout.setOnRefreshListener(this);

        mListAdapter = new GroupRecyclerAdapterV2(mContext);
        mListAdapter.setOnItemChangedListener(mItemListener);
        // the add cell stays after the groups across every refresh
        mListAdapter.mData.add(new EntryInfo());
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With item animations off, the full notifyDataSetChanged after each refresh redraws
        // without animating.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(mListAdapter);

        // The manager is initialised before the first showGroups reads its list. Whatever the
        // manager already holds is drawn at once, and refresh(true) then shows the spinner while
        // it asks again.
        GroupListManager.initialize();
        showGroups();
        refresh(true);
        return mRootView;
    }

    /**
     * The first refresh can come before the device list holds the groups' cameras (the manager
     * then keeps no group), so the page asks again each time the user turns to it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView, while mRefreshLayout is still null and refresh
        // would throw.
        if (isVisibleToUser && mRefreshLayout != null) {
            refresh(true);
        }
    }

    /**
     * A group made or edited on the group screens shows when the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // No spinner is shown here; refresh(false) only asks the manager.
        refresh(false);
    }

    @Override
    public void onDestroy() {
        // Drops any posted callbacks, so none of them runs against a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refresh(false);
    }

    /**
     * showLoading only turns the spinner on. mListChangedCallback turns it off when a non-cache
     * result or a failure arrives.
     */
    private void refresh(boolean showLoading) {
        if (showLoading) {
            mRefreshLayout.setRefreshing(true);
        }
        GroupListManager.getDefault().refresh(mListChangedCallback);
    }

    /**
     * The groups as the manager holds them, before the add cell.
     */
    private void showGroups() {
        // Called at creation and after each completed refresh. notifyDataSetChanged redraws every
        // cell, since no change range is known.
        mListAdapter.mData.set(GroupListManager.getDefault().getList());
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the group's channels together, live (from 4) or in playback (from 5).
     */
    private void openGroupDisplay(DeviceWrapper group, boolean playback) {
        // The channel is always 0 here, and the group is identified only by its UID.
        Router.build("com.bravora.modulemain.activity.display.GroupDisplayActivityV2")
                .with("uid_key", group.getUID())
                .with("channel", 0)
                .with("from", playback ? 5 : 4)
                .go(mContext);
    }

    private void showDeleteConfirmDialog(final DeviceWrapper group) {
        // The dialog is built and shown on first use, then reused; its texts are set after that
        // first show.
        if (mDeleteConfirmDialog == null) {
            mDeleteConfirmDialog = new AlertDialog(mContext);
            mDeleteConfirmDialog.show();
            mDeleteConfirmDialog.confirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteConfirmDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteConfirmDialog.contentTv.setText(SrcStringManager.SRC_devSetting_delete_ask);
        }
        // The listener is replaced on every call, so a confirm always deletes the group passed
        // this time, not one from an earlier call.
        mDeleteConfirmDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                // Any button other than the positive one leaves the group untouched.
                if (view.getId() != CommonDialog.POSITIVE_ID) {
                    return;
                }
                showLoading();
                GroupListManager.getDefault().delete(group, new ListChangedCallback() {
                    @Override
                    public void onCommandResult(final int errorCode) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) {
                                    return;
                                }
                                dismissLoading();
                                // errorCode 0 means success, which shows a success toast and
                                // refreshes with the spinner. Any other code shows only the
                                // failure toast, and the list stays as it was.
                                if (errorCode == 0) {
                                    showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_delete_success);
                                    refresh(true);
                                } else {
                                    showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_devSetting_delete_failure);
                                }
                            }
                        });
                    }
                });
            }
        });
        // On first use the dialog was already shown above, so this check avoids a second show;
        // later calls show it here.
        if (!mDeleteConfirmDialog.isShowing()) {
            mDeleteConfirmDialog.show();
        }
    }
}
