/*
 * A dialog for choosing a list layout. Tapping a row maps the clicked view's id to one of the
 * TYPE_ constants and sends it in a local broadcast with action DIALOG_ACTION, as an int extra
 * under DIALOG_CONTENT. The dialog then dismisses itself. Receivers must register for
 * DIALOG_ACTION with LocalBroadcastManager to get the choice.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

public class SelectLayoutDialog extends CommonDialog {
    private static final String TAG = "SelectLayoutDialog";

    /**
     * Receivers filter on this action and read the chosen TYPE_ value as an int extra under
     * DIALOG_CONTENT.
     */
    public static final String DIALOG_ACTION = "dialog_select_item";
    public static final String DIALOG_CONTENT = "dialog_content";

    public static final int TYPE_CARD = 0;
    public static final int TYPE_LINEAR = 1;
    public static final int TYPE_GRID = 2;
    public static final int TYPE_STAGGERED = 3;
    public static final int TYPE_DEVELOPER = 4;

    @BindView(R2.id.dialog_staggered_tv)
    TextView dialogStaggeredTv;
    @BindView(R2.id.dialog_staggered_line_view)
    View lineStaggeredView;

    public SelectLayoutDialog(@NonNull Context context) {
        super(context);
    }

    public SelectLayoutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @SuppressWarnings("all")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_dialog_select_layout);
        // Binding must follow setContentView, because the lookup runs on the window's decor view;
        // both fields are null until then.
        ButterKnife.bind(this);

        // The staggered row and its divider are hidden, so the user is never offered that choice.
        dialogStaggeredTv.setVisibility(View.GONE);
        lineStaggeredView.setVisibility(View.GONE);

    }

    @OnClick({R2.id.dialog_card_tv, R2.id.dialog_linear_tv, R2.id.dialog_staggered_tv, R2.id.dialog_grid_tv, R2.id.dialog_developer_tv})
    void onClickItem(View view) {
        int viewId = view.getId();
        Intent dialogIntent = new Intent(DIALOG_ACTION);
        Bundle bundle = new Bundle();
        // TYPE_CARD is the fallback, so an id matching no branch sends 0. For example, tapping
        // dialog_grid_tv sends 2.
        int value = TYPE_CARD;
        if (viewId == R.id.dialog_linear_tv)
            value = TYPE_LINEAR;
        else if (viewId == R.id.dialog_staggered_tv)
            value = TYPE_STAGGERED;
        else if (viewId == R.id.dialog_grid_tv)
            value = TYPE_GRID;
        else if (viewId == R.id.dialog_card_tv)
            value = TYPE_CARD;
        else if (viewId == R.id.dialog_developer_tv)
            value = TYPE_DEVELOPER;

        bundle.putInt(DIALOG_CONTENT, value);
        dialogIntent.putExtras(bundle);
        // The broadcast stays inside the app process, and the dialog is dismissed only after
        // sending.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(dialogIntent);
        dismiss();
    }

}
