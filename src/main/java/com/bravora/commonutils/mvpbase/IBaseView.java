package com.bravora.commonutils.mvpbase;

import android.content.Context;

/**
 * The view side of a presenter: an activity or fragment that shows what the presenter decides.
 */
public interface IBaseView {

    Context getContext();
}
