package com.bradelor.moduleperson.activity.help;

import android.os.Bundle;

import com.chenenyu.router.annotation.Route;

/**
 * Why a device is offline, which the device list's menu opens: the ODM file's help topic
 * "devicelist_Offline_help_view".
 */
@Route("com.bradelor.moduleperson.activity.help.OfflineHelpActivity")
public class OfflineHelpActivity extends HelpPageActivity {

    @Override
    protected Bundle helpArguments() {
        return odmTopic("devicelist_Offline_help_view");
    }
}
