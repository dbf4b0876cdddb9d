package com.bravora.commonutils.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Helpers of activities and their fragments.
 */
public class ActivityUtils {

    /**
     * Adds the fragment to the container now.
     */
    public static void addFragmentToActivity(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        manager.beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
    }
}
