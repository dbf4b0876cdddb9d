/*
 * Provides a device list adapter that reuses DeviceRecyclerAdapterV2's holders, inflates
 * alternative row layouts and sets all four status colors to one white resource.
 * onCreateViewHolder maps each item type to a holder and a layout. GatewayViewHolder passes a
 * gateway to an inner channel adapter shown as a two-column grid, and turns that adapter's clicks
 * into outer listener calls carrying the row position and an action code. GatwayDeviceDecoration
 * spaces the grid cells and mirrors the horizontal gaps in right-to-left locales.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

import java.util.Locale;

/**
 * 设备列表样式rv适配器
 */
public class DeviceRecyclerAdapterV3 extends DeviceRecyclerAdapterV2 implements ScrollTextView.NeedFocusCallBack {

    /**
     * These assignments run after super(context), so they replace any values the base constructor
     * stored. The connecting, online, offline and auth-failed states then share one color value.
     */
    public DeviceRecyclerAdapterV3(Context context) {
        super(context);
        mConnectingColor = context.getResources().getColor(R.color.src_white);
        mOnlineColor = context.getResources().getColor(R.color.src_white);
        mOfflineColor = context.getResources().getColor(R.color.src_white);
        mAuthFailColor = context.getResources().getColor(R.color.src_white);
    }

    /**
     * The add tile chooses among three layouts using two ListConstants flags, and ODM_ADD_ITEM
     * wins when both are set. A viewType not listed here leaves baseHolder null, and null is
     * returned.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CommonViewHolder baseHolder = null;
        switch (viewType) {
            case ListItemInfo.ITEM_CARD:
                baseHolder = new CardViewHolder(getView(R.layout.main_item_device_card_layout_forstyle, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_4:
                baseHolder = new CardViewNVR4(getView(R.layout.main_item_device_card_nvr_4_layout_forstyle, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_6:
                baseHolder = new CardViewNVR6(getView(R.layout.main_item_device_card_nvr_6_layout_forstyle, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_8:
                baseHolder = new CardViewNVR8(getView(R.layout.main_item_device_card_nvr_8_layout_forstyle, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_9:
                baseHolder = new CardViewNVR9(getView(R.layout.main_item_device_card_nvr_9_layout_forstyle, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_12:
                baseHolder = new CardViewNVR12(getView(R.layout.main_item_device_card_nvr_12_layout_forstyle, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_16:
                baseHolder = new CardViewNVR16(getView(R.layout.main_item_device_card_nvr_16_layout_forstyle, parent));
                break;
            case ListItemInfo.ITEM_CARD_GW:
                baseHolder = new GatewayViewHolder(getView(R.layout.main_item_device_gateway_layout_forstyle, parent));
                break;
            case ListItemInfo.ITEM_AD:
                baseHolder = new AdViewHolder(getView(R.layout.main_item_device_ad_layout, parent));
                break;
            case ListItemInfo.ITEM_ADD:
                if (ListConstants.ODM_ADD_ITEM) {
                    baseHolder = new AddViewODMHolder(getView(R.layout.main_item_device_add_odm_layout, parent));
                } else if (ListConstants.ODM_STYLE) {
                    baseHolder = new AddViewHolder(getView(R.layout.main_item_device_add_layout_forstyle, parent));
                } else {
                    baseHolder = new AddViewHolder(getView(R.layout.main_item_device_add_layout, parent));
                }
                break;
        }

        return baseHolder;
    }

    public class GatewayViewHolder extends DeviceViewHolder implements DeviceChannelItemRecyclerAdapter.OnChannelItemClickListener {

        @BindView(R2.id.item_card_recycler_view)
        JARecyclerView itemRecyclerView;
        public DeviceChannelItemRecyclerAdapter channelItemAdapter;

        /**
         * itemRecyclerView must already be bound when super(itemView) returns, because it is used
         * right after. The decoration only adds offsets under the GridLayoutManager set here.
         */
        public GatewayViewHolder(View itemView) {
            super(itemView);
            channelItemAdapter = new DeviceChannelItemRecyclerAdapter(mContext);
            channelItemAdapter.setOnChannelItemClickListener(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            itemRecyclerView.addItemDecoration(new GatwayDeviceDecoration(mContext));
            itemRecyclerView.setLayoutManager(gridLayoutManager);
            itemRecyclerView.setAdapter(channelItemAdapter);
        }

        @Override
        protected void handleItem(ListItemInfo itemInfo, int position) {
            DeviceWrapper deviceWrapper = (DeviceWrapper) itemInfo;
            handleBindTitle(deviceWrapper, null, itemNetworkTipIv, itemStateTv, itemNameTv);
            channelItemAdapter.bindDevice(deviceWrapper);
            channelItemAdapter.notifyDataSetChanged();
            super.handleItem(itemInfo, position);
        }

        @Override
        public void onChannelItemClicked(View view, int channelPosition) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no bound
            // position. The >= 0 check drops clicks that arrive then, and all clicks are dropped
            // when no listener is set.
            int itemPosition = getAdapterPosition();
            if (mOnItemChangedListener != null && itemPosition >= 0) {
                // The clicked view's id chooses the callback. The PIR switch reports its checked
                // state, the setting area sends code 2, the offline button sends its tag and
                // nothing when the tag is null, and any other view sends code 1. For example,
                // tapping channel 3's setting area in row 5 calls onChannelItemClicked(view,
                // mData.get(5), 5, 3, 2).
                if (view.getId() == R.id.pir_checkbox_cb) {
                    boolean isPirOpen = ((SwitchButton) view).isChecked();
                    mOnItemChangedListener.onItemCheckChanged(view, mData.get(itemPosition), channelPosition, isPirOpen, itemPosition);
                } else if (view.getId() == R.id.item_item_setting_ll) {
                    mOnItemChangedListener.onChannelItemClicked(view, mData.get(itemPosition), itemPosition, channelPosition, 2);
                } else if (view.getId() == R.id.item_offline_btn) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        // The tag must be an Integer; the (int) cast unboxes it and throws for any
                        // other type.
                        mOnItemChangedListener.onChannelItemClicked(view, mData.get(itemPosition), itemPosition, channelPosition, ((int) tag));
                    }
                } else {
                    mOnItemChangedListener.onChannelItemClicked(view, mData.get(itemPosition), itemPosition, channelPosition, 1);
                }
            }
        }
    }

    /**
     * Gives each grid cell half the divider on each inner side and no gap on the outer edges. It
     * adds the full divider above every row but the first and below the last row.
     */
    public class GatwayDeviceDecoration extends RecyclerView.ItemDecoration {

        private static final String TAG = "GatwayDeviceDecoration";
        private int mDividerHeight = 0;
        private Context mContext;
        private Paint mPaint;
        private int mDirection = -1;

        public GatwayDeviceDecoration(Context context) {
            mContext = context;
            mDividerHeight = mContext.getResources().getDimensionPixelSize(com.bravora.modulemain.R.dimen.common_utils_default_padding_4);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        }

        /**
         * Chains to the one-argument constructor, then replaces the default divider size with
         * dividerRes.
         */
        public GatwayDeviceDecoration(Context context, int dividerRes) {
            this(context);
            mDividerHeight = mContext.getResources().getDimensionPixelSize(dividerRes);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Lists not laid out by a GridLayoutManager keep the all-zero offsets set by the super
            // call.
            outRect.top = 0;

            if (parent.getLayoutManager() instanceof GridLayoutManager) {

                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

                int childPosition = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount();
                // Example with spanCount 2, 5 items and divider d in LTR. Position 0 is in row 0
                // and gets right d/2, and position 1 closes that row and gets left d/2. Position 4
                // is in row 2 and gets top d and right d/2, plus bottom d because 5 items fill 3
                // rows.
                int row = childPosition / spanCount;
                int rowNumber = row + 1;

                if (rowNumber > 1) {
                    outRect.top = mDividerHeight;
                }

                // In RTL locales the sides swap, so each half gap still faces the neighboring
                // cell.
                if (childPosition % spanCount == 0) {
                    if (mDirection == View.LAYOUT_DIRECTION_LTR) {
                        outRect.right = mDividerHeight / 2;
                    } else {
                        outRect.left = mDividerHeight / 2;
                    }
                } else if (childPosition == rowNumber * spanCount - 1) {
                    if (mDirection == View.LAYOUT_DIRECTION_LTR) {
                        outRect.left = mDividerHeight / 2;
                    } else {
                        outRect.right = mDividerHeight / 2;
                    }
                } else {
                    outRect.left = mDividerHeight / 2;
                    outRect.right = mDividerHeight / 2;
                }

                // The row count is itemCount / spanCount rounded up, so only the final row gets
                // the bottom gap, even when that row is partly filled.
                if (row == (itemCount % spanCount == 0 ? itemCount / spanCount : (itemCount / spanCount) + 1) - 1) {
                    outRect.bottom = mDividerHeight;
                }
            }
        }
    }
}
