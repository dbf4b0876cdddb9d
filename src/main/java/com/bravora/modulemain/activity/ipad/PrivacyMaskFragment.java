/*
 * A settings fragment lets the user place up to four colored privacy mask rectangles over a live
 * video view and save them as the device's video cover areas. onCreateView must run first to bind
 * the views, then initBase attaches the device, reads the saved cover areas and calls initView,
 * which starts the video and asks for a thumbnail. Once a frame size is known, from the thumbnail
 * or from the stream starting, restoreData rebuilds the saved rectangles once. mData (list rows)
 * and mShadowRect (overlay views) are parallel lists kept index-aligned by addRect and deleteRect,
 * and the confirm button turns mData back into JSON.
 */
package com.bravora.modulemain.activity.ipad;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.video.GLVideoDisplay;
import com.app.jagles.view.OnGLDisplayCreateListener;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.ShadowRectView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.PrivacyMaskAdapter;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulesrc.SrcStringManager;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class PrivacyMaskFragment extends Fragment {

    private final String TAG = "PrivacyMask";

    /**
     * Limit on masks; addRect refuses more, and saveData sends it as the maximum region count.
     */
    private final int MAX_RECT = 4;

    protected MonitorDevice mDevice;

    protected Options mDeviceOption;

    protected SetOptionSession mSetSession;

    protected Context mContext;

    protected DeviceWrapper mDeviceWrapper;

    protected View mRootView;

    /**
     * Saved cover settings parsed in initBase; restoreData and initView read them.
     */
    List<RemoteInfo.DevCoverSetting> mDevCoverSettings = null;

    /**
     * One overlay view per mask, in the same order as mData, so index i in both lists refers to
     * the same mask.
     */
    private List<ShadowRectView> mShadowRect = new ArrayList<>();

    /**
     * List rows shown by mAdapter; an entry is only added inside addRect's posted runnable, so
     * this list can briefly be shorter than mShadowRect, never longer.
     */
    private List<PrivacyMaskInfo> mData;
    TextView mAddPrivacyMask;
    TextView mPrivacyDescriptionTv;
    TextView mPrivacyAddTv;
    @BindView(R.id.privacy_mask_color_one_bg_iv)
    ImageView mPrivacyMaskColorOneBgIv;
    @BindView(R.id.privacy_mask_color_one_iv)
    ImageView mPrivacyMaskColorOneIv;
    @BindView(R.id.privacy_mask_color_two_bg_iv)
    ImageView mPrivacyMaskColorTwoBgIv;
    @BindView(R.id.privacy_mask_color_two_iv)
    ImageView mPrivacyMaskColorTwoIv;
    @BindView(R.id.privacy_mask_color_three_bg_iv)
    ImageView mPrivacyMaskColorThreeBgIv;
    @BindView(R.id.privacy_mask_color_three_iv)
    ImageView mPrivacyMaskColorThreeIv;
    TextView mTitleTv;
    TextView mRightTv;
    LinearLayout mMaskBottomAddLl;
    @BindView(R.id.privacy_mask_ll)
    LinearLayout mPrivacyMaskLl;

    /**
     * The three color swatches and their highlight backgrounds, index-aligned with mColor.
     */
    private ImageView[] mColorItem;
    private ImageView[] mColorItemBg;

    FrameLayout mDisplayFl;
    GLVideoDisplay mGLDisplay;

    JARecyclerView mPrivacyMaskRv;
    private PrivacyMaskAdapter mAdapter;

    // 默认通道为0
    private int mCurrentChannel = 0;

    private AlertDialog mDeleteTipDialog;

    /**
     * Set in the GL create callback; onHiddenChanged does nothing with the stream until it is
     * true.
     */
    private boolean mDisplayCreated = false;

    /**
     * Guard that makes restoreData run at most once per initBase; it is also set when there was
     * nothing to restore.
     */
    private boolean mIsRestore = false;

    //当前选中的色块，未选中时为-1
    private int mCurrentIndex = -1;

    //视频画面的分辨率
    private int mImageW;
    /**
     * Both stay 0 until a thumbnail or the first played frame gives a size; adding a mask is
     * blocked while either is 0.
     */
    private int mImageH;

    /**
     * The three mask colors from resources; a mask's colorIndex picks one of them.
     */
    private int[] mColor;

    private SettingCallInfo settingCallInfo;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_privacy_mask_layout, null);
        ButterKnife.bind(this, mRootView);
        mTitleTv = mRootView.findViewById(R.id.common_title_tv);
        mRightTv = mRootView.findViewById(R.id.common_right_tv);
        mDisplayFl = mRootView.findViewById(R.id.display_container_fl);
        mGLDisplay = mRootView.findViewById(R.id.display_view);
        mPrivacyMaskRv = mRootView.findViewById(R.id.privacy_mask_rv);
        mMaskBottomAddLl = mRootView.findViewById(R.id.privacy_mask_bottom_add_ll);
        mAddPrivacyMask = mRootView.findViewById(R.id.add_privacy_mask_tv);
        mPrivacyDescriptionTv = mRootView.findViewById(R.id.privacy_description_tv);
        mPrivacyAddTv = mRootView.findViewById(R.id.privacy_add_tv);

        mAddPrivacyMask.setOnClickListener(addOnclick);
        mMaskBottomAddLl.setOnClickListener(addOnclick);
        mRightTv.setOnClickListener(onSureListener);

        // Color order here matches the swatch order below, so one index selects both a color and
        // its swatch.
        mColor = new int[]{getResources().getColor(R.color.src_c26), getResources().getColor(R.color.src_c27), getResources().getColor(R.color.src_c28)};
        mColorItem = new ImageView[]{mPrivacyMaskColorOneIv, mPrivacyMaskColorTwoIv, mPrivacyMaskColorThreeIv};
        mColorItemBg = new ImageView[]{mPrivacyMaskColorOneBgIv, mPrivacyMaskColorTwoBgIv, mPrivacyMaskColorThreeBgIv};

        return mRootView;
    }

    @Override
    public void onDestroy() {
        if (mDevice != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }

        // Listeners are cleared before DirectDestroy so the render no longer calls back into this
        // fragment.
        mGLDisplay.SetGestureListener(null);
        mGLDisplay.mRender.setGLDisplayCreateListener(null);
        mGLDisplay.mRender.DirectDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.privacy_mask_color_one_iv, R.id.privacy_mask_color_two_iv, R.id.privacy_mask_color_three_iv})
    public void onChangeColor(View view) {
        // Index 0 is also the fallback if the view matches none of the swatches.
        int index = 0;
        if (view == mPrivacyMaskColorOneIv) {
            index = 0;
        } else if (view == mPrivacyMaskColorTwoIv) {
            index = 1;
        } else if (view == mPrivacyMaskColorThreeIv) {
            index = 2;
        }
        mCurrentIndex = index;
        updateRectColor();
    }

    private void updateRectColor() {
        // Nothing to do with no chosen color or no masks; mCurrentIndex is only negative before
        // any color is chosen.
        if (mCurrentIndex < 0 || mData.size() == 0) {
            return;
        }

        // The chosen swatch grows from 16 dp to 18 dp and shows its background; the others shrink
        // back and hide it.
        for (int i = 0; i < mColorItem.length; i++) {
            ViewGroup.LayoutParams params = mColorItem[i].getLayoutParams();
            int size = DisplayUtil.dip2px(mContext, 16f);
            if (i == mCurrentIndex) {
                size = DisplayUtil.dip2px(mContext, 18f);
                mColorItemBg[i].setVisibility(View.VISIBLE);
            } else {
                mColorItemBg[i].setVisibility(View.GONE);
            }
            params.height = size;
            params.width = size;
            mColorItem[i].setLayoutParams(params);
        }

        // The chosen color is applied to every mask at once, both in the row data and on its
        // overlay view; indexing mShadowRect by mData's size works because mShadowRect is never
        // the shorter list.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setColorIndex(mCurrentIndex);

            // addAlpha makes the fill see-through so the video stays visible under the mask.
            mShadowRect.get(i).setBackgroundColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).setBorderColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).invalidate();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Before the display exists there is no render to show loading on, and the create callback
        // opens the stream itself.
        if (!mDisplayCreated) {
            return;
        }

        // Hiding stops stream 0 of channel 0 and showing reopens it, so video only plays while the
        // fragment is visible.
        if (hidden) {
            closeVideo();
        } else {
            mGLDisplay.ShowVideoLoading(0);
            mDevice.openStream(0, 0);
        }
    }

    private void initView() {
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set));

        mGLDisplay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费掉touch事件，return true，底部不接收
                return true;
            }
        });

        // Together with the touch listener above, this keeps the video fixed so the mask overlays
        // line up with the picture.
        mGLDisplay.setScrollEnable(false);

        mGLDisplay.mRender.setGLDisplayCreateListener(new OnGLDisplayCreateListener() {
            @Override
            public void onGLDisplayCreateCallBack(GL10 gl10, long l, int i, int i1) {
                // Once the GL surface exists, aspect ratio is kept, the render is tied to channel
                // 0's connection, and the stream is opened if connected or a connection is started
                // if neither connected nor connecting.
                mGLDisplay.SwitchPanoramaMode(0);
                mGLDisplay.mRender.enabledKeepAspect(true, 0);

                mGLDisplay.ShowVideoLoading(0);

                long[] connectCtxs = {mDevice.getConnectionContext(0)};
                mGLDisplay.mRender.setConnectCtxs(connectCtxs);
                if (mDevice.isConnected(0)) {
                    mDevice.openStream(0, 0);
                } else if (!mDevice.isConnecting(0)) {
                    mDevice.connect(0);
                }
                mDisplayCreated = true;

            }
        });
        initAdapter();

        mPrivacyDescriptionTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_privacy_Description));
        mPrivacyAddTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));
        mAddPrivacyMask.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));

        // If the first saved setting already has regions, the large bottom add button is swapped
        // for the small top one, as addRect does after the first mask.
        if (mDevCoverSettings != null && !mDevCoverSettings.isEmpty()
                && mDevCoverSettings.get(0).getRegions() != null && mDevCoverSettings.get(0).getRegions().size() > 0) {
            mMaskBottomAddLl.setVisibility(View.GONE);
            mAddPrivacyMask.setVisibility(View.VISIBLE);
        }

        //获取缩略图拿到分辨率大小
        ThumbManager.getInstance().getThumb(mDevice.getConnectKey(), mCurrentChannel, new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo thumb) {
                // The thumbnail only matters if PLAY_STARTED has not already supplied a size and
                // restored the masks.
                if (mIsRestore) {
                    return;
                }

                if (thumb != null && thumb.getSourceWidth() > 0 && thumb.getSourceHeight() > 0) {
                    mImageW = thumb.getSourceWidth();
                    mImageH = thumb.getSourceHeight();
                    restoreData();
                }
            }
        });
    }


    private void initAdapter() {

        if (mData == null) {
            mData = new ArrayList<>();
        }
        mAdapter = new PrivacyMaskAdapter(mContext, mData);
        mPrivacyMaskRv.setLayoutManager(new LinearLayoutManager(mContext));
        mPrivacyMaskRv.setAdapter(mAdapter);
        mPrivacyMaskRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The last row gets a 58 dp bottom gap and the others 8 dp.
                if (parent.getChildAdapterPosition(view) == mData.size() - 1) {
                    outRect.bottom = DisplayUtil.dip2px(mContext, 58f);
                } else {
                    outRect.bottom = DisplayUtil.dip2px(mContext, 8f);
                }
            }
        });
        mAdapter.setListener(mEditListener);
    }


    /**
     * This must run after onCreateView, because initView uses the bound views. The requestCode
     * parameter is ignored; channel sets mCurrentChannel. The saved masks (mDevCoverSettings) are
     * read from the device's options here, so that they can be restored.
     */
    public void initBase(int requestCode, DeviceWrapper deviceWrapper, int channel) {
        // Reset so the masks of this device are restored again after a new initBase.
        mIsRestore = false;

        this.mDeviceWrapper = deviceWrapper;
        this.mDevice = deviceWrapper.getDevice();
        mDevice.registerEventCallback(mDeviceEventCallback);
        mDeviceOption = mDevice.getOptions();
        // This session collects the changes; saveData writes the cover areas into it.
        mSetSession = mDeviceOption.restoreSession();
        mDevCoverSettings = JAGson.getInstance().fromJson(mDeviceOption.getVideoCoverAreas(true),
                new TypeToken<List<RemoteInfo.DevCoverSetting>>() {
                }.getType());

        this.mCurrentChannel = channel;

        this.initView();
    }

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public void onConnectChanged(final MonitorDevice device, final int state, final int channel) {
            // Events are ignored while the fragment is hidden, matching onHiddenChanged closing
            // the stream.
            if (isHidden()) {
                return;
            }

            // Views are only touched on the UI thread, since the callback may come from elsewhere.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (state) {
                        case JAConnectorV2.LINK_CONNECTED:
                            mGLDisplay.ShowVideoLoading(0);
                            device.openStream(0, 0);
                            break;
                        case JAConnectorV2.LINK_AUTH_FAILED:
                            mGLDisplay.HideVideoLoading(channel);
                            break;
                        // The first played frame gives the real video size; if the thumbnail has
                        // not restored the masks yet, this does it.
                        case JAConnectorV2.PLAY_STARTED:
                            if (!mIsRestore) {
                                mImageW = mGLDisplay.mRender.getFrameWidth(0);
                                mImageH = mGLDisplay.mRender.getFrameHeight(0);
                                restoreData();
                            }
                            break;

                        default:
                    }
                }
            });
        }

        @Override
        public int onRegisterParamGet() {
            return 1;
        }
    };

    private void closeVideo() {
        mDevice.closeStream(0, 0);
    }

    private void saveData() {
        // Each mask becomes one region carrying its center and size values from mData.
        List<RemoteInfo.Regions> regionsList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            RemoteInfo.Regions regions = new RemoteInfo.Regions();
            PrivacyMaskInfo info = mData.get(i);
            regions.setRegionX(info.getCenterX());
            regions.setRegionY(info.getCenterY());
            regions.setRegionW(info.getRectW());
            regions.setRegionH(info.getRectH());

            // For an opaque color toHexString gives eight digits, so substring(2) drops the alpha
            // byte; for example 0xFF336699 gives "ff336699", saved as "336699".
            String colorStr = Integer.toHexString(mColor[info.getColorIndex()]).substring(2);
            regions.setRegionColor(colorStr);
            regionsList.add(regions);
        }

        // A single setting for mCurrentChannel is sent; it is enabled only when at least one
        // region exists, so saving with no masks turns masking off.
        RemoteInfo.DevCoverSetting setting = new RemoteInfo.DevCoverSetting();
        setting.setChannelNum(mCurrentChannel);
        setting.setMaxRegion(MAX_RECT);
        setting.setEnabled(!regionsList.isEmpty());
        setting.setRegions(regionsList);

        List<RemoteInfo.DevCoverSetting> settingList = new ArrayList<>();
        settingList.add(setting);
        String jsonStr = JAGson.getInstance().toJson(settingList);
        mSetSession.setVideoCoverAreas(jsonStr);
    }

    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    private final ShadowRectView.OnTouchEventListener mTouchListener = new ShadowRectView.OnTouchEventListener() {
        @Override
        public void onRectChange(ShadowRectView rectView) {

            // Offsets are turned into percent of the shown picture area, measured from its
            // top-left corner; for example offset 150, min offset 50 and max width 400 give (150 -
            // 50) * 100 / 400 = 25. addRect applies the reverse formula.
            float centerX = (rectView.getOffsetX() - rectView.getMinOffsetX()) * 100 / rectView.getMaxWidth();
            float centerY = (rectView.getOffsetY() - rectView.getMinOffsetY()) * 100 / rectView.getMaxHeight();
            // Scale factors are multiplied by 100, so width and height are stored as percentages
            // too.
            float rectW = rectView.getRectScaleX() * 100;
            float rectH = rectView.getRectScaleY() * 100;
            // The changed view is found by identity; the row is only updated once addRect's
            // runnable has added its entry to mData.
            for (int i = 0; i < mShadowRect.size(); i++) {
                if (mShadowRect.get(i) == rectView) {
                    if (mData.size() <= i) {
                        return;
                    }
                    mData.get(i).setCenterX(centerX);
                    mData.get(i).setCenterY(centerY);
                    mData.get(i).setRectW(rectW);
                    mData.get(i).setRectH(rectH);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onClickEdit(ShadowRectView rectView) {
            // Status 1 is what new user-added masks and the list's edit action set; tapping edit
            // in that state moves the mask to status 2, and tapping in any other state asks to
            // delete it.
            if (rectView.getCurrentStatus() == 1) {
                rectView.switchStatus(2);
                int index = 0;
                // Index stays 0 if the view is not found in the list.
                for (int i = 0; i < mShadowRect.size(); i++) {
                    if (rectView == mShadowRect.get(i)) {
                        index = i;
                        break;
                    }
                }
                mData.get(index).setStatus(2);
                mAdapter.notifyItemChanged(index);
            } else {
                showDeleteTipDialog(rectView);
            }
        }
    };

    PrivacyMaskAdapter.OnEditListener mEditListener = new PrivacyMaskAdapter.OnEditListener() {
        @Override
        public void onEdit(int position) {
            // The list row, its data and its overlay view are all moved to status 1 together, so
            // the overlay and the row agree.
            mData.get(position).setStatus(1);
            mAdapter.notifyItemChanged(position);
            mShadowRect.get(position).switchStatus(1);
        }

        @Override
        public void onColorChange(int position, int colorIndex) {
            // One mask's color changes here, unlike updateRectColor, which recolors every mask.
            mData.get(position).setColorIndex(colorIndex);
            mAdapter.notifyItemChanged(position);
            mShadowRect.get(position).setBackgroundColor(addAlpha(mColor[colorIndex]));
            mShadowRect.get(position).setBorderColor(addAlpha(mColor[colorIndex]));
        }
    };


    private View.OnClickListener onSureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The changes are written to the session first, then the callback passed to
            // setSettingCallInfo is told; that callback must already be set.
            saveData();
            settingCallInfo.updateInfo(15);
        }
    };

    public View.OnClickListener addOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a known frame size the picture area cannot be worked out, so the tap is
            // ignored.
            if (mImageW == 0 || mImageH == 0) {
                return;
            }

            // Negative values mean a new mask of default size and place; the color is the chosen
            // one, or the first if none is chosen yet.
            addRect(true, -1, -1, -1, -1, mCurrentIndex < 0 ? 0 : mCurrentIndex);

        }
    };

    private void addRect(final boolean isEdit, final float x, final float y, final float w, final float h, final int colorIndex) {
        // The limit of 4 is checked against mShadowRect, which grows at once, not mData, which
        // only grows once the posted runnable runs.
        if (mShadowRect.size() >= MAX_RECT) {
            JAToast.show(mContext, getSourceString(SrcStringManager.SRC_devicesetting_privacy_area_Upper_limit));
            return;
        }
        // The overlay fills mDisplayFl, so once laid out its measured size is the size of the
        // video container.
        final ShadowRectView rectView = new ShadowRectView(mContext);
        rectView.setBackgroundColor(addAlpha(mColor[colorIndex]));
        rectView.setBorderColor(addAlpha(mColor[colorIndex]));
        // User-added masks start in status 1, restored ones in status 2.
        rectView.switchStatus(isEdit ? 1 : 2);
        // The runnable runs after the view is added and laid out, when its measured size is known.
        rectView.post(new Runnable() {
            @Override
            public void run() {
                float containerW = rectView.getMeasuredWidth();
                float containerH = rectView.getMeasuredHeight();

                // If the size is still unknown the runnable returns without adding a row, while
                // the overlay stays in mShadowRect.
                if (mImageW == 0 || mImageH == 0 || containerW == 0 || containerH == 0) {
                    return;
                }

                // 按画面比例计算画面在容器中的实际显示区域
                float scaleW = containerW;
                float scaleH = containerH;
                float containerValue = containerW * mImageH;
                float imageValue = containerH * mImageW;
                if (containerValue < imageValue) {
                    scaleH = containerValue / mImageW;
                } else if (containerValue > imageValue) {
                    scaleW = imageValue / mImageH;
                }
                rectView.setMaxWidth(scaleW);
                rectView.setMaxHeight(scaleH);

                // A mask can shrink to 20% of the picture width and 15% of its height.
                rectView.setMinWidth(rectView.getMaxWidth() * 0.2f);
                rectView.setMinHeight(rectView.getMaxHeight() * 0.15f);

                // The picture is centered in the container; in the example above the X offset is
                // 400 - 400 = 0 and the Y offset is 300 - 225 = 75.
                rectView.setMinOffsetX(containerW / 2 - scaleW / 2);
                rectView.setMinOffsetY(containerH / 2 - scaleH / 2);
                PrivacyMaskInfo info = new PrivacyMaskInfo();
                info.setCenterX(rectView.getMinOffsetX());
                info.setCenterY(rectView.getMinOffsetY());
                info.setRectW(rectView.getMinWidth());
                info.setRectH(rectView.getMinHeight());
                info.setColorIndex(colorIndex);
                info.setStatus(isEdit ? 1 : 2);

                // Each value of 0 or more is a percentage from saved data and is turned back into
                // pixels inside the picture area; a negative value keeps the value set above.
                if (x >= 0) {
                    float centerX = x / 100 * rectView.getMaxWidth() + rectView.getMinOffsetX();
                    rectView.setOffsetX(centerX);
                    info.setCenterX(centerX);
                }
                if (y >= 0) {
                    float centerY = y / 100 * rectView.getMaxHeight() + rectView.getMinOffsetY();
                    rectView.setOffsetY(centerY);
                    info.setCenterY(centerY);
                }
                if (w >= 0) {
                    float tempW = w / 100 * rectView.getMaxWidth();
                    rectView.setRectWidth(tempW);
                    info.setRectW(tempW);
                }
                if (h >= 0) {
                    float tempH = h / 100 * rectView.getMaxHeight();
                    rectView.setRectHeight(tempH);
                    info.setRectH(tempH);
                }

                // The row is only added here, after sizing, and resetRect then redraws the overlay
                // with the values just set.
                mData.add(info);
                mPrivacyMaskLl.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                rectView.resetRect();

                // The first mask added with no color chosen makes its color the chosen one and
                // updates the swatches.
                if (mCurrentIndex < 0) {
                    mCurrentIndex = colorIndex;
                    updateRectColor();
                }
            }
        });
        rectView.setListener(mTouchListener);
        // The overlay is added to the list before the runnable runs, so the limit check and the
        // label number already count it.
        mShadowRect.add(rectView);
        // The label is the mask's 1-based position.
        rectView.setContent(mShadowRect.size() + "");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mDisplayFl.addView(rectView, lp);

        // After the first mask, the large bottom add button is replaced by the small top one.
        if (mMaskBottomAddLl.getVisibility() == View.VISIBLE) {
            mMaskBottomAddLl.setVisibility(View.GONE);
            mAddPrivacyMask.setVisibility(View.VISIBLE);
        }
    }

    public void deleteRect(int index) {
        // Removing at the same index from mData and mShadowRect keeps the two lists aligned; index
        // must be valid in both.
        mData.remove(index);
        mAdapter.notifyItemRemoved(index);
        mAdapter.notifyDataSetChanged();

        if (mData.size() == 0) {
            mPrivacyMaskLl.setVisibility(View.GONE);
        }

        ShadowRectView rectView = mShadowRect.remove(index);
        // The remaining overlays are numbered again so labels stay 1-based and gap-free.
        for (int i = 0; i < mShadowRect.size(); i++) {
            ShadowRectView view = mShadowRect.get(i);
            view.setContent((i + 1) + "");
        }
        // The listener is cleared before the view is removed so it reports no more changes.
        rectView.setListener(null);
        mDisplayFl.removeView(rectView);
    }

    private void showDeleteTipDialog(final ShadowRectView rect) {
        // One dialog is reused; its listener is replaced on each call so it deletes the rectangle
        // tapped this time.
        if (mDeleteTipDialog == null) {
            mDeleteTipDialog = new AlertDialog(mContext);
        }
        mDeleteTipDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                if (view == mDeleteTipDialog.confirmBtn) {
                    int index = 0;
                    // The index is looked up when confirm is pressed, not when the dialog opens,
                    // and falls back to 0 if the rectangle is not found.
                    for (int i = 0; i < mShadowRect.size(); i++) {
                        if (rect == mShadowRect.get(i)) {
                            index = i;
                            break;
                        }
                    }
                    deleteRect(index);
                }
            }
        });
        // Button and message texts are set after show.
        mDeleteTipDialog.show();
        mDeleteTipDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mDeleteTipDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
        mDeleteTipDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_delete_area));
        mDeleteTipDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c29));
    }

    private int addAlpha(int color) {
        // The RGB bits are kept and the alpha byte is masked with 0x7B, so an opaque color gets
        // alpha 0x7B, 123 of 255.
        return color & 0X7BFFFFFF;
    }

    /**
     * Both the thumbnail callback and PLAY_STARTED can call this; synchronized and mIsRestore make
     * only the first call act.
     */
    private synchronized void restoreData() {
        if (mIsRestore) {
            return;
        }
        mIsRestore = true;
        if (mDevCoverSettings == null || mDevCoverSettings.isEmpty()) {
            return;
        }

        // Only the first setting that has regions is restored, because of the return after its
        // loop.
        for (RemoteInfo.DevCoverSetting setting : mDevCoverSettings) {
            final List<RemoteInfo.Regions> regions = setting.getRegions();
            if (regions == null || regions.size() == 0) {
                continue;
            }
            for (int i = 0; i < regions.size(); i++) {
                final PrivacyMaskInfo maskInfo = new PrivacyMaskInfo();
                maskInfo.setCenterX(regions.get(i).getRegionX());
                maskInfo.setCenterY(regions.get(i).getRegionY());
                maskInfo.setColorIndex(parseColorIndex(regions.get(i).getRegionColor()));
                maskInfo.setRectW(regions.get(i).getRegionW());
                maskInfo.setRectH(regions.get(i).getRegionH());
                // Each saved region is added on the UI thread because addRect creates and attaches
                // views; its values are passed on as the percentages addRect expects.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addRect(false, maskInfo.getCenterX(), maskInfo.getCenterY(), maskInfo.getRectW(), maskInfo.getRectH(), maskInfo.getColorIndex());
                    }
                });
            }
            return;
        }
    }

    private int parseColorIndex(String color) {
        // An empty color and a color matching no entry both give index 0.
        if (TextUtils.isEmpty(color)) {
            return 0;
        }

        for (int i = 0; i < mColor.length; i++) {
            // A saved six-digit color such as "336699" is found inside the full eight-digit hex
            // "FF336699" of the color it came from.
            String colorStr = Integer.toHexString(mColor[i]).toUpperCase();
            if (colorStr.contains(color.toUpperCase())) {
                return i;
            }
        }
        return 0;
    }
}
