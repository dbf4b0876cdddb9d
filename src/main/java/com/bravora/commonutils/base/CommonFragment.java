package com.bravora.commonutils.base;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bravora.commonutils.R;
import com.bravora.commonutils.odm.JAODMManager;

/**
 * Base of the fragments of every module: gives them the loaded ODM configuration, the theme colour
 * and their display strings, like {@link CommonActivity} does for activities.
 */
public class CommonFragment extends Fragment {

    /**
     * The ODM configuration, taken in onAttach; null if ODMUtil.initODM has not run.
     */
    protected JAODMManager mODMManager;

    /**
     * The theme colour as a colour value (not a resource id): the ODM themeColor when it is set
     * and valid, otherwise src_c1.
     */
    protected int mThemeColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mODMManager = JAODMManager.mJAODMManager;
        mThemeColor = context.getResources().getColor(R.color.src_c1);
        if (mODMManager != null && mODMManager.getJaodmConfigInfo() != null) {
            String themeColor = mODMManager.getJaodmConfigInfo().getThemeColor();
            if (!TextUtils.isEmpty(themeColor)) {
                try {
                    mThemeColor = Color.parseColor(themeColor);
                } catch (IllegalArgumentException ignored) {
                    // a malformed colour keeps the default
                }
            }
        }
    }

    /**
     * The text of a string resource, such as a SrcStringManager constant.
     */
    protected String getSourceString(@StringRes int resId) {
        return getResources().getString(resId);
    }
}
