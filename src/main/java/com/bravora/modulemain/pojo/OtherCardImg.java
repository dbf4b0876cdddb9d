package com.bravora.modulemain.pojo;

/**
 * The server's answer of getOtherCardImg: the promotion picture of other carriers' 4G cards.
 */
public class OtherCardImg {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
