/*
 * Builds a bottom-anchored, full-width sheet of actions for one device, titled with its nickname.
 * onCreate fills a ForStyleMoreDialogAdapter with items chosen by the device's state and the app's
 * configuration, in a fixed order: top, cloud, resources, edit, delete. Each tap on an item is
 * passed with its text and tag to the listener set by setListener. The dialog carries out no
 * action itself; cancel only dismisses.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.ForStyleMoreDialogAdapter;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The per-device menu of the ODM look, sliding up from the bottom. Its items report a tag:
 * 16 pin to top or unpin (told apart by the text), 128 cloud video, 32 photos and recordings,
 * 64 edit, 22 delete.
 */
public class ForStyleDialog extends Dialog {

    /**
     * These are the type values the adapter hands back, so the listener switches on these
     * constants.
     */
    public static final int TAG_TOP = 16;
    public static final int TAG_DELETE = 22;
    public static final int TAG_RESOURCES = 32;
    public static final int TAG_EDIT = 64;
    public static final int TAG_CLOUD = 128;

    private final Activity mActivity;
    private final DeviceWrapper mDevice;
    private ForStyleDialogListener mListener;

    public ForStyleDialog(@NonNull Activity activity, DeviceWrapper device, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
        mDevice = device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_forstyle_layout);

        Window window = getWindow();
        if (window != null) {
            // Bottom gravity and MATCH_PARENT width make the dialog sit as a sheet along the
            // bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        TextView titleTv = findViewById(R.id.dialog_title_tv);
        TextView cancelTv = findViewById(R.id.dialog_cancel_tv);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        titleTv.setText(mDevice.getInfo().getNickname());
        cancelTv.setText(SrcStringManager.SRC_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ForStyleMoreDialogAdapter adapter = new ForStyleMoreDialogAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // The listener field is read at tap time, not captured here, so setListener may be called
        // before or after show.
        adapter.setLinstenering(new ForStyleMoreDialogAdapter.ForStyleMoreItemOnClickLinstenering() {
            @Override
            public void onForStyleItemClick(String text, int type) {
                if (mListener != null) {
                    mListener.onForStyleItemClick(text, type);
                }
            }
        });

        // A top priority of -1 means not pinned. Any other value, including 0, counts as pinned
        // and turns the item into unpin with the cancel-top icon.
        boolean pinned = mDevice.getSettingTopPriority() != -1;
        adapter.addItem(TAG_TOP, pinned ? R.mipmap.widgets_icon_cancel_top : R.mipmap.widgets_icon_top,
                mActivity.getString(pinned ? SrcStringManager.SRC_devicelist_unpin : SrcStringManager.SRC_devicelist_topping_device));

        // Cloud video is offered only when the device supports cloud and is not shared. If
        // findFirstBoughtChannel returns 0 or more, the badge shows the normal text in blue.
        // Otherwise, for example on -1, it shows the no-purchase text in the no-cloud color and
        // red background.
        if (mDevice.getCloud().isSupport() && !mDevice.isFromShare()) {
            boolean bought = mDevice.getCloud().findFirstBoughtChannel() >= 0;
            adapter.addItem(TAG_CLOUD, R.mipmap.cloud_video_icon, mActivity.getString(SrcStringManager.SRC_devicelist_cloud_video),
                    mActivity.getString(bought ? SrcStringManager.SRC_tfCard_normal : SrcStringManager.SRC_CLOUD_NO_PURCHASE),
                    bought ? R.color.src_blue : R.color.src_no_cloud,
                    bought ? R.drawable.common_utils_cloud_tv_bg : R.drawable.common_utils_cloud_red_tv_bg);
        }

        // Whether photos and recordings appear depends on the app-wide ODM setting, not on the
        // device.
        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportScreenshots()) {
            adapter.addItem(TAG_RESOURCES, R.mipmap.playback_chang_icon,
                    mActivity.getString(SrcStringManager.SRC_photos) + "/" + mActivity.getString(SrcStringManager.SRC_record));
        }

        // Shared devices get no edit item. Delete is added for every device, so the list always
        // holds at least the top and delete items.
        if (!mDevice.isFromShare()) {
            adapter.addItem(TAG_EDIT, R.mipmap.edit_icon, mActivity.getString(SrcStringManager.SRC_edit));
        }

        adapter.addItem(TAG_DELETE, R.mipmap.delete_icon, mActivity.getString(SrcStringManager.SRC_delete));
    }

    public void setListener(ForStyleDialogListener listener) {
        mListener = listener;
    }

    public interface ForStyleDialogListener {
        void onForStyleItemClick(String title, int tag);
    }
}
