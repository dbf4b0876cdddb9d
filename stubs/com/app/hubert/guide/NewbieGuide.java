/*
 * Stand-in for the NewbieGuide library (not served by a registry), written from the callers in
 * this project: with(activity) starts a Builder of the guide's pages.
 */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
