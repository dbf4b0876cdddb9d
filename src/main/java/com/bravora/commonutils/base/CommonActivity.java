package com.bravora.commonutils.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;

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
     * The text of a string resource, such as a SrcStringManager constant.
     */
    protected String getSourceString(@StringRes int resId) {
        return getResources().getString(resId);
    }
}
