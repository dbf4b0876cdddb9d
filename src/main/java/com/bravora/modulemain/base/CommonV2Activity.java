package com.bravora.modulemain.base;

import android.graphics.Color;

import com.bravora.commonutils.utils.StatusBarUtils;

/**
 * The service-map screens' base: the module's title bar helpers and the white status bar of the
 * ODM style.
 */
public class CommonV2Activity extends BaseActivity {

    /**
     * A white status bar with dark icons over the content, where the phone allows it.
     */
    protected void initStatusBar() {
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }
}
