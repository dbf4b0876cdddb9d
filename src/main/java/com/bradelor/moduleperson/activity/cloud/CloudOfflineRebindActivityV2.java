package com.bradelor.moduleperson.activity.cloud;

import com.chenenyu.router.annotation.Route;

/**
 * The offline rebind screen that the device list's prompt opens; the same screen as
 * CloudOfflineRebindActivity (the two bindings bind the same views).
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivityV2")
public class CloudOfflineRebindActivityV2 extends CloudOfflineRebindActivity {
}
