/*
 * Backs a dialog's option list in a RecyclerView: addItem appends an entry with an icon, a label,
 * an optional description and its colour resources, then redraws the list. Each bound row gets a
 * click listener that passes the entry's text and type to the listener registered with
 * setLinstenering, if there is one. All rows use a single layout, so there is only one view type.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

public class ForStyleMoreDialogAdapter extends RecyclerView.Adapter {

    private List<ItemInfo> mItems = new ArrayList<>();
    private Context mContext;

    /**
     * May stay null, and taps are then ignored. It is read at tap time, so a listener set after
     * the rows are bound still receives clicks.
     */
    private ForStyleMoreItemOnClickLinstenering mListener;

    public void setLinstenering(ForStyleMoreItemOnClickLinstenering listener) {
        this.mListener = listener;
    }

    public ForStyleMoreDialogAdapter(Context context) {
        mContext = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ForStleHoolder(getView(R.layout.forstyle_dialog_adapter_item, viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ItemInfo info = mItems.get(i);
        ForStleHoolder holder = (ForStleHoolder) viewHolder;
        holder.icon.setImageResource(info.getImageID());
        holder.text.setText(info.getText());
        // A new listener is made on every bind and captures this position's info, so a recycled
        // row reports its current entry.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener == null) {
                    return;
                }
                mListener.onForStyleItemClick(info.getText(), info.getType());
            }
        });
        // An empty des hides the description view, so a recycled row shows no older
        // description. A null des throws here.
        if (!info.getDes().equals("")) {
            holder.des.setVisibility(View.VISIBLE);
            holder.des.setText(info.getDes());
            // Colour ids are applied only when above 0; with 0 the view keeps the colour it
            // already had, which on a recycled row may come from an earlier entry.
            if (info.getDesColor() > 0) {
                // desColor is a colour resource id resolved through the context's resources, while
                // desBgColor is handed to setBackgroundResource as a resource id.
                holder.des.setTextColor(mContext.getResources().getColor(info.getDesColor()));
            }
            if (info.getDesBgColor() > 0) {
                holder.des.setBackgroundResource(info.getDesBgColor());
            }
        } else {
            holder.des.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Inflates against parent for its layout params without attaching, since RecyclerView adds the
     * row itself.
     */
    protected final View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(this.mContext).inflate(layoutId, parent, false);
    }

    public class ForStleHoolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView text;
        TextView des;
        RelativeLayout layout;

        /**
         * Looks each child view up once by id so that every bind reuses the same references.
         */
        public ForStleHoolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
            des = itemView.findViewById(R.id.des);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Appends one entry at the end and redraws the whole list, so adding many entries redraws once
     * per call.
     */
    public void addItem(int type, int imageId, String text, String des, int desColor, int desBgColor) {
        ItemInfo info = new ItemInfo();
        info.setType(type);
        info.setImageID(imageId);
        info.setText(text);
        info.setDes(des);
        info.setDesColor(desColor);
        info.setDesBgColor(desBgColor);
        mItems.add(info);
        notifyDataSetChanged();
    }

    public void addItem(int type, int imageId, String text) {
        // Short form with an empty description and no colours, which hides the description view.
        addItem(type, imageId, text, "", 0, 0);
    }

    /**
     * The adapter never reads type itself; it is only carried back to the listener on a tap.
     */
    private class ItemInfo {
        private int type;
        private int imageId;
        private String text;
        private String des;
        private int desColor;
        private int desBgColor;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getImageID() {
            return imageId;
        }

        public void setImageID(int imageID) {
            imageId = imageID;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public int getDesColor() {
            return desColor;
        }

        public void setDesColor(int desColor) {
            this.desColor = desColor;
        }

        public int getDesBgColor() {
            return desBgColor;
        }

        public void setDesBgColor(int desBgColor) {
            this.desBgColor = desBgColor;
        }
    }

    /**
     * Receives the tapped entry's text and the type that was given to addItem.
     */
    public interface ForStyleMoreItemOnClickLinstenering {
        /**
         * type 使用者自定义解释
         */
        void onForStyleItemClick(String text, int type);
    }

}
