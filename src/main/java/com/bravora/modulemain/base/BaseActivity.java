/*
 * Gives screens of this module a shared title bar: setting its text, restyling it for the ODM
 * look, and making its back area close the screen. setODMColor changes the title bar and, when
 * StatusBarUtils allows it, the status and navigation bars.
 */
package com.bravora.modulemain.base;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.TextUtilsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;

import java.util.Locale;

public class BaseActivity extends CommonActivity {
    /**
     * Needs a common_title_tv view in the current content, or the cast result is null and setText
     * throws.
     */
    protected void setBaseTitle(String title){
        ((TextView)findViewById(R.id.common_title_tv)).setText(title);
    }

    @Override
    public void setODMColor(View titleLayout) {
        // Without the ODM_STYLE flag the title bar and system bars keep their current styling.
        if (!ListConstants.ODM_STYLE){
            return;
        }
        TextView tvTitle = titleLayout.findViewById(R.id.common_title_tv);
        ImageView ivBack = titleLayout.findViewById(R.id.common_title_back_iv);
        ImageView ivMode = titleLayout.findViewById(R.id.common_title_right_iv);
        TextView tvRight = titleLayout.findViewById(R.id.common_title_right_tv);
        TextView tvLeft = titleLayout.findViewById(R.id.common_title_left_tv);
        // The bottom line is looked up from the whole activity, not from titleLayout, so it is
        // found even if it sits outside the passed layout. Each view is optional, hence the null
        // checks.
        View bottomLine = findViewById(R.id.common_title_bottom_line);

        if (tvTitle != null) {
            tvTitle.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        if (tvRight != null) {
            tvRight.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        if (tvLeft != null) {
            tvLeft.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        if (ivBack != null) {
            ivBack.setImageResource(R.mipmap.arrow_left);
        }
        if (bottomLine != null) {
            bottomLine.setVisibility(View.VISIBLE);
        }

        titleLayout.setBackgroundColor(Color.WHITE);
        // The white background above always applies. The status bar changes are skipped when
        // StatusBarUtils reports it unavailable.
        if (!StatusBarUtils.isStatusBarEnable(this)){
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(BaseActivity.this, true);
        StatusBarUtils.setTranslucentStatus(BaseActivity.this);
        StatusBarUtils.setStatusBarColor(BaseActivity.this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(BaseActivity.this, true);
        // Window.setNavigationBarColor exists only from API 21, so older devices keep their
        // default navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.common_utils_black));
        }
    }

    /**
     * Needs a common_title_back_fl view. findViewById returns null otherwise, and the listener
     * call throws.
     */
    protected void bindFinish(){
        View titleBackFl = findViewById(R.id.common_title_back_fl);
        titleBackFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // In right-to-left locales the back control is turned 180 degrees, so its arrow points
        // toward the start edge.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            titleBackFl.setRotation(180);
        }
    }
}
