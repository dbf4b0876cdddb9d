/*
 * Stand-in for the vendor's API server: the service providers of the service map (part of the
 * ApiServer stand-in). The vendor's staff review each registration; a run plays them with
 * approve and reject.
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider records, one per account at most: status 0 under review, 1 passed, 2 not passed.
 */
public final class ServiceProviders {

    static final String[] FIELDS = {"name", "mobile", "address", "province", "city", "description",
            "operate_time", "longitude", "latitude"};

    static final class Record {
        final int id;
        final String account;
        final JsonObject fields = new JsonObject();
        int workYear;
        int roleType;
        String createTime;
        int status;
        String replyContent = "";

        Record(int id, String account) {
            this.id = id;
            this.account = account;
        }
    }

    private final List<Record> mRecords = new ArrayList<>();
    private int mNextId = 1;

    /** Passes the review of the provider with this name. */
    public synchronized void approve(String name) {
        Record record = byName(name);
        record.status = 1;
        record.replyContent = "";
    }

    /** Turns the provider with this name down, with the reason. */
    public synchronized void reject(String name, String reply) {
        Record record = byName(name);
        record.status = 2;
        record.replyContent = reply;
    }

    private Record byName(String name) {
        for (Record record : mRecords) {
            if (name.equals(record.fields.get("name").getAsString())) {
                return record;
            }
        }
        throw new IllegalArgumentException("no provider " + name);
    }

    synchronized Record add(String account) {
        Record record = new Record(mNextId++, account);
        mRecords.add(record);
        return record;
    }

    /** The account's own record, or null. */
    synchronized Record own(String account) {
        for (Record record : mRecords) {
            if (record.account.equals(account)) {
                return record;
            }
        }
        return null;
    }

    synchronized Record byId(int id) {
        for (Record record : mRecords) {
            if (record.id == id) {
                return record;
            }
        }
        return null;
    }

    /** The passed records of a city, all cities for an empty one. */
    synchronized List<Record> passed(String city) {
        List<Record> list = new ArrayList<>();
        for (Record record : mRecords) {
            String recordCity = record.fields.has("city") ? record.fields.get("city").getAsString() : "";
            if (record.status == 1 && (city.isEmpty() || city.equals(recordCity))) {
                list.add(record);
            }
        }
        return list;
    }
}
