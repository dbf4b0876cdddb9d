/*
 * Shows device groups as cards in a RecyclerView, picking one of seven card layouts by how many
 * channel thumbnails it holds, plus an add tile. onCreateViewHolder maps each view type to a
 * holder. The card holders share CardViewNVRHolder, which binds the common views, fills the group
 * name and thumbnails in handleItem, and reports clicks to the inherited item-changed listener
 * tagged with one of the TYPE_CLICK constants. Each concrete card holder only supplies its list of
 * thumbnail views through getThumbIvList, so the shared fill loop adapts to the slot count of its
 * layout.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class GroupRecyclerAdapterV2 extends DeviceBaseRecyclerAdapter {
    /** 点击了内容 */
    public static final int TYPE_CLICK_CONTENT = 1;
    /** 点击了功能1：删除 */
    public static final int TYPE_CLICK_DELETE = 2;
    /** 点击了功能2：编辑 */
    public static final int TYPE_CLICK_EDIT = 3;
    /** 点击了功能3：回放 */
    public static final int TYPE_CLICK_PLAYBACK = 4;

    public GroupRecyclerAdapterV2(Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null for any view type not listed below, so the data must use only these item
        // types.
        CommonViewHolder holder = null;
        switch (viewType) {
            // ITEM_CARD is paired with the single-thumbnail layout; each other card type maps to
            // the layout whose thumbnail count matches the number in its name.
            case ListItemInfo.ITEM_CARD:
                holder = new CardViewNVR1(getView(R.layout.main_item_group_card_nvr_1_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_4:
                holder = new CardViewNVR4(getView(R.layout.main_item_group_card_nvr_4_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_6:
                holder = new CardViewNVR6(getView(R.layout.main_item_group_card_nvr_6_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_8:
                holder = new CardViewNVR8(getView(R.layout.main_item_group_card_nvr_8_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_9:
                holder = new CardViewNVR9(getView(R.layout.main_item_group_card_nvr_9_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_16:
                holder = new CardViewNVR16(getView(R.layout.main_item_group_card_nvr_16_layout, parent));
                break;
            case ListItemInfo.ITEM_CARD_NVR_12:
                holder = new CardViewNVR12(getView(R.layout.main_item_group_card_nvr_12_layout, parent));
                break;
            case ListItemInfo.ITEM_ADD:
                holder = new AddViewHolder(getView(R.layout.main_item_group_add_layout, parent));
                break;
            default:
                break;
        }

        return holder;
    }

    /** 1 路通道布局 */
    public class CardViewNVR1 extends CardViewNVRHolder {

        /**
         * A one-element list keeps the single-thumbnail card on the same list-driven fill loop as
         * the larger grids.
         */
        @BindViews({R.id.item_thumb_iv_1})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR1(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /** 4 路通道布局 */
    public class CardViewNVR4 extends CardViewNVRHolder {

        /**
         * List order follows the ids, so slot index i in handleItem maps to item_thumb_iv_(i+1).
         */
        @BindViews({R.id.item_thumb_iv_1, R.id.item_thumb_iv_2, R.id.item_thumb_iv_3, R.id.item_thumb_iv_4})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR4(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /** 6 路通道布局 */
    public class CardViewNVR6 extends CardViewNVRHolder {

        @BindViews({R.id.item_thumb_iv_1, R.id.item_thumb_iv_2, R.id.item_thumb_iv_3, R.id.item_thumb_iv_4
                , R.id.item_thumb_iv_5, R.id.item_thumb_iv_6})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR6(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /** 8 路通道布局 */
    public class CardViewNVR8 extends CardViewNVRHolder {

        @BindViews({R.id.item_thumb_iv_1, R.id.item_thumb_iv_2, R.id.item_thumb_iv_3, R.id.item_thumb_iv_4
                , R.id.item_thumb_iv_5, R.id.item_thumb_iv_6, R.id.item_thumb_iv_7, R.id.item_thumb_iv_8})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR8(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /** 9 路通道布局 */
    public class CardViewNVR9 extends CardViewNVRHolder {

        @BindViews({R.id.item_thumb_iv_1, R.id.item_thumb_iv_2, R.id.item_thumb_iv_3, R.id.item_thumb_iv_4
                , R.id.item_thumb_iv_5, R.id.item_thumb_iv_6, R.id.item_thumb_iv_7, R.id.item_thumb_iv_8
                , R.id.item_thumb_iv_9})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR9(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /** 12 路通道布局 */
    public class CardViewNVR12 extends CardViewNVRHolder {

        @BindViews({R.id.item_thumb_iv_1, R.id.item_thumb_iv_2, R.id.item_thumb_iv_3, R.id.item_thumb_iv_4
                , R.id.item_thumb_iv_5, R.id.item_thumb_iv_6, R.id.item_thumb_iv_7, R.id.item_thumb_iv_8
                , R.id.item_thumb_iv_9, R.id.item_thumb_iv_10, R.id.item_thumb_iv_11, R.id.item_thumb_iv_12})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR12(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /** 16 路通道布局 */
    public class CardViewNVR16 extends CardViewNVRHolder {

        /**
         * With sixteen slots and a group of, say, 10 cameras, slots 10 to 15 show the default
         * thumbnail.
         */
        @BindViews({R.id.item_thumb_iv_1, R.id.item_thumb_iv_2, R.id.item_thumb_iv_3, R.id.item_thumb_iv_4
                , R.id.item_thumb_iv_5, R.id.item_thumb_iv_6, R.id.item_thumb_iv_7, R.id.item_thumb_iv_8
                , R.id.item_thumb_iv_9, R.id.item_thumb_iv_10, R.id.item_thumb_iv_11, R.id.item_thumb_iv_12
                , R.id.item_thumb_iv_13, R.id.item_thumb_iv_14, R.id.item_thumb_iv_15, R.id.item_thumb_iv_16})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR16(View itemView) {
            super(itemView);
        }

        @Override
        protected List<JAImageView> getThumbIvList() {
            return itemThumbIvs;
        }
    }

    /**
     * 组界面CardView Holder，如果增加多种item布局，同理也要定义新的Holder
     */
    public abstract class CardViewNVRHolder extends CommonViewHolder {

        @BindView(R.id.item_card_view)
        CardView itemCardView;
        @BindView(R.id.item_play_iv)
        ImageView itemPlayIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @Nullable
        @BindView(R.id.item_function_1_ll)
        LinearLayout itemFunc1Ll;
        @Nullable
        @BindView(R.id.item_function_1_tv)
        TextView itemFunc1Tv;
        @Nullable
        @BindView(R.id.item_function_2_ll)
        LinearLayout itemFunc2Ll;
        @Nullable
        @BindView(R.id.item_function_2_tv)
        TextView itemFunc2Tv;
        @Nullable
        @BindView(R.id.item_function_3_ll)
        LinearLayout itemFunc3Ll;
        @Nullable
        @BindView(R.id.item_function_3_tv)
        TextView itemFunc3Tv;

        public CardViewNVRHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the binding for the runtime class, so this call also fills
            // the subclass's itemThumbIvs list. That field must stay without an initializer,
            // because subclass field initializers run after this constructor returns and would
            // overwrite the bound list.
            ButterKnife.bind(this, itemView);

            // The labels are optional, so layouts without them skip the text instead of failing.
            if (null != itemFunc1Tv) {
                itemFunc1Tv.setText(SrcStringManager.SRC_delete);
            }

            if (null != itemFunc2Tv) {
                itemFunc2Tv.setText(SrcStringManager.SRC_edit);
            }

            if (null != itemFunc3Tv) {
                itemFunc3Tv.setText(SrcStringManager.SRC_devicelis_playback);
            }

        }

        /**
         * Assumes every card item is a DeviceWrapper; any other ListItemInfo subtype fails the
         * cast with a ClassCastException.
         */
        @Override
        protected void handleItem(ListItemInfo info, int position) {
            super.handleItem(info, position);
            DeviceWrapper deviceWrapper = (DeviceWrapper) info;
            DeviceGroupInfo groupInfo = deviceWrapper.getGroupInfo();

            itemNameTv.setText(groupInfo.getName());

            // Each thumbnail slot is filled by index. Slots at or past the group's camera count
            // get the default image, and earlier slots try the cached thumbnail for that camera's
            // connect key and channel. For example, a 4-slot card with a camera count of 2 looks
            // up thumbnails for cameras 0 and 1 and shows the default in slots 2 and 3.
            List<JAImageView> thumbIvList = getThumbIvList();
            for (int index = 0; index < thumbIvList.size(); index++) {
                JAImageView thumbIv = thumbIvList.get(index);
                if (index >= groupInfo.getCamera_count()) {
                    // Every slot gets an explicit load, even an empty one, so a recycled view
                    // never keeps an image from the card it showed before.
                    Glide.with(mContext).load(deviceWrapper.getDefaultThumbId()).centerCrop().into(thumbIv);
                    continue;
                }

                MonitorCamera camera = deviceWrapper.getDevice().getCamera(index);
                ThumbInfo thumbInfo = null;
                // A null camera leaves thumbInfo null, which falls through to the default image
                // below.
                if (null != camera) {
                    thumbInfo = ThumbManager.getInstance().getThumb(camera.getConnectKey(), camera.getChannel());
                }

                if (null != thumbInfo) {
                    // The default thumbnail is the placeholder while the cached file loads, and
                    // dontAnimate avoids a fade between them.
                    Glide.with(mContext).load(thumbInfo.getPath()).dontAnimate()
                            .placeholder(deviceWrapper.getDefaultThumbId()).into(thumbIv);
                } else {
                    Glide.with(mContext).load(deviceWrapper.getDefaultThumbId()).centerCrop().into(thumbIv);
                }
            }
        }

        /**
         * All four card click handlers share this pattern and differ only in the TYPE_CLICK value
         * passed to the listener.
         */
        @OnClick(R.id.item_card_view)
        void onItemClicked(View view) {
            // getAdapterPosition returns a negative value (NO_POSITION) when the holder is not
            // tied to a current adapter position, such as during removal or before layout updates.
            // In that case the click is dropped rather than indexing mData with -1.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0) {
                return;
            }

            // With no listener registered, the click is ignored.
            if (null != mOnItemChangedListener) {
                mOnItemChangedListener.onItemClicked(view, mData.get(adapterPosition), adapterPosition, TYPE_CLICK_CONTENT);
            }
        }

        /**
         * Reports TYPE_CLICK_DELETE; the adapter does not remove the item itself, and the listener
         * decides what happens.
         */
        @OnClick(R.id.item_function_1_ll)
        void onFunction1Clicked(View view) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0) {
                return;
            }

            if (null != mOnItemChangedListener) {
                mOnItemChangedListener.onItemClicked(view, mData.get(adapterPosition), adapterPosition, TYPE_CLICK_DELETE);
            }
        }

        @OnClick(R.id.item_function_2_ll)
        void onFunction2Clicked(View view) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0) {
                return;
            }

            if (null != mOnItemChangedListener) {
                mOnItemChangedListener.onItemClicked(view, mData.get(adapterPosition), adapterPosition, TYPE_CLICK_EDIT);
            }
        }

        @OnClick(R.id.item_function_3_ll)
        void onFunction3Clicked(View view) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0) {
                return;
            }

            if (null != mOnItemChangedListener) {
                mOnItemChangedListener.onItemClicked(view, mData.get(adapterPosition), adapterPosition, TYPE_CLICK_PLAYBACK);
            }
        }

        /**
         * Must return the bound list of thumbnail views in slot order; its size sets how many
         * slots handleItem fills.
         */
        protected abstract List<JAImageView> getThumbIvList();
    }

    /**
     * A tile whose label is set once in the constructor and whose click is reported like a card
     * body click.
     */
    public class AddViewHolder extends CommonViewHolder {

        @BindView(R.id.item_add_tv)
        TextView itemAddTv;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemAddTv.setText(SrcStringManager.SRC_device_add_group);
        }

        @OnClick(R.id.item_add_ll)
        void onAddClicked(View view) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0) {
                return;
            }

            // Uses TYPE_CLICK_CONTENT, the same value as a card body click, so the listener has to
            // tell the two apart by the item it receives.
            if (null != mOnItemChangedListener) {
                mOnItemChangedListener.onItemClicked(view, mData.get(adapterPosition), adapterPosition, TYPE_CLICK_CONTENT);
            }
        }
    }
}
