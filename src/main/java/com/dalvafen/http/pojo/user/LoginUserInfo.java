package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of the user calls. For getAdvertisementUrl, list holds the advertisements.
 */
public class LoginUserInfo extends BaseInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One advertisement: the address of its image and the address a click opens.
     */
    public static class ListBean {

        private String img_loadurl;

        private String img_skipurl;

        public String getImg_loadurl() {
            return img_loadurl;
        }

        public String getImg_skipurl() {
            return img_skipurl;
        }
    }
}
