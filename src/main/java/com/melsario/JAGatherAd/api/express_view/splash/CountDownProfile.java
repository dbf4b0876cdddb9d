package com.melsario.JAGatherAd.api.express_view.splash;

/**
 * What a splash view shows and opens: the image, the click sensitivity, the landing page, deep
 * link, WeChat mini program or app download, and the countdown length.
 */
public class CountDownProfile {
    public String src;
    public Double sensitivity;
    public String clickUrl;
    public String deepLinkUrl;
    public String we_chat_applicationId;
    public String we_chat_userName;
    public String we_chat_path;
    public String downloadUrl;
    public String downloadApkName;
    public String downloadApkIcon;
    public String downloadApkDeveloper;
    public String downloadApkVersion;
    public int countDownSeconds = 5;
}
