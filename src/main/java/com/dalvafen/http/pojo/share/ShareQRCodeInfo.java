package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer that carries a token: the one of a sent bind or unbind code, to hand back with the
 * typed code.
 */
public class ShareQRCodeInfo extends BaseInfo {

    private String token;

    public String getToken() {
        return token;
    }
}
