/*
 * Registers the six login-module screens by putting a string key for each activity class into the
 * router's map. As with other tables, an existing key in the map is replaced.
 */
package com.chenenyu.router;

import com.dalvafen.modulelogin.activity.ProtocalActivity;
import com.dalvafen.modulelogin.activity.RegisterActivity;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.activity.ThirdLoginActivity;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.dalvafen.modulelogin.activity.VerifyCodeActivity;

import java.util.Map;

public class ModuleLoginRouteTable implements RouteTable {
    @Override
    public void handle(Map<String, Class<?>> table) {
        table.put("com.dalvafen.modulelogin.activity.ProtocalActivity", ProtocalActivity.class);
        table.put("com.dalvafen.modulelogin.activity.ThirdLoginActivity", ThirdLoginActivity.class);
        table.put("com.dalvafen.modulelogin.activity.SplashActivity", SplashActivity.class);
        table.put("com.dalvafen.modulelogin.activity.RegisterActivity", RegisterActivity.class);
        table.put("com.dalvafen.modulelogin.activity.VerifyCodeActivity", VerifyCodeActivity.class);
        table.put("com.dalvafen.modulelogin.activity.UserLoginActivity", UserLoginActivity.class);
    }
}
