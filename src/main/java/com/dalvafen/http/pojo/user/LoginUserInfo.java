package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of the user calls; each call fills only its own fields:
 * <ul>
 * <li>login, setUserPassword, loginByOAuth: access_token, expires_in, esee_user (and
 * iotChannelParam when an IoT channel was asked for);</li>
 * <li>the web login page: access_token, expire_in, email;</li>
 * <li>getCognitoUrl: point_url;</li>
 * <li>getWeChatInfo: wechat_open_access_token, openid, unionid, nickname, headimgurl;</li>
 * <li>getAdvertisementUrl: list.</li>
 * </ul>
 */
public class LoginUserInfo extends BaseInfo {

    private String access_token;

    /**
     * Lifetime of access_token in seconds.
     */
    private long expires_in;

    /**
     * Lifetime of access_token in seconds, as the web login page names it.
     */
    private long expire_in;

    /**
     * The app account's user name.
     */
    private String esee_user;

    /**
     * The account's user name, as the web login page names it.
     */
    private String email;

    private IotChannelParam iotChannelParam;

    /**
     * The address of the web login page.
     */
    private String point_url;

    private String wechat_open_access_token;

    private String openid;

    private String unionid;

    private String nickname;

    private String headimgurl;

    private List<ListBean> list;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public long getExpire_in() {
        return expire_in;
    }

    public String getEsee_user() {
        return esee_user;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Null unless the login asked for an IoT channel.
     */
    public IotChannelParam getIotChannelParam() {
        return iotChannelParam;
    }

    public String getPoint_url() {
        return point_url;
    }

    /**
     * The WeChat access token that loginByOAuth takes.
     */
    public String getWechat_open_access_token() {
        return wechat_open_access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * The WeChat user's head image address; empty when the user has none.
     */
    public String getHeadimgurl() {
        return headimgurl;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * What the account needs to log in to the IoT channel's own service.
     */
    public static class IotChannelParam {

        private String authCode;

        public String getAuthCode() {
            return authCode;
        }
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
