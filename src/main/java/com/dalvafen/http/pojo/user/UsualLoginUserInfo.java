package com.dalvafen.http.pojo.user;

/**
 * One entry of the list of accounts that logged in on this phone. The password is null when the
 * user did not ask to remember it.
 */
public class UsualLoginUserInfo {

    private String name;

    private String password;

    public UsualLoginUserInfo(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    /**
     * The remembered password, or null.
     */
    public String getPassword() {
        return password;
    }
}
