/*
 * Stand-in for the WeChat app, which is not on the test host. The open SDK sends its requests only
 * to an installed WeChat whose certificate it knows: packageInfo() is that package, for the host's
 * package manager to list. When the user agrees to an app's login request, WeChat opens the app's <applicationId>.wxapi.WXEntryActivity with the open SDK's
 * message extras and a SendAuth response; this class builds that intent, so a run can hand the
 * app the answer that WeChat would send.
 */
package com.stub.wechat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WeChatApp {

    /** The package WeChat's messages come from. */
    public static final String PACKAGE = "com.tencent.mm";

    private static final String TOKEN_KEY = "wx_token_key";
    private static final String TOKEN = "com.tencent.mm.openapi.token";
    private static final String KEY_CONTENT = "_mmessage_content";
    private static final String KEY_SDK_VERSION = "_mmessage_sdkVersion";
    private static final String KEY_APP_PACKAGE = "_mmessage_appPackage";
    private static final String KEY_CHECKSUM = "_mmessage_checksum";

    /**
     * The WeChat package as the package manager lists it, signed with the certificate that the
     * open SDK checks (the SDK's own copy of it).
     */
    public static PackageInfo packageInfo() throws ReflectiveOperationException {
        java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        return info;
    }

    /**
     * WeChat's answer to the login request that the app sent it (the intent that started WeChat):
     * the SendAuth response carrying the request's state.
     */
    public static Intent answer(Context context, Intent request, int errCode, String code) {
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        return authResponse(context, errCode, code, req.state);
    }

    /**
     * The intent WeChat sends back for a login request.
     *
     * @param errCode BaseResp.ErrCode value: ERR_OK when the user agreed, ERR_USER_CANCEL,
     *                ERR_AUTH_DENIED and so on otherwise
     * @param code    the authorization code the app's server exchanges (null unless ERR_OK)
     * @param state   the state the app put in its request
     */
    public static Intent authResponse(Context context, int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);

        String content = "weixin://sendresp?appid=" + context.getPackageName();
        int sdkVersion = Build.SDK_INT;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXEntryActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        intent.putExtra(TOKEN_KEY, TOKEN);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_SDK_VERSION, sdkVersion);
        intent.putExtra(KEY_APP_PACKAGE, PACKAGE);
        // the message checksum, made by the open SDK's own message channel
        intent.putExtra(KEY_CHECKSUM, com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, PACKAGE));
        return intent;
    }
}
