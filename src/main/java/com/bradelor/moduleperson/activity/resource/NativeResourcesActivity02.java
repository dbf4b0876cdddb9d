package com.bradelor.moduleperson.activity.resource;

import com.chenenyu.router.annotation.Route;

/**
 * The album screen that the route table's nativeResourcesActivity key opens: NativeResourcesActivity,
 * whose binding it uses.
 */
@Route("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
public class NativeResourcesActivity02 extends NativeResourcesActivity {
}
