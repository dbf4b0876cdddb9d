/*
 * Fills up to three mode buttons from the "double_light" argument, binding each to one mode
 * string; a tap marks only that button selected and commits its mode as the IR-cut mode on the
 * options of the channel named by "uid_key" and "channel". The owner sets a dismiss listener to
 * hear the close button, since the panel does not remove itself.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * The light panel of the live view: a camera with two lights offers infrared, smart and white
 * light; another camera's light is switched on (white light) or off (infrared). The choice is
 * sent to the camera's channel; the close button hands the panel back.
 */
public class LightControlFragment extends DisplayFragment {

    /**
     * Index i goes to button i, with the same order as the titles built in init; the strings are
     * what setIRCutMode receives.
     */
    private static final String[] DOUBLE_LIGHT_MODES = {"ir", "smart", "light"};
    /**
     * Only two entries, so init hides the third button for a single-light camera.
     */
    private static final String[] SINGLE_LIGHT_MODES = {"light", "ir"};

    /**
     * Called with a null dialog when close is tapped; while unset, close does nothing.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;
    private TextView[] mModeViews;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_light_ctrl_layout;
    }

    @Override
    protected void addPresenters() {
    }

    @Override
    protected void init() {
        // The three buttons in layout order; choose walks them to move the selection.
        mModeViews = new TextView[]{
                find(R.id.light_control_mode_1_tv), find(R.id.light_control_mode_2_tv), find(R.id.light_control_mode_3_tv)};
        // Missing arguments or a missing key both count as a single-light camera.
        final boolean doubleLight = getArguments() != null && getArguments().getBoolean("double_light", false);
        final String[] modes = doubleLight ? DOUBLE_LIGHT_MODES : SINGLE_LIGHT_MODES;
        int[] titles = doubleLight
                ? new int[]{R.string.display_light_ir, R.string.display_light_smart, R.string.display_light_white}
                : new int[]{R.string.display_light_on, R.string.display_light_off};
        for (int i = 0; i < mModeViews.length; i++) {
            // For example, a single-light camera has two modes, so at i = 2 the third button is
            // hidden and gets no listener.
            if (i >= modes.length) {
                mModeViews[i].setVisibility(View.GONE);
                continue;
            }
            mModeViews[i].setText(titles[i]);
            // A final copy per pass, so each listener sends its own button's mode.
            final String mode = modes[i];
            mModeViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(mode, v);
                }
            });
        }
        find(R.id.light_control_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDismissListener != null) {
                    // No dialog exists here, so the listener gets null and must not use its
                    // argument.
                    mOnDismissListener.onDismiss(null);
                }
            }
        });
    }

    /**
     * The cast needs each id to name a TextView in the layout.
     */
    private TextView find(int id) {
        return (TextView) mRootView.findViewById(id);
    }

    private void choose(String mode, View chosen) {
        // Selection is by identity: the tapped view is one of mModeViews, so exactly it ends up
        // selected.
        for (TextView view : mModeViews) {
            view.setSelected(view == chosen);
        }
        String uid = getArguments().getString("uid_key");
        // The same lookup as the presenter's setArguments: the device list first, then the groups.
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
        if (wrapper == null) {
            wrapper = GroupListManager.getDefault().findGroup(uid);
        }
        MonitorDevice device = wrapper.getDevice();
        Options options = device.getOptions(getArguments().getInt("channel", 0));
        options.newSetSession().usePassword().closeAfterFinish().setIRCutMode(mode).commit();
    }
}
