/*
 * Gives login screens a shared system-bar look: after the base activity is created, and only when
 * status-bar styling is enabled, it applies a white status bar with dark icons and a black
 * navigation bar.
 */
package com.dalvafen.modulelogin.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.bravora.commonutils.utils.StatusBarUtils;

public class BaseThemeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fits-system-windows is set before translucency so content is padded below the now
        // translucent bar. The navigation colour needs API 21 or later, so older devices skip it.
        if (StatusBarUtils.isStatusBarEnable(this)) {
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            StatusBarUtils.setStatusBarDarkTheme(this, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.BLACK);
            }
        }
    }
}
