/*
 * Stand-in for the vendor's API server: the cloud storage side (part of the ApiServer stand-in).
 * It sells nothing: an order stays unpaid and grants no service; only an exchange code grants one.
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud storage goods, the exchange codes (each stands for a goods and grants it once), the
 * cloud services of each account's device channels and the orders, which stay unpaid.
 */
public final class CloudStore {

    /** a 7-day loop recording for one channel, for 30 days */
    public static final String GOODS_MONTH = "cloud-7d-30";
    /** a 30-day loop recording for one channel, for a year */
    public static final String GOODS_YEAR = "cloud-30d-365";

    private static final long DAY = 24L * 3600L;

    private final Map<String, JsonObject> mGoods = new HashMap<>();
    private final List<String> mGoodsOrder = new ArrayList<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final List<JsonObject> mServices = new ArrayList<>();
    private final List<JsonObject> mOrders = new ArrayList<>();
    private final ApiState mState;

    CloudStore(ApiState state) {
        mState = state;
        addGoods(GOODS_MONTH, "7-day loop recording, 1 month", "15.00", 30, 7);
        addGoods(GOODS_YEAR, "30-day loop recording, 1 year", "198.00", 365, 30);
    }

    private void addGoods(String id, String name, String price, int days, int keepDays) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_id", id);
        goods.addProperty("goods_name", name);
        goods.addProperty("type_kind", 1);
        goods.addProperty("channel_count", 1);
        goods.addProperty("price", price);
        goods.addProperty("service_days", days);
        goods.addProperty("keep_days", keepDays);
        mGoods.put(id, goods);
        mGoodsOrder.add(id);
    }

    /**
     * Makes an exchange code that stands for a goods (GOODS_MONTH or GOODS_YEAR); it can be
     * exchanged once.
     */
    public synchronized void addExchangeCode(String code, String goodsId) {
        if (!mGoods.containsKey(goodsId)) {
            throw new IllegalArgumentException("no goods " + goodsId);
        }
        mCodes.put(code, goodsId);
    }

    synchronized JsonArray goodsList() {
        JsonArray list = new JsonArray();
        for (String id : mGoodsOrder) {
            list.add(mGoods.get(id).deepCopy());
        }
        return list;
    }

    /**
     * Exchanges a code for the service of its goods on the device's channel; null when the code is
     * unknown or was exchanged already.
     */
    synchronized JsonObject exchange(String account, String code, String eseeid, int channel, String deviceName) {
        String goodsId = mCodes.remove(code);
        if (goodsId == null) {
            return null;
        }
        JsonObject goods = mGoods.get(goodsId);
        long now = mState.now() / 1000;
        JsonObject bind = new JsonObject();
        bind.addProperty("state", 1);
        bind.addProperty("eseeid", eseeid);
        bind.addProperty("channel", channel);
        bind.addProperty("cloud_status", 1);
        bind.addProperty("dev_name", deviceName);
        JsonObject service = new JsonObject();
        service.addProperty("cloud_id", mServices.size() + 1);
        service.addProperty("account", account);
        service.addProperty("goods_id", goodsId);
        service.addProperty("goods_name", goods.get("goods_name").getAsString());
        service.addProperty("cloud_name", goods.get("goods_name").getAsString());
        service.addProperty("cloud_days", goods.get("keep_days").getAsInt());
        service.addProperty("esee_id", eseeid);
        service.addProperty("chal", channel);
        service.addProperty("type_kind", goods.get("type_kind").getAsInt());
        service.addProperty("cloud_video", 1);
        service.addProperty("cloud_starttime", now);
        service.addProperty("cloud_endtime", now + goods.get("service_days").getAsInt() * DAY);
        service.addProperty("keep_days", goods.get("keep_days").getAsInt());
        service.add("bind_status", bind);
        mServices.add(service);
        return service.deepCopy();
    }

    /**
     * Gives an account a service of a goods that is bound to no device (an idle service, as one
     * whose device was deleted): a rebind moves it to a device's channel.
     */
    public synchronized void addIdleService(String account, String goodsId) {
        JsonObject goods = mGoods.get(goodsId);
        if (goods == null) {
            throw new IllegalArgumentException("no goods " + goodsId);
        }
        long now = mState.now() / 1000;
        JsonObject bind = new JsonObject();
        bind.addProperty("state", 0);
        bind.addProperty("channel", 0);
        bind.addProperty("cloud_status", 0);
        JsonObject service = new JsonObject();
        service.addProperty("cloud_id", mServices.size() + 1);
        service.addProperty("account", account);
        service.addProperty("goods_id", goodsId);
        service.addProperty("goods_name", goods.get("goods_name").getAsString());
        service.addProperty("chal", 0);
        service.addProperty("type_kind", goods.get("type_kind").getAsInt());
        service.addProperty("cloud_video", 0);
        service.addProperty("cloud_starttime", now);
        service.addProperty("cloud_endtime", now + goods.get("service_days").getAsInt() * DAY);
        service.addProperty("keep_days", goods.get("keep_days").getAsInt());
        service.add("bind_status", bind);
        mServices.add(service);
    }

    /**
     * Binds the account's idle services to the device's channels that have none, one a channel;
     * a channel that has a service keeps it. False when there are fewer idle services than such
     * channels (nothing is bound then).
     */
    synchronized boolean bind(String account, String eseeid, List<Integer> channels, String deviceName) {
        List<JsonObject> idle = new ArrayList<>();
        List<Integer> free = new ArrayList<>();
        for (int channel : channels) {
            boolean has = false;
            for (JsonObject service : mServices) {
                JsonObject bind = service.getAsJsonObject("bind_status");
                has |= service.get("account").getAsString().equals(account) && bind.has("eseeid")
                        && bind.get("eseeid").getAsString().equals(eseeid) && bind.get("channel").getAsInt() == channel;
            }
            if (!has) {
                free.add(channel);
            }
        }
        for (JsonObject service : mServices) {
            if (service.get("account").getAsString().equals(account) && !service.getAsJsonObject("bind_status").has("eseeid")) {
                idle.add(service);
            }
        }
        if (idle.size() < free.size()) {
            return false;
        }
        for (int i = 0; i < free.size(); i++) {
            JsonObject bind = idle.get(i).getAsJsonObject("bind_status");
            bind.addProperty("state", 1);
            bind.addProperty("eseeid", eseeid);
            bind.addProperty("channel", free.get(i));
            bind.addProperty("cloud_status", 1);
            bind.addProperty("dev_name", deviceName);
            idle.get(i).addProperty("esee_id", eseeid);
            idle.get(i).addProperty("chal", free.get(i));
        }
        return true;
    }

    /**
     * Unbinds the account's services of the device's channels: they become idle.
     */
    synchronized void unbind(String account, String eseeid, List<Integer> channels) {
        for (JsonObject service : mServices) {
            JsonObject bind = service.getAsJsonObject("bind_status");
            if (service.get("account").getAsString().equals(account) && bind.has("eseeid")
                    && bind.get("eseeid").getAsString().equals(eseeid) && channels.contains(bind.get("channel").getAsInt())) {
                bind.remove("eseeid");
                bind.remove("dev_name");
                bind.addProperty("state", 0);
                bind.addProperty("cloud_status", 0);
                service.remove("esee_id");
            }
        }
    }

    /**
     * Gives the account a service of the goods bound to the device's channel, as a test's
     * stand-in for a paid order.
     */
    public synchronized JsonObject grant(String account, String goodsId, String eseeid, int channel, String deviceName) {
        mCodes.put("grant-" + mServices.size(), goodsId);
        return exchange(account, "grant-" + mServices.size(), eseeid, channel, deviceName);
    }

    /**
     * The service bound to the device's channel, or null.
     */
    synchronized JsonObject boundService(String eseeid, int channel) {
        for (JsonObject service : mServices) {
            JsonObject bind = service.getAsJsonObject("bind_status");
            if (bind.get("state").getAsInt() == 1 && eseeid.equals(bind.get("eseeid").getAsString())
                    && bind.get("channel").getAsInt() == channel) {
                return service;
            }
        }
        return null;
    }

    /**
     * The cloud services of an account, oldest first.
     */
    public synchronized List<JsonObject> services(String account) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject service : mServices) {
            if (service.get("account").getAsString().equals(account)) {
                found.add(service.deepCopy());
            }
        }
        return found;
    }

    /**
     * A new order of a goods for a device's channel; null for an unknown goods. It stays unpaid.
     */
    synchronized JsonObject createOrder(String account, String goodsId, String eseeid, int channel, String deviceName) {
        JsonObject goods = mGoods.get(goodsId);
        if (goods == null) {
            return null;
        }
        JsonObject order = goods.deepCopy();
        order.addProperty("order_id", String.format("%012d", mOrders.size() + 1));
        order.addProperty("account", account);
        order.addProperty("eseeid", eseeid);
        order.addProperty("channel", channel);
        order.addProperty("dev_name", deviceName);
        order.addProperty("count", 1);
        order.addProperty("order_time", mState.now() / 1000);
        order.addProperty("status", 0);
        mOrders.add(order);
        return order.deepCopy();
    }

    /**
     * The orders of an account, oldest first; each has status 0 (unpaid).
     */
    public synchronized List<JsonObject> orders(String account) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : mOrders) {
            if (order.get("account").getAsString().equals(account)) {
                found.add(order.deepCopy());
            }
        }
        return found;
    }
}
