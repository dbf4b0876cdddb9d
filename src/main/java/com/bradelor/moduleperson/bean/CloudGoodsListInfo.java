package com.bradelor.moduleperson.bean;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The cloud storage goods of the store (/cloud/getGoodsList).
 */
public class CloudGoodsListInfo extends BaseInfo {

    private List<Goods> list;

    public List<Goods> getList() {
        return list;
    }

    /**
     * One goods: its price, how many days it runs and how many days of recordings it keeps.
     */
    public static class Goods {
        private String goods_id;
        private String goods_name;
        private String price;
        private int service_days;
        private int keep_days;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public int getService_days() {
            return service_days;
        }

        public int getKeep_days() {
            return keep_days;
        }
    }
}
