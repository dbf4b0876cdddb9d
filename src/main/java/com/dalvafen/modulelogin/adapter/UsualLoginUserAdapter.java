/*
 * Lists saved login users by name in a RecyclerView and reports taps on a row or on its remove
 * icon to a listener. setData must be called before the list is shown, because getItemCount and
 * onBindViewHolder read the list directly and would throw on null. A tap on the remove icon only
 * reports onItemRemove; the list changes only when removeData is called.
 */
package com.dalvafen.modulelogin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;

import java.util.List;

public class UsualLoginUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemOperationListener {
        void onItemUpdate(UsualLoginUserInfo entryInfo, boolean isNewEntry);

        void onItemClicked(UsualLoginUserInfo entryInfo);

        void onItemRemove(UsualLoginUserInfo entryInfo);
    }

    private Context mContext;

    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes show up on the next
     * notify.
     */
    private List<UsualLoginUserInfo> mData;

    private OnItemOperationListener mOnItemOperationListener;

    public UsualLoginUserAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the item layout's root are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.login_item_username, null);
        return new LoginUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoginUserViewHolder viewHolder = (LoginUserViewHolder) holder;
        UsualLoginUserInfo entryInfo = mData.get(position);
        viewHolder.mUserNameTv.setText(entryInfo.getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes the first entry equal to the argument, then returns the new first entry. For
     * example, from [A, B] removing A returns B, and from [B] removing B returns null. An entry
     * not in the list leaves it unchanged, but the adapter is still notified.
     */
    public UsualLoginUserInfo removeData(UsualLoginUserInfo entryInfo) {
        mData.remove(entryInfo);
        notifyDataSetChanged();
        if (mData.size() > 0) {
            return mData.get(0);
        } else {
            return null;
        }
    }

    /**
     * Does not notify the adapter, so a list swapped in after attachment shows only after the
     * caller triggers a refresh.
     */
    public void setData(List<UsualLoginUserInfo> data) {
        this.mData = data;
    }

    public void setOnItemOperationListener(OnItemOperationListener listener) {
        this.mOnItemOperationListener = listener;
    }

    /**
     * Non-static inner class, so it reads the adapter's current list and listener at click time.
     */
    class LoginUserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_name_tv)
        TextView mUserNameTv;

        public LoginUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // Both the row and its remove icon route here; the view id decides the action.
        @OnClick({R2.id.item_login_user_ll, R2.id.item_remove_iv})
        void onItemClicked(View view) {
            // The position is -1 while the holder is pending layout or removed, and the list may
            // have shrunk since binding; either case ignores the tap.
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            UsualLoginUserInfo entryInfo = mData.get(position);
            // With no listener set, taps are ignored.
            if (mOnItemOperationListener != null) {
                if (view.getId() == R.id.item_remove_iv) {
                    mOnItemOperationListener.onItemRemove(entryInfo);
                } else {
                    mOnItemOperationListener.onItemClicked(entryInfo);
                }
            }
        }
    }
}
