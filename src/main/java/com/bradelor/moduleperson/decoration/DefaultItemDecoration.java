/*
 * A list divider for the person module that adds nothing of its own: the divider's height and
 * colour resources are handed unchanged to the common decoration of the same name.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * The person module's list divider: the common one.
 */
public class DefaultItemDecoration extends com.bravora.commonutils.decoration.DefaultItemDecoration {

    public DefaultItemDecoration(Context context, @DimenRes int heightRes, @ColorRes int colorRes) {
        super(context, heightRes, colorRes);
    }
}
