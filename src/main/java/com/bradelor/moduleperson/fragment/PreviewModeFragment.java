/*
 * Shows a list of strings passed in the fragment arguments, places a check mark on the selected
 * row, and records a tapped row as an OK result. initData reads the list and the selected index
 * into fields, and the inner adapter and its holders read and update those same fields directly. A
 * tap changes the selection, redraws the list and sets the result, but it does not close the
 * screen. The screen closes through back press or onTop.
 */
package com.bradelor.moduleperson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class PreviewModeFragment extends PadBaseFragment {
    private static final String TAG = PreviewModeFragment.class.getSimpleName();
    /**
     * The caller supplies a string ArrayList under the data key and an int under the selected key,
     * and the chosen string is returned under the result key.
     */
    public static final String KEY_BUNDLE_DATA = "key_bundle_data";
    public static final String KEY_BUNDLE_SELECTED = "key_bundle_selected";
    public static final String KEY_BUNDLE_RESULT = "key_bundle_result";
    /**
     * These are resource ids passed to CommonItemDecoration, and the same padding id is used for
     * both of its inset arguments.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.recycleView)
    JARecyclerView mRecycleView;

    private List<String> mData;

    /**
     * This defaults to 0 when the argument is absent, and an index outside the list shows no check
     * mark on any row.
     */
    private int mSelectIndex;

    @Override
    public void onTop() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_preview_mode;
    }

    @Override
    public void initView() {
        bindBack();
        mCommonTitleTv.setText(getSourceString(SrcStringManager.SRC_person_setting_previreMode));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider colour, height and the two padding resources are passed in this order.
        mRecycleView.addItemDecoration(new CommonItemDecoration(getContext(),COL_DIVIDER,
                DIMEN_DIVIDER_HEIGHT,DIMEN_PADDING_LEFT,DIMEN_PADDING_LEFT));
        mRecycleView.setAdapter(new PreModeAdapter());
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments mData stays null, the adapter then reports zero items, and the
        // selected index keeps its default of 0.
        if (null != bundle){
            mData = bundle.getStringArrayList(KEY_BUNDLE_DATA);
            mSelectIndex = bundle.getInt(KEY_BUNDLE_SELECTED,0);
        }
    }

    @Override
    public boolean onBackPress() {
        // The screen is finished and the back press is reported as handled by returning true.
        finish();
        return true;
    }

    public class PreModeAdapter extends RecyclerView.Adapter<PreModeAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.person_activity_preview_mode_item_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // The value of i is always below mData.size(), because getItemCount takes the count
            // from the same list.
            viewHolder.itemTitleTv.setText(mData.get(i));
            // GONE rather than INVISIBLE removes the icon from the row layout on rows that are not
            // selected.
            viewHolder.itemCheckIv.setVisibility(i == mSelectIndex? View.VISIBLE:View.GONE);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter is safe to attach before initData has
            // run.
            return null == mData? 0 : mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R2.id.item_title_tv)
            TextView itemTitleTv;
            @BindView(R2.id.item_check_iv)
            ImageView itemCheckIv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binding in the constructor means each inflated row wires its views and its tap
                // handler exactly once.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R2.id.item_bg_ll)
            void onClickBg(View view){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout update is
                // pending, in which case the tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // For example, tapping row 2 sets mSelectIndex to 2 and puts mData.get(2) in the
                // result. The whole list is refreshed because both the old and the new check rows
                // change. setResult is called on every tap, so the last tap before leaving decides
                // the result.
                mSelectIndex = position;
                notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra(KEY_BUNDLE_RESULT,mData.get(mSelectIndex));
                setResult(Activity.RESULT_OK, intent);
            }
        }
    }
}
