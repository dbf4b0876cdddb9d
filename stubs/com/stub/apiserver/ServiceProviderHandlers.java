/*
 * Stand-in for the vendor's API server: the service-map endpoints (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * /networkmap/addServiceProvider and /networkmap/editServiceProvider (the record waits for review
 * again), /networkmap/viewServiceProvider (service_id, 0 for the account's own:
 * {"data":{...,"status":..}}, an empty answer when there is none) and
 * /networkmap/getServiceProviderList ({"list":[...]}: the passed records of the city).
 */
final class ServiceProviderHandlers {

    private ServiceProviderHandlers() {
    }

    static void register(HttpServer server, ApiState state, final ServiceProviders providers) {
        server.createContext("/networkmap/addServiceProvider", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) throws Missing {
                if (providers.own(account) != null) {
                    return refuse(ERROR_BAD_PARAMETER, account + " is registered already");
                }
                need(params, "name");
                need(params, "mobile");
                ServiceProviders.Record record = providers.add(account);
                record.roleType = Integer.parseInt(need(params, "role_type"));
                record.createTime = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                fill(record, params);
                return ok(new JsonObject());
            }
        });
        server.createContext("/networkmap/editServiceProvider", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) throws Missing {
                ServiceProviders.Record record = providers.own(account);
                if (record == null) {
                    return refuse(ERROR_BAD_PARAMETER, account + " is not registered");
                }
                synchronized (providers) {
                    fill(record, params);
                    record.status = 0;
                    record.replyContent = "";
                }
                return ok(new JsonObject());
            }
        });
        server.createContext("/networkmap/viewServiceProvider", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) throws Missing {
                String id = required(params, "service_id");
                ServiceProviders.Record record = id == null || "0".equals(id) ? providers.own(account)
                        : providers.byId(Integer.parseInt(id));
                JsonObject answer = new JsonObject();
                if (record != null) {
                    synchronized (providers) {
                        JsonObject data = describe(record);
                        data.addProperty("status", record.status);
                        data.addProperty("reply_content", record.replyContent);
                        answer.add("data", data);
                    }
                }
                return ok(answer);
            }
        });
        server.createContext("/networkmap/getServiceProviderList", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) throws Missing {
                String city = string(params, "city");
                JsonArray list = new JsonArray();
                synchronized (providers) {
                    for (ServiceProviders.Record record : providers.passed(city == null ? "" : city)) {
                        list.add(describe(record));
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("list", list);
                return ok(answer);
            }
        });
    }

    private static void fill(ServiceProviders.Record record, JsonObject params) {
        for (String field : ServiceProviders.FIELDS) {
            String value = JsonHandler.string(params, field);
            if (value != null) {
                record.fields.addProperty(field, value);
            }
        }
        String workYear = JsonHandler.string(params, "work_year");
        if (workYear != null) {
            record.workYear = Integer.parseInt(workYear);
        }
    }

    private static JsonObject describe(ServiceProviders.Record record) {
        JsonObject data = record.fields.deepCopy();
        data.addProperty("id", record.id);
        data.addProperty("work_year", record.workYear);
        data.addProperty("role_type", record.roleType);
        data.addProperty("create_time", record.createTime);
        return data;
    }
}
