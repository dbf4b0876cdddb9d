package com.bradelor.moduleperson.activity.cloud;

import com.chenenyu.router.annotation.Route;

/**
 * The rebind screen that the device list's migration prompt opens; the same screen as
 * CloudRebindActivity (the two bindings bind the same views).
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRebindActivityV2")
public class CloudRebindActivityV2 extends CloudRebindActivity {
}
