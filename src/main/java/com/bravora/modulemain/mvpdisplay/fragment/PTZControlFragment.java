/*
 * Runs the pan-tilt (PTZ) control panel of the live display. Direction-pad actions and six
 * press-and-hold adjust buttons become presenter commands, and two icon rows switch between a
 * preset panel and an adjust panel, with at most one open. An indicator image is moved under the
 * active icon of the second row. The presenter and live view must be injected through the setters
 * before the fragment initialises, because addPresenters and initView use them at once. Panel and
 * speed-dialog state cross orientation changes through ContactBridge: this side publishes the
 * state and onContactAvailable replays it.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.dialog.MultiItemDialog;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.JARemoteSensorV2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the listener for both icon rows, the direction-pad listener and a
 * ContactBridge endpoint all at once.
 */
public class PTZControlFragment extends DisplayFragment implements PTZControlContact.IView,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, JARemoteSensorV2.RemoteSensorActionListener, ContactBridge.Bridge {

    /**
     * Number of speed levels offered in the speed dialog, whose items carry the values 1 through
     * 8.
     */
    public static final int MAX_PTZ_SPEED_VALUE = 8;

    /**
     * 底部指示按钮显示区域
     */
    @BindView(R2.id.display_ptz_control_iv)
    ImageView mDisplayPtzControlIv;

    /**
     * 云台图标列表
     */
    @BindView(R2.id.display_ptz_control_rv)
    JARecyclerView mDisplayPtzControlRv;

    /**
     * 预置点、调节功能图标列表
     */
    @BindView(R2.id.display_ptz_control2_rv)
    JARecyclerView mDisplayPtzControl2Rv;
    /**
     * 云台方向控制区域
     */
    @BindView(R2.id.display_ptz_control_sensor_v)
    JARemoteSensorV2 mDisplayPtzControlSensorV;

    /**
     * 拉伸调节区域布局
     */
    @BindView(R2.id.display_ptz_adjust_sv)
    ScrollView mDisplayPtzAdjustSv;

    /**
     * 光学拉伸调节区域父容器
     */
    @BindView(R2.id.display_ptz_adjust_zoom_fl)
    FrameLayout mDisplayPtzAdjustZoomFl;
    /**
     * 光学拉伸调节标题
     */
    @BindView(R2.id.display_ptz_adjust_zoom_tv)
    TextView mDisplayPtzAdjustZoomTv;
    /**
     * 光学拉伸调节减按钮
     */
    @BindView(R2.id.display_ptz_adjust_zoom_dec_iv)
    ImageView mDisplayPtzAdjustZoomDecIv;
    /**
     * 光学拉伸调节加按钮
     */
    @BindView(R2.id.display_ptz_adjust_zoom_sub_iv)
    ImageView mDisplayPtzAdjustZoomSubIv;
    /**
     * 焦距调节区域父容器
     */
    @BindView(R2.id.display_ptz_adjust_focus_fl)
    FrameLayout mDisplayPtzAdjustFocusFl;
    /**
     * 焦距调节标题
     */
    @BindView(R2.id.display_ptz_adjust_focus_tv)
    TextView mDisplayPtzAdjustFocusTv;
    /**
     * 焦距调节减按钮
     */
    @BindView(R2.id.display_ptz_adjust_focus_dec_iv)
    ImageView mDisplayPtzAdjustFocusDecIv;
    /**
     * 焦距调节加按钮
     */
    @BindView(R2.id.display_ptz_adjust_focus_sub_iv)
    ImageView mDisplayPtzAdjustFocusSubIv;
    /**
     * 电子缩放调节标题
     */
    @BindView(R2.id.display_ptz_adjust_scale_tv)
    TextView mDisplayPtzAdjustScaleTv;
    /**
     * 电子缩放调节减按钮
     */
    @BindView(R2.id.display_ptz_adjust_scale_dec_iv)
    ImageView mDisplayPtzAdjustScaleDecIv;
    /**
     * 电子缩放调节加按钮
     */
    @BindView(R2.id.display_ptz_adjust_scale_sub_iv)
    ImageView mDisplayPtzAdjustScaleSubIv;

    /**
     * 预置点内容区域
     */
    @BindView(R2.id.display_ptz_preset_fl)
    FrameLayout mDisplayPtzPresetFl;

    /**
     * First icon row holds keys 45, 0 and 51, in that order, built once in initView.
     */
    private final List<FunctionViewInfo> mPTZFunctionList = new ArrayList<>();
    /**
     * Second icon row holds keys 48, 0 and 54; an entry's index here picks the indicator position,
     * for example 54 at index 2 of 3.
     */
    private final List<FunctionViewInfo> mPTZFunction2List = new ArrayList<>();
    private DisplayFunctionRecyclerAdapter mPTZFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mPTZFunction2Adapter;

    /**
     * Built on the first showPTZSpeedControlDialog call and reused afterwards, so null means it
     * has never been opened.
     */
    private MultiItemDialog mPTZSpeedDialog;
    /**
     * Host view that is told to expand the PTZ layout fully or to half height as panels open and
     * close.
     */
    private LiveControlContact.IView mLiveView;
    /**
     * Injected by setPTZPresenter and dereferenced in addPresenters, init and setUserVisibleHint,
     * so it has to be set before any of them runs.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * Called with a null dialog argument to ask the host to close this panel, from back handling
     * and from key 45.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Same object as mPTZPresetFragment, seen through the view interface; it is assigned only when
     * the preset panel is first opened.
     */
    private PTZControlContact.IView mPresetView;
    /**
     * Child fragment created lazily by togglePTZPresetPanel and hosted inside mDisplayPtzPresetFl.
     */
    private DisplayFragment mPTZPresetFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_ptz_ctrl_layout;
    }

    @Override
    protected void addPresenters() {
        // Adds whatever presenter the field holds at call time, so setPTZPresenter has to come
        // first.
        addToPresenters(mPTZControlPresenter);
    }

    @Override
    protected void init() {
        // Views are built before bridge registration because onContactAvailable toggles panels and
        // reads view visibility.
        initView();
        ContactBridge.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering mirrors the registration in init, so no bridge message reaches this
        // fragment after its views are gone.
        ContactBridge.unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter is enabled only while this page is visible to the user.
        mPTZControlPresenter.setEnabled(isVisibleToUser);
        if (isVisibleToUser) {
            mLiveView.showAllPTZLayout();
            // On becoming visible the adjust panel is the default: full layout, adjust panel
            // shown, key 54 pressed, indicator under it.
            mDisplayPtzAdjustSv.setVisibility(View.VISIBLE);
            // 54: 调节面板按钮
            mViewHelper.setPressStatus(54, true, true);
            updateIndicator(mPTZFunction2List.indexOf(mViewHelper.getFunctionView(54)), mPTZFunction2List.size());
        } else {
            // On hiding, only the preset panel is closed and key 48 released; the adjust panel
            // keeps its visibility.
            mDisplayPtzPresetFl.setVisibility(View.GONE);
            // 48: 预置点按钮
            mViewHelper.setPressStatus(48, false, true);
            mDisplayPtzControlIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to landscape publishes state; the dialog's showing flag is read before it
        // is dismissed, so the dismiss here cannot change what is sent.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            notifyPresetStatusChange(mPTZSpeedDialog != null && mPTZSpeedDialog.isShowing());
            if (mPTZSpeedDialog != null && mPTZSpeedDialog.isShowing()) {
                mPTZSpeedDialog.dismiss();
            }
        }
    }

    private void initView() {
        // Screen width feeds each adapter's auto layout.
        Size size = getScreenSize();

        mPTZFunctionList.add(mViewHelper.getFunctionView(45));
        mPTZFunctionList.add(mViewHelper.getFunctionView(0));
        mPTZFunctionList.add(mViewHelper.getFunctionView(51));
        mPTZFunction2List.add(mViewHelper.getFunctionView(48));
        mPTZFunction2List.add(mViewHelper.getFunctionView(0));
        // The 54 entry starts pressed because the adjust panel is the panel open by default.
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(54);
        functionViewInfo.setPressed(true);
        mPTZFunction2List.add(functionViewInfo);

        mPTZFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mPTZFunctionAdapter.setViewType(2);
        mPTZFunctionAdapter.setAutoLayout(1, size.getWidth());
        mPTZFunctionAdapter.setFunctionViewStateListener(this);
        mPTZFunctionAdapter.setData(mPTZFunctionList);

        mPTZFunction2Adapter = new DisplayFunctionRecyclerAdapter(getContext());
        mPTZFunction2Adapter.setViewType(2);
        mPTZFunction2Adapter.setAutoLayout(1, size.getWidth());
        mPTZFunction2Adapter.setFunctionViewStateListener(this);
        mPTZFunction2Adapter.setData(mPTZFunction2List);

        mDisplayPtzControlRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayPtzControlRv.setAdapter(mPTZFunctionAdapter);

        mDisplayPtzControl2Rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayPtzControl2Rv.setAdapter(mPTZFunction2Adapter);

        // Binding both adapters lets later setPressStatus calls by key redraw the matching icon in
        // whichever row holds it.
        mViewHelper.bindAdapter2View(mPTZFunctionAdapter);
        mViewHelper.bindAdapter2View(mPTZFunction2Adapter);

        // Unsupported zoom hides the whole zoom row; focus follows the same rule below, while
        // electronic scale is always shown.
        if (mPTZControlPresenter.isSupportZoom()) {
            mDisplayPtzAdjustZoomTv.setText(SrcStringManager.SRC_preview_ptz_optical_zoom);
            mDisplayPtzAdjustZoomDecIv.setImageResource(R.mipmap.narrow_normal_icon);
            mDisplayPtzAdjustZoomSubIv.setImageResource(R.mipmap.expand_normal_icon);
        } else {
            mDisplayPtzAdjustZoomFl.setVisibility(View.GONE);
        }

        if (mPTZControlPresenter.isSupportFocus()) {
            mDisplayPtzAdjustFocusTv.setText(SrcStringManager.SRC_preview_ptz_manual_focus);
            mDisplayPtzAdjustFocusDecIv.setImageResource(R.mipmap.narrow_normal_icon);
            mDisplayPtzAdjustFocusSubIv.setImageResource(R.mipmap.expand_normal_icon);
        } else {
            mDisplayPtzAdjustFocusFl.setVisibility(View.GONE);
        }

        mDisplayPtzAdjustScaleTv.setText(SrcStringManager.SRC_preview_ptz_electronic_zoom);
        mDisplayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_normal_icon);
        mDisplayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_normal_icon);

        mDisplayPtzControlSensorV.setListener(this);
        // The direction pad reports each action back through onActionChange.
        mDisplayPtzControlSensorV.setBackground(com.bravora.commonutils.R.mipmap.yuntai_bottom_show_icon);

        // Places the indicator under the pressed 54 entry, index 2 of a size-3 list.
        updateIndicator(mPTZFunction2List.indexOf(functionViewInfo), mPTZFunction2List.size());
    }

    @Override
    public boolean back(boolean systemBack) {
        // While visible, back asks the host to dismiss this panel and returns false without
        // delegating to the parent.
        if (getUserVisibleHint()) {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss(null);
            }
            return false;
        }
        return super.back(systemBack);
    }

    public void setLiveView(LiveControlContact.IView liveView) {
        mLiveView = liveView;
    }

    public void setPTZPresenter(PTZControlContact.Presenter controlPresenter) {
        mPTZControlPresenter = controlPresenter;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onSelectScreenChanged(boolean byUser, int previousIndex, int channel) {
        // The new channel goes to the presenter, and to the preset child only if that child has
        // already been created.
        mPTZControlPresenter.selectChannel(channel);
        if (mPTZPresetFragment != null) {
            mPTZPresetFragment.onSelectScreenChanged(byUser, previousIndex, channel);
        }
    }

    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo functionInfo, int position) {
        // Keys follow the inline labels; every branch, default included, returns true.
        switch (functionInfo.getKey()) {
            case 51: // 云台速度
                showPTZSpeedControlDialog();
                break;
            case 48: // 预置点
                togglePTZPresetPanel();
                break;

            case 45: // 收起云台面板
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(null);
                }
                break;
            case 54: // 调节面板
                togglePTZAdjustPanel();
                break;
            default:
                return true;
        }
        return true;
    }

    @Override
    public void onActionChange(int action) {
        // 15: 停止转动
        if (action != JARemoteSensorV2.ACTION_STOP) {
            mIDisplayView.getLogger().ptzControl();
        }
        // Each action maps one to one onto a presenter call; any action value not listed is
        // ignored.
        switch (action) {
            case JARemoteSensorV2.ACTION_UP:
                mPTZControlPresenter.moveUp();
                break;
            case JARemoteSensorV2.ACTION_DOWN:
                mPTZControlPresenter.moveDown();
                break;
            case JARemoteSensorV2.ACTION_LEFT:
                mPTZControlPresenter.moveLeft();
                break;
            case JARemoteSensorV2.ACTION_RIGHT:
                mPTZControlPresenter.moveRight();
                break;
            case JARemoteSensorV2.ACTION_STOP:
                mPTZControlPresenter.stop();
                break;
        }
    }

    /**
     * The empty handler still registers a click listener, which makes this area clickable, so taps
     * on it are handled here.
     */
    @OnClick(R2.id.display_ptz_control_fl)
    void onPTZAreaClicked() {
    }

    @OnTouch({R2.id.display_ptz_adjust_zoom_sub_iv, R2.id.display_ptz_adjust_zoom_dec_iv, R2.id.display_ptz_adjust_focus_dec_iv,
            R2.id.display_ptz_adjust_focus_sub_iv, R2.id.display_ptz_adjust_scale_dec_iv, R2.id.display_ptz_adjust_scale_sub_iv})
    boolean onPTZAdjustTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming here, so the matching
        // UP or CANCEL can stop the motion.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIDisplayView.getLogger().ptzControl();
                // Stops the parent from taking over the gesture while a button is held, so the
                // press lasts until the finger lifts.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The dec and sub buttons map to zoomOut and zoomIn, focusFar and focusNear, or
                // scaleOut and scaleIn, each swapping in its pressed icon.
                if (v.getId() == R.id.display_ptz_adjust_zoom_dec_iv) {
                    mPTZControlPresenter.zoomOut();
                    mDisplayPtzAdjustZoomDecIv.setImageResource(R.mipmap.narrow_click_icon);
                } else if (v.getId() == R.id.display_ptz_adjust_zoom_sub_iv) {
                    mPTZControlPresenter.zoomIn();
                    mDisplayPtzAdjustZoomSubIv.setImageResource(R.mipmap.expand_click_icon);
                } else if (v.getId() == R.id.display_ptz_adjust_focus_dec_iv) {
                    mPTZControlPresenter.focusFar();
                    mDisplayPtzAdjustFocusDecIv.setImageResource(R.mipmap.narrow_click_icon);
                } else if (v.getId() == R.id.display_ptz_adjust_focus_sub_iv) {
                    mPTZControlPresenter.focusNear();
                    mDisplayPtzAdjustFocusSubIv.setImageResource(R.mipmap.expand_click_icon);
                } else if (v.getId() == R.id.display_ptz_adjust_scale_dec_iv) {
                    mPTZControlPresenter.scaleOut();
                    mDisplayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_click_icon);
                } else if (v.getId() == R.id.display_ptz_adjust_scale_sub_iv) {
                    mPTZControlPresenter.scaleIn();
                    mDisplayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_click_icon);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // On release or cancel the normal icon is restored; zoom and focus end with stop(),
            // electronic scale with scaleStop().
            case MotionEvent.ACTION_UP:
                if (v.getId() == R.id.display_ptz_adjust_zoom_dec_iv) {
                    mDisplayPtzAdjustZoomDecIv.setImageResource(R.mipmap.narrow_normal_icon);
                    mPTZControlPresenter.stop();
                } else if (v.getId() == R.id.display_ptz_adjust_zoom_sub_iv) {
                    mDisplayPtzAdjustZoomSubIv.setImageResource(R.mipmap.expand_normal_icon);
                    mPTZControlPresenter.stop();
                } else if (v.getId() == R.id.display_ptz_adjust_focus_dec_iv) {
                    mDisplayPtzAdjustFocusDecIv.setImageResource(R.mipmap.narrow_normal_icon);
                    mPTZControlPresenter.stop();
                } else if (v.getId() == R.id.display_ptz_adjust_focus_sub_iv) {
                    mDisplayPtzAdjustFocusSubIv.setImageResource(R.mipmap.expand_normal_icon);
                    mPTZControlPresenter.stop();
                } else if (v.getId() == R.id.display_ptz_adjust_scale_dec_iv) {
                    mDisplayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_normal_icon);
                    mPTZControlPresenter.scaleStop();
                } else if (v.getId() == R.id.display_ptz_adjust_scale_sub_iv) {
                    mDisplayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_normal_icon);
                    mPTZControlPresenter.scaleStop();
                }
                // Gives interception back to the parent once the press is over.
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void togglePTZPresetPanel() {
        // Closing hides the panel, shrinks the host layout to half and hides the indicator.
        if (mDisplayPtzPresetFl.getVisibility() == View.VISIBLE) {
            mDisplayPtzPresetFl.setVisibility(View.GONE);
            mLiveView.showHalfPTZLayout();
            mDisplayPtzControlIv.setVisibility(View.INVISIBLE);
        } else {
            mDisplayPtzPresetFl.setVisibility(View.VISIBLE);
            mLiveView.showAllPTZLayout();
            // On first open the child gets the display view and presenter, is kept as mPresetView
            // and is added into the preset frame; later opens only mark it visible again.
            if (mPTZPresetFragment == null) {
                mPTZPresetFragment = new PTZPresetFragment();
                mPTZPresetFragment.setIDisplayView(mIDisplayView);
                ((PTZPresetFragment) mPTZPresetFragment).setPTZPresenter(mPTZControlPresenter);
                mPresetView = (PTZControlContact.IView) mPTZPresetFragment;
                ActivityUtils.addFragmentToActivity(getChildFragmentManager(), mPTZPresetFragment, R.id.display_ptz_preset_fl);
            } else {
                mPTZPresetFragment.setUserVisibleHint(true);
            }
            // The indicator moves under the 48 entry while the preset panel is open.
            updateIndicator(mPTZFunction2List.indexOf(mViewHelper.getFunctionView(48)), mPTZFunction2List.size());
        }
        // Whether the preset panel opened or closed, the adjust panel is closed and key 54
        // released, which keeps the two panels exclusive.
        if (mDisplayPtzAdjustSv.getVisibility() != View.GONE) {
            mDisplayPtzAdjustSv.setVisibility(View.GONE);
            mViewHelper.setPressStatus(54, false, true);
        }
    }

    private void togglePTZAdjustPanel() {
        // Mirrors togglePTZPresetPanel: closing shrinks the layout to half and hides the
        // indicator; opening expands it and moves the indicator under key 54.
        if (mDisplayPtzAdjustSv.getVisibility() == View.VISIBLE) {
            mDisplayPtzAdjustSv.setVisibility(View.GONE);
            mLiveView.showHalfPTZLayout();
            mDisplayPtzControlIv.setVisibility(View.INVISIBLE);
        } else {
            mDisplayPtzAdjustSv.setVisibility(View.VISIBLE);
            mLiveView.showAllPTZLayout();
            updateIndicator(mPTZFunction2List.indexOf(mViewHelper.getFunctionView(54)), mPTZFunction2List.size());
        }
        // Closes the preset panel if it is open, telling the child it is hidden and releasing key
        // 48.
        if (mDisplayPtzPresetFl.getVisibility() != View.GONE) {
            mPTZPresetFragment.setUserVisibleHint(false);
            mDisplayPtzPresetFl.setVisibility(View.GONE);
            mViewHelper.setPressStatus(48, false, true);
        }
    }

    @Override
    public void showPresetResult(final List<PTZPreset> presets, final String selectedName) {
        // Posts to the UI thread so the child's views are updated there whatever thread called;
        // the data passes straight through.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresetView.showPresetResult(presets, selectedName);
            }
        });
    }

    @Override
    public void showNewPresetCapture(final boolean changed, final String path) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresetView.showNewPresetCapture(changed, path);
            }
        });
    }

    @Override
    public void updateSpeedDialog(int speed) {
        // Before the dialog is first built there is nothing to update, and the call is ignored.
        if (mPTZSpeedDialog != null) {
            mPTZSpeedDialog.setPositionViaValue(speed);
        }
    }

    protected final void showPTZSpeedControlDialog() {
        if (mPTZSpeedDialog == null) {
            // Item i carries value i + 1 and a title made of the level string plus that number, so
            // i = 0 gives value 1 and i = 7 gives value 8.
            mPTZSpeedDialog = new MultiItemDialog(getContext(), 111);
            mPTZSpeedDialog.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int dialogType, MultiItemData source, int position) {
                    // A selected item sends its value to the presenter as the new speed.
                    mPTZControlPresenter.setSpeed(source.getValue());
                    return false;
                }
            });

            // On first creation the dialog is shown before its title and items are set.
            mPTZSpeedDialog.show();
            mPTZSpeedDialog.mTitleTv.setText(SrcStringManager.SRC_play_PTZ_speed_grade);
            List<MultiItemData> itemDataList = new ArrayList<>();
            for (int i = 0; i < MAX_PTZ_SPEED_VALUE; i++) {
                MultiItemData data = new MultiItemData();
                data.setValue(i + 1);
                data.setTitle(getSourceString(SrcStringManager.SRC_play_level) + (i + 1));
                itemDataList.add(data);
            }
            mPTZSpeedDialog.setData(itemDataList);
        }
        // configSpeed runs on every open, not only the first.
        mPTZControlPresenter.configSpeed();
        // The showing check avoids a second show right after first creation.
        if (!mPTZSpeedDialog.isShowing()) {
            mPTZSpeedDialog.show();
        }
    }

    private void updateIndicator(int index, int size) {
        // An index of -1, as indexOf gives for a missing entry, or one past the end leaves the
        // indicator untouched.
        if (index >= 0 && size >= 0 && index < size) {
            // The indicator is hidden first and shown again only after the posted step has placed
            // it.
            mDisplayPtzControlIv.setVisibility(View.INVISIBLE);
            // Posted so the widths are read after layout; if either width is still 0 the indicator
            // stays hidden.
            mDisplayPtzControlIv.post(new Runnable() {
                @Override
                public void run() {
                    int indicatorWidth = mDisplayPtzControlIv.getWidth();
                    int adjustLayoutWidth = mDisplayPtzAdjustSv.getWidth();
                    if (indicatorWidth <= 0 || adjustLayoutWidth <= 0) {
                        return;
                    }
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mDisplayPtzControlIv.getLayoutParams();
                    if (lp == null) {
                        return;
                    }
                    // Centres the indicator under slot index of equal slots across the adjust
                    // panel's width, with integer division first. For example, width 900, size 3,
                    // index 2 and indicator 40 give 300 * 2.5 - 20 = 730.
                    lp.setMarginStart((int) (adjustLayoutWidth / size * (index + 0.5f) - indicatorWidth * 1.0f / 2));
                    mDisplayPtzControlIv.setLayoutParams(lp);
                    mDisplayPtzControlIv.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Packs the preset panel's visibility and the speed dialog flag under the keys that
     * onContactAvailable reads.
     */
    private void notifyPresetStatusChange(boolean isSpeedDialogOpen) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ptz_preset_open", mDisplayPtzPresetFl.getVisibility() == View.VISIBLE);
        bundle.putBoolean("ptz_speed_open", isSpeedDialogOpen);

        ContactBridge.sendByStick(this, bundle);
    }

    @Override
    public Object onContactAvailable(Bundle params) {
        // A null bundle is ignored; the method returns null on every path.
        if (params == null) {
            return null;
        }
        boolean preOpen = params.getBoolean("ptz_preset_open", false);
        // 横竖屏切换时，预置点面板跟随另一侧
        if (preOpen != (mDisplayPtzPresetFl.getVisibility() == View.VISIBLE)) {
            togglePTZPresetPanel();
            mViewHelper.setPressStatus(48, preOpen, false);
        }
        // The speed dialog is opened or dismissed to match the sender's state.
        boolean speedOpen = params.getBoolean("ptz_speed_open", false);
        if (speedOpen) {
            showPTZSpeedControlDialog();
        } else if (mPTZSpeedDialog != null && mPTZSpeedDialog.isShowing()) {
            mPTZSpeedDialog.dismiss();
        }
        return null;
    }

    /**
     * No per-item layout work is needed.
     */
    @Override
    public void onFunctionViewLayout(View v, FunctionViewInfo functionViewInfo, int position) {

    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo functionViewInfo, int position, MotionEvent event) {
        // Returning false leaves icon touches unhandled here.
        return false;
    }

    @Override
    public String bridgeTag() {
        // Tag under which this fragment's bridge traffic is identified.
        return "PTZ_CHANGE";
    }

}
