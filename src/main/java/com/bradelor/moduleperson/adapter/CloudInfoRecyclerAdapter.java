/*
 * Backs a simple list of text rows, each with an arrow that is flipped for right-to-left locales.
 * addHelpItem adds rows and removeItem removes them by text; neither notifies the RecyclerView, so
 * the caller must do that after its changes. clearItemList empties the list and sends the
 * notification itself. A tap on a row goes through CloudInfoHolder.onClickItem to the listener set
 * with setOnItemClickListener, which receives the row's HelpItemInfo and position.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CloudInfoRecyclerAdapter extends RecyclerView.Adapter {

    private List<HelpItemInfo> mHelpItemInfoList;
    private Context mContext;

    public CloudInfoRecyclerAdapter(Context context) {
        this.mContext = context;
        mHelpItemInfoList = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CloudInfoHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_ll, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CloudInfoHolder cloudInfoHolder = (CloudInfoHolder) holder;
        HelpItemInfo item = mHelpItemInfoList.get(position);
        // Only the text is bound here; the arrow's rotation is set once, when the holder is
        // created.
        cloudInfoHolder.mTitleTv.setText(item.getText());
    }

    @Override
    public int getItemCount() {
        return mHelpItemInfoList.size();
    }



    //--------------------------------------------------成员方法区--------------------------------------------------
    public void addHelpItem(String text) {
        // Appends to the end and accepts duplicate texts.
        HelpItemInfo item = new HelpItemInfo();
        item.setText(text);
        mHelpItemInfoList.add(item);
    }

    public void removeItem(String text) {
        // Removes only the first row whose text equals the argument. Later rows with the same text
        // stay, and when nothing matches the list is left unchanged.
        for (int i = 0; i < mHelpItemInfoList.size(); i++) {
            if (mHelpItemInfoList.get(i).getText().equals(text)) {
                mHelpItemInfoList.remove(i);
                break;
            }
        }
    }

    public void clearItemList() {
        mHelpItemInfoList.clear();
        notifyDataSetChanged();
    }











    //--------------------------------------------------item方法区--------------------------------------------------
    public class CloudInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.help_title_tv)
        TextView mTitleTv;
        @BindView(R2.id.help_item_ll)
        LinearLayout mItemLL;

        public CloudInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The direction is read from the default locale when the holder is built, and recycled
            // holders keep that arrow rotation.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                //从右到左的语言则反转箭头
                View arrowView = itemView.findViewById(R.id.help_arrow_iv);
                // If the layout has no arrow view, nothing is rotated.
                if (null != arrowView) {
                    arrowView.setRotation(180);
                }
            }
        }

        @OnClick(R2.id.help_item_ll)
        void onClickItem(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition can be negative while a row is being removed or a layout is
            // pending, and the list can change without a notification, so out-of-range taps are
            // dropped.
            if(position < 0 || position >= mHelpItemInfoList .size()) {
                return;
            }
            // Without a listener, taps do nothing.
            if (mOnItemClickListener != null ) {
                mOnItemClickListener.onItemClick(view, mHelpItemInfoList.get(position), position);
            }
        }
    }

    public static class HelpItemInfo {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    //--------------------------------------------------item点击方法区--------------------------------------------------
    public interface onItemClickListener {
        void onItemClick(View view, HelpItemInfo helpItemInfo, int position);
    }

    /**
     * Read at tap time, so a listener set after rows are bound still receives their taps.
     */
    private onItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
