package com.bravora.commonutils.mvpbase;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * The view side of a presenter: an activity or fragment that shows what the presenter decides.
 */
public interface IBaseView {

    Context getContext();

    void showToast(@StringRes int resId);

    void showToast(String msg);
}
