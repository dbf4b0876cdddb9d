package com.dalvafen.http.pojo.device;

/**
 * Third-party parameters of a device: the master key its platform links it with.
 */
public class ThirdParamLinkVisual {

    private String masterKey;

    private String productKey;

    private String deviceName;

    public String getMasterKey() {
        return masterKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
