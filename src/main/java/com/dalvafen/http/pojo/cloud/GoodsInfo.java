package com.dalvafen.http.pojo.cloud;

/**
 * One cloud storage offer: its name, kind, how many channels it covers, how many are left and
 * which device models it is for (empty for all).
 */
public class GoodsInfo {

    private String goods_id;

    private String goods_name;

    private int type_kind;

    private int goods_count;

    private int channel_count;

    private String spe_type_name;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getType_kind() {
        return type_kind;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public String getSpe_type_name() {
        return spe_type_name;
    }
}
