package com.bravora.commonutils.odm.round2;

/**
 * The ODM settings of a web page that the app hosts (the cloud store, help and feedback): the
 * colour of its head (hex, with or without "#").
 */
public class JACloudStore {

    private String head_Bg;

    public String getHead_Bg() {
        return head_Bg;
    }
}
