package com.bravora.commonutils.odm;

import com.bravora.commonutils.odm.round2.JAAddDeviceKinds;
import com.bravora.commonutils.odm.round2.JABuildConfig;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.odm.round2.JALoginRegisterForgot;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.google.gson.JsonObject;

/**
 * The loaded ODM configuration, one bean per section of the configuration file. Gson fills the
 * instance fields from the file's top-level keys of the same names; {@link ODMUtil#initODM} stores
 * the result in {@link #mJAODMManager}, which stays null until then.
 */
public class JAODMManager {

    /**
     * The configuration in use, set once by ODMUtil.initODM at application start.
     */
    public static JAODMManager mJAODMManager;

    /**
     * First-round settings: bundles, verify strings, WeChat id, personal settings, push ids and
     * demo videos.
     */
    private JAODMConfigInfo jaodmConfigInfo;
    private JABuildConfig jaBuildConfig;
    private JAGeneral jaGeneral;
    private JALoginRegisterForgot jaLoginRegisterForgot;
    private JAPreviewPlayback jaPreviewPlayback;
    private JAHelp jaHelp;
    /** the help and feedback page's and the cloud store page's settings, handed to those pages as they are */
    private JsonObject jaHelpAndFeedBack;
    private JsonObject jaCloudStore;
    /** Kept as it is when the file has no such section. */
    private JAAddDeviceKinds jaAddDeviceKinds = new JAAddDeviceKinds();

    public JAODMConfigInfo getJaodmConfigInfo() {
        return jaodmConfigInfo;
    }

    public JABuildConfig getJaBuildConfig() {
        return jaBuildConfig;
    }

    public JAGeneral getJaGeneral() {
        return jaGeneral;
    }

    public JALoginRegisterForgot getJaLoginRegisterForgot() {
        return jaLoginRegisterForgot;
    }

    public JAPreviewPlayback getJaPreviewPlayback() {
        return jaPreviewPlayback;
    }

    public JAHelp getJaHelp() {
        return jaHelp;
    }

    public JsonObject getJaHelpAndFeedBack() {
        return jaHelpAndFeedBack;
    }

    public JsonObject getJaCloudStore() {
        return jaCloudStore;
    }

    public JAAddDeviceKinds getJaAddDeviceKinds() {
        return jaAddDeviceKinds;
    }
}
