/*
 * Bottom-anchored dialog that lists actions for one device, built from a DeviceWrapper, and
 * reports the tapped action's code (MESSAGE through DELETE) to an OnMoreFunctionClickV2 listener.
 * onCreate runs its steps in a fixed order. Views are found first, then handleIsEnable sets the
 * visibility flags from the device. initData builds the item list and adapter from those flags,
 * and initListener attaches handlers to the adapter it created. Items fall into two groups, with a
 * gap drawn above the first item of the second group.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dalvafen.modulelist.helper.wrapper.DeviceSharePermissionHelper;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.data.MoreFunctionInfo;
import com.bravora.commonutils.decoration.MyItemDecorationV2;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.MoreFunctionAdapterV2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class MoreFunctionDialogV2 extends Dialog {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private MoreFunctionAdapterV2 mFunctionAdapterV2;
    private Button mBtnCancel;
    private OnMoreFunctionClickV2 mOnMoreFunctionClick;

    /**
     * These are the function codes carried by each MoreFunctionInfo and handed back to the
     * listener.
     */
    public static final int MESSAGE = 1;
    public static final int PLAYBACK = 2;
    public static final int CLOUD_VIDEO = 3;
    public static final int SETTING = 4;
    public static final int SHARE = 5;
    public static final int EDIT = 6;
    public static final int DELETE = 7;

    private boolean mViewSettingEnabled = true;
    private boolean mShareViewIsShow = true;
    private boolean mMessageViewIsShow = true;
    private boolean mIsEnableCloudRecord = false;
    /**
     * Index of the first item after the message, playback, cloud video and setting group; the
     * default of -1 matches no adapter position.
     */
    private int mDividerPosition = -1;
    private DeviceWrapper mWrapper;

    public MoreFunctionDialogV2(@NonNull Context context, DeviceWrapper wrapper) {
        super(context);
        mContext = context;
        mWrapper = wrapper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_morefunction_layout_v2);
        initView();
        handleIsEnable();
        initData();
        initListener();

        // This is set after the content view, so the window sits at the screen bottom with a plain
        // ColorDrawable background and the input-method slide animation.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable());

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    private void handleIsEnable() {
        if (mWrapper.isIPDDNSDev() || mWrapper.isTemporaryDev() || mWrapper.isTutkDev()) {
            mShareViewIsShow = false;
            mMessageViewIsShow = false;
        }

        if (mWrapper.isFromShare()){
            mViewSettingEnabled = mWrapper.getShare().isAllow(DeviceSharePermissionHelper.SHARE_SETTING);
        }
        // This is checked after the share permission, so NVR devices never get the setting entry,
        // even when the share allows it.
        if (mWrapper.isNVR()) {
            mViewSettingEnabled = false;
        }

        // Cloud video appears only for devices that support cloud and are not from a share.
        mIsEnableCloudRecord = mWrapper.getCloud().isSupport() && !mWrapper.isFromShare();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view_function);
        mBtnCancel = findViewById(R.id.btn_cancel);
    }

    private void initData() {
        List<MoreFunctionInfo> functionInfos = new ArrayList<>();
        if (mMessageViewIsShow) {
            functionInfos.add(new MoreFunctionInfo(SrcStringManager.SRC_massage, R.mipmap.message_icon, MESSAGE));
        }

        // Playback is always added, so the list is never empty at the divider check and
        // mDividerPosition always ends up at least 1.
        functionInfos.add(new MoreFunctionInfo(SrcStringManager.SRC_devicelis_playback, R.mipmap.playback_chang_icon, PLAYBACK));
        if (mIsEnableCloudRecord){
            functionInfos.add(new MoreFunctionInfo(SrcStringManager.SRC_devicelist_cloud_video, R.mipmap.cloud_video_icon, CLOUD_VIDEO));
        }
        if (mViewSettingEnabled){
            functionInfos.add(new MoreFunctionInfo(SrcStringManager.SRC_setting, R.mipmap.set_icon, SETTING));
        }
        if (!functionInfos.isEmpty()) {
            // For example, with message, cloud video and setting all enabled, the first group is
            // message, playback, cloud video and setting. The divider is then 4, and share (or
            // edit, if share is hidden) at index 4 gets the gap.
            mDividerPosition = functionInfos.size();
        }
        if (mShareViewIsShow) {
            functionInfos.add(new MoreFunctionInfo(SrcStringManager.SRC_share, R.mipmap.share_icon, SHARE));
        }
        functionInfos.add(new MoreFunctionInfo(SrcStringManager.SRC_edit, R.mipmap.edit_icon, EDIT));
        functionInfos.add(new MoreFunctionInfo(SrcStringManager.SRC_delete, R.mipmap.delete_icon, DELETE));
        mFunctionAdapterV2 = new MoreFunctionAdapterV2(mContext, functionInfos, mWrapper);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new MyItemDecorationV2(mContext) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item of the second group gets only a top offset of the 8-padding
                // dimension; every other item keeps the superclass offsets.
                if (parent.getChildAdapterPosition(view) == mDividerPosition) {
                    int top = (int) mContext.getResources().getDimension(R.dimen.common_utils_default_padding_8);
                    outRect.set(0, top, 0, 0);
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }

            @Override
            public void getBroaderWith(Rect outRect, int position) {
                // Half a dp, converted to pixels, is applied on all four sides.
                int border = DisplayUtil.dip2px(mContext, 0.5f);
                outRect.set(border, border, border, border);
            }
        });
        mRecyclerView.setAdapter(mFunctionAdapterV2);
        mBtnCancel.setText(SrcStringManager.SRC_cancel);
    }

    private void initListener() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mFunctionAdapterV2.setOnMoreFunctionItemClickListenerV2(new MoreFunctionAdapterV2.OnMoreFunctionItemClickListenerV2() {
            @Override
            public void onMoreFunctionItem(DeviceWrapper wrapper, int function) {
                // Tapping an item closes the dialog first, then forwards the device and code; with
                // no listener set, it only closes.
                dismiss();
                if (mOnMoreFunctionClick != null) {
                    mOnMoreFunctionClick.onMoreFunctionClick(wrapper, function);
                }
            }
        });
    }

    public interface OnMoreFunctionClickV2 {
        void onMoreFunctionClick(DeviceWrapper device, int function);
    }

    public void setOnMoreFunctionClickListenerV2(OnMoreFunctionClickV2 onClickListener) {
        mOnMoreFunctionClick = onClickListener;
    }
}
