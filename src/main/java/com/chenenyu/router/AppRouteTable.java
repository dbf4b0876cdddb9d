package com.chenenyu.router;

import com.dalvafen.EseeNetProj.wxapi.WXEntryActivity;

import java.util.Map;

public class AppRouteTable implements RouteTable {
    /**
     * Adds the app module's routes to the shared table; keys are the activities' fully qualified
     * names.
     */
    @Override
    public void handle(Map<String, Class<?>> table) {
        table.put("com.dalvafen.EseeNetProj.wxapi.WXEntryActivity", WXEntryActivity.class);
    }
}
