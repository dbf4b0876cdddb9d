/*
 * Stand-in for the com.chenenyu.router library (not served by any registry): one navigation
 * request, built by Router.build and started by go.
 */
package com.chenenyu.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface IRouter {
    IRouter with(Bundle bundle);

    IRouter with(String key, Object value);

    IRouter requestCode(int requestCode);

    IRouter addFlags(int flags);

    IRouter setFlags(int flags);

    IRouter setData(Uri data);

    /** The intent for the route, or null when no module's table holds it. */
    Intent getIntent(Context context);

    void go(Context context);

    void go(Fragment fragment);
}
