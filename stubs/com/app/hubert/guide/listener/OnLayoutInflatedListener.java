/*
 * Stand-in for the NewbieGuide library's page listener (see NewbieGuide): hears the page's
 * layout once it is over the screen.
 */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {

    void onLayoutInflated(View view, Controller controller);
}
