package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of getFreeGoods: the free cloud offers.
 */
public class GoodsListInfo extends BaseInfo {

    private List<GoodsInfo> list;

    public List<GoodsInfo> getList() {
        return list;
    }
}
