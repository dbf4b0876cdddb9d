package com.dalvafen.http.pojo.device;

/**
 * Third-party parameters of a device: the master key its platform links it with.
 */
public class ThirdParamLinkVisual {

    private String masterKey;

    public String getMasterKey() {
        return masterKey;
    }
}
