package com.dalvafen.http.pojo.device;

/**
 * The third-party platform a device is bound to: which one ("2" LinkVisual, "3" OneNet), the
 * device's ID there and that platform's parameters.
 */
public class ThirdDeviceInfo {

    private String thirdChannel;

    private String thirdDeviceId;

    private ThirdParamLinkVisual thirdParam;

    public String getThirdChannel() {
        return thirdChannel;
    }

    public String getThirdDeviceId() {
        return thirdDeviceId;
    }

    public void setThirdDeviceId(String thirdDeviceId) {
        this.thirdDeviceId = thirdDeviceId;
    }

    public ThirdParamLinkVisual getThirdParam() {
        return thirdParam;
    }
}
