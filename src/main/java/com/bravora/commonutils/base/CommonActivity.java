package com.bravora.commonutils.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bravora.commonutils.odm.JAODMManager;

/**
 * Base of the activities of every module: gives them the loaded ODM configuration and their
 * display strings.
 */
public class CommonActivity extends AppCompatActivity {

    /**
     * The ODM configuration, taken in onCreate; null if ODMUtil.initODM has not run.
     */
    protected JAODMManager mODMManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mODMManager = JAODMManager.mJAODMManager;
    }

    /**
     * Gives a title bar the colours of the ODM style. The title bars keep their default colours
     * here; module bases that know their title ids restyle them.
     */
    public void setODMColor(View titleLayout) {
    }

    /**
     * The text of a string resource, such as a SrcStringManager constant.
     */
    protected String getSourceString(@StringRes int resId) {
        return getResources().getString(resId);
    }
}
