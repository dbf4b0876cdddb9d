/*
 * Reads the camera's cover settings and turns the first setting that has regions into areas. Each
 * area is kept twice at the same index: a PrivacyMaskInfo in mData, which PrivacyMaskAdapter
 * lists, and a ShadowRectView over the picture in mDisplayFl. Positions and sizes are stored in
 * percent of the picture and turned into pixels only after a view is laid out; dragging turns them
 * back into percent. Adding, clearing, recolouring and moving set mChanged, and only then does
 * leaving build one DevCoverSetting for mCurrentChannel and send it as JSON through a one-shot
 * save session.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.ShadowRectView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.PrivacyMaskAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The privacy mask of a camera channel (the phone screen of PrivacyMaskFragment's job): the
 * areas the camera keeps are drawn over the picture, areas are added (at most 4),
 * moved, coloured and cleared; back sends the areas when they changed.
 */
@Route("com.bravora.modulemain.activity.setting.PrivacyMaskActivity")
public class PrivacyMaskActivity extends BaseSettingActivity {

    /**
     * Upper bound on areas: add refuses a fifth, and the same value is sent as the setting's
     * maximum region count.
     */
    private static final int MAX_RECT = 4;

    FrameLayout mDisplayFl;
    JARecyclerView mPrivacyMaskRv;
    LinearLayout mMaskBottomAddLl;
    LinearLayout mPrivacyMaskAddLl;
    TextView mAddPrivacyMask;
    TextView mClearPrivacyMask;
    TextView mPrivacyDescriptionTv;
    TextView mPrivacyAddTv;
    LinearLayout mPrivacyMaskLl;
    ImageView mPrivacyMaskColorOneBgIv;
    ImageView mPrivacyMaskColorOneIv;
    ImageView mPrivacyMaskColorTwoBgIv;
    ImageView mPrivacyMaskColorTwoIv;
    ImageView mPrivacyMaskColorThreeBgIv;
    ImageView mPrivacyMaskColorThreeIv;
    JAGLSurfaceView mDisplayGlv;

    /** The areas, in percent of the picture. */
    private final List<PrivacyMaskInfo> mData = new ArrayList<>();
    /**
     * Views for the areas, index for index with mData; addRect and clear change both lists
     * together, and the touch listener relies on this to map a view back to its data with indexOf.
     */
    private final List<ShadowRectView> mShadowRect = new ArrayList<>();
    private PrivacyMaskAdapter mAdapter;
    /**
     * The three mask colours; indices 0 to 2 match mColorItemBg and the colour buttons in
     * onChangeColor, and an area stores only the index.
     */
    private int[] mColor;
    private ImageView[] mColorItemBg;
    /**
     * Colour index chosen last and used for new areas; after any colour change, all areas share
     * it.
     */
    private int mCurrentIndex = 0;
    /**
     * Set by each edit that alters what would be sent; selecting an area for editing leaves it
     * untouched.
     */
    private boolean mChanged;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_privacy_mask_layout);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.common_title_tv)).setText(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set));
        mClearPrivacyMask.setText(getSourceString(SrcStringManager.SRC_clear));
        mPrivacyDescriptionTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_privacy_Description));
        mPrivacyAddTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));
        mAddPrivacyMask.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));
        // This order fixes the colour indices stored in PrivacyMaskInfo and looked up by
        // parseColorIndex.
        mColor = new int[]{getResources().getColor(R.color.src_c26), getResources().getColor(R.color.src_c27), getResources().getColor(R.color.src_c28)};
        mColorItemBg = new ImageView[]{mPrivacyMaskColorOneBgIv, mPrivacyMaskColorTwoBgIv, mPrivacyMaskColorThreeBgIv};

        mAdapter = new PrivacyMaskAdapter(this, mData);
        mPrivacyMaskRv.setLayoutManager(new LinearLayoutManager(this));
        mPrivacyMaskRv.setAdapter(mAdapter);
        mAdapter.setListener(new PrivacyMaskAdapter.OnEditListener() {
            @Override
            public void onEdit(int position) {
                // The tapped row gets status 1 and every other area gets 2, both in the list and
                // on the picture.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setStatus(i == position ? 1 : 2);
                    mShadowRect.get(i).switchStatus(i == position ? 1 : 2);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onColorChange(int position, int colorIndex) {
            }
        });

        // restoreData runs only after the cover settings have been read into mDeviceOption.
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendCoverSetting(), new Runnable() {
            @Override
            public void run() {
                restoreData();
            }
        });
    }

    private void restoreData() {
        // The stored areas come back as JSON, a list of cover settings; a null parse leaves the
        // screen with no areas.
        List<RemoteInfo.DevCoverSetting> settings = JAGson.getInstance().fromJson(mDeviceOption.getVideoCoverAreas(true),
                new TypeToken<List<RemoteInfo.DevCoverSetting>>() {
                }.getType());
        if (settings == null) {
            return;
        }
        // Only the first setting with a non-empty region list is used, and the return after it
        // skips any later ones; each of its regions is added unselected (status 2).
        for (RemoteInfo.DevCoverSetting setting : settings) {
            if (setting.getRegions() == null || setting.getRegions().isEmpty()) {
                continue;
            }
            for (RemoteInfo.Regions regions : setting.getRegions()) {
                addRect(2, regions.getRegionX(), regions.getRegionY(), regions.getRegionW(), regions.getRegionH(),
                        parseColorIndex(regions.getRegionColor()));
            }
            // The colour of the first area becomes the current one, so new areas match what the
            // camera already has.
            mCurrentIndex = mData.get(0).getColorIndex();
            showColor();
            return;
        }
    }

    public void add() {
        // Example: with 4 areas the toast shows and nothing is added.
        if (mData.size() >= MAX_RECT) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_privacy_area_Upper_limit));
            return;
        }
        // Every existing area is deselected, so the new one, added with status 1, is the only one
        // selected.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setStatus(2);
            mShadowRect.get(i).switchStatus(2);
        }
        // A new area starts at the top-left corner and is 20 by 15 percent, which equals the
        // minimum size set in addRect.
        addRect(1, 0, 0, 20, 15, mCurrentIndex);
        mChanged = true;
    }

    public void clear() {
        if (mData.isEmpty()) {
            return;
        }
        // Each view loses its listener and leaves the picture; both lists are then emptied
        // together, keeping their indices paired.
        for (ShadowRectView rectView : mShadowRect) {
            rectView.setListener(null);
            mDisplayFl.removeView(rectView);
        }
        mShadowRect.clear();
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // With no areas left, the bottom add button shows again and the area list and colour row
        // hide.
        updateAddViews();
        mChanged = true;
    }

    /**
     * Any view other than the first two colour buttons selects colour 2.
     */
    public void onChangeColor(View view) {
        if (view == mPrivacyMaskColorOneIv) {
            mCurrentIndex = 0;
        } else if (view == mPrivacyMaskColorTwoIv) {
            mCurrentIndex = 1;
        } else {
            mCurrentIndex = 2;
        }
        showColor();
        // The colour applies to all areas at once, in the data and on screen; invalidate redraws
        // each view with it.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setColorIndex(mCurrentIndex);
            mShadowRect.get(i).setBackgroundColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).setBorderColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).invalidate();
        }
        mChanged = true;
    }

    /**
     * Only the chosen colour's background image is visible.
     */
    private void showColor() {
        for (int i = 0; i < mColorItemBg.length; i++) {
            mColorItemBg[i].setVisibility(i == mCurrentIndex ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Leaves at once when nothing changed; otherwise sends the areas and leaves when the camera
     * has answered.
     */
    public void onClickBack(View view) {
        if (!mChanged) {
            finish();
            return;
        }
        // Each area keeps its percent values as they are. The colour goes out as hex with the
        // first two digits dropped; for example, 0xFF112233 gives "ff112233" and then "112233".
        List<RemoteInfo.Regions> regionsList = new ArrayList<>();
        for (PrivacyMaskInfo info : mData) {
            RemoteInfo.Regions regions = new RemoteInfo.Regions();
            regions.setRegionX(info.getCenterX());
            regions.setRegionY(info.getCenterY());
            regions.setRegionW(info.getRectW());
            regions.setRegionH(info.getRectH());
            regions.setRegionColor(Integer.toHexString(mColor[info.getColorIndex()]).substring(2));
            regionsList.add(regions);
        }
        RemoteInfo.DevCoverSetting setting = new RemoteInfo.DevCoverSetting();
        setting.setChannelNum(mCurrentChannel);
        setting.setMaxRegion(MAX_RECT);
        // With all areas cleared, the setting is sent disabled with an empty region list.
        setting.setEnabled(!regionsList.isEmpty());
        setting.setRegions(regionsList);
        List<RemoteInfo.DevCoverSetting> settingList = new ArrayList<>();
        settingList.add(setting);
        // The dialog stays up while the one-shot save session sends the JSON list holding this
        // single setting.
        mSettingLoadingDialog.show();
        newSaveSession().closeAfterFinish().setVideoCoverAreas(JAGson.getInstance().toJson(settingList)).commit();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the title button; the view argument is not read.
        onClickBack(null);
    }

    /** Adds an area given in percent of the picture; its rectangle is placed once laid out. */
    private void addRect(int status, float x, float y, float w, float h, int colorIndex) {
        final PrivacyMaskInfo info = new PrivacyMaskInfo();
        info.setCenterX(x);
        info.setCenterY(y);
        info.setRectW(w);
        info.setRectH(h);
        info.setColorIndex(colorIndex);
        info.setStatus(status);
        mData.add(info);

        // Each view fills the picture frame and draws its rectangle inside it; its label is its
        // 1-based number, the list size after adding.
        final ShadowRectView rectView = new ShadowRectView(this);
        rectView.setBackgroundColor(addAlpha(mColor[colorIndex]));
        rectView.setBorderColor(addAlpha(mColor[colorIndex]));
        rectView.switchStatus(status);
        rectView.setListener(mTouchListener);
        mShadowRect.add(rectView);
        rectView.setContent(mShadowRect.size() + "");
        mDisplayFl.addView(rectView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Measured sizes are zero until layout, so the conversion waits for the view's post.
        // Example: x = 10 on a 1000-pixel-wide view gives an offset of 100 px, and w = 20 gives
        // 200 px, which is also the minimum width (20 percent).
        rectView.post(new Runnable() {
            @Override
            public void run() {
                float maxW = rectView.getMeasuredWidth();
                float maxH = rectView.getMeasuredHeight();
                rectView.setMaxWidth(maxW);
                rectView.setMaxHeight(maxH);
                rectView.setMinWidth(maxW * 0.2f);
                rectView.setMinHeight(maxH * 0.15f);
                rectView.setOffsetX(info.getCenterX() / 100 * maxW);
                rectView.setOffsetY(info.getCenterY() / 100 * maxH);
                rectView.setRectWidth(info.getRectW() / 100 * maxW);
                rectView.setRectHeight(info.getRectH() / 100 * maxH);
                rectView.resetRect();
            }
        });
        mAdapter.notifyDataSetChanged();
        updateAddViews();
    }

    private void updateAddViews() {
        boolean empty = mData.isEmpty();
        mMaskBottomAddLl.setVisibility(empty ? View.VISIBLE : View.GONE);
        mPrivacyMaskAddLl.setVisibility(empty ? View.GONE : View.VISIBLE);
        mPrivacyMaskLl.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private final ShadowRectView.OnTouchEventListener mTouchListener = new ShadowRectView.OnTouchEventListener() {
        @Override
        public void onRectChange(ShadowRectView rectView) {
            // Views not in the list and views not yet laid out are ignored, since a zero size
            // would divide by zero below.
            int i = mShadowRect.indexOf(rectView);
            if (i < 0 || rectView.getMaxWidth() == 0 || rectView.getMaxHeight() == 0) {
                return;
            }
            // Pixels back to percent: an offset of 300 px with a minimum offset of 0 on a 1000-px
            // view stores 30. Width and height come from the view's scale, so 0.25 stores 25.
            mData.get(i).setCenterX((rectView.getOffsetX() - rectView.getMinOffsetX()) * 100 / rectView.getMaxWidth());
            mData.get(i).setCenterY((rectView.getOffsetY() - rectView.getMinOffsetY()) * 100 / rectView.getMaxHeight());
            mData.get(i).setRectW(rectView.getRectScaleX() * 100);
            mData.get(i).setRectH(rectView.getRectScaleY() * 100);
            mChanged = true;
        }

        @Override
        public void onClickEdit(ShadowRectView rectView) {
            // Tapping an area toggles its status between 1 and 2 without touching the others; it
            // does not set mChanged, because nothing that is sent has changed.
            int i = mShadowRect.indexOf(rectView);
            if (i >= 0) {
                mData.get(i).setStatus(rectView.getCurrentStatus() == 1 ? 2 : 1);
                rectView.switchStatus(mData.get(i).getStatus());
                mAdapter.notifyItemChanged(i);
            }
        }
    };

    /**
     * Clears bits of the alpha byte: an opaque 0xFFRRGGBB becomes 0x7BRRGGBB, so the areas are
     * drawn partly see-through over the picture.
     */
    private int addAlpha(int color) {
        return color & 0X7BFFFFFF;
    }

    /**
     * Matches a colour read from the camera by substring against the upper-cased hex of each mask
     * colour, the reverse of onClickBack's format; null, empty or unmatched text gives index 0.
     */
    private int parseColorIndex(String color) {
        for (int i = 0; color != null && !color.isEmpty() && i < mColor.length; i++) {
            if (Integer.toHexString(mColor[i]).toUpperCase().contains(color.toUpperCase())) {
                return i;
            }
        }
        return 0;
    }
}
