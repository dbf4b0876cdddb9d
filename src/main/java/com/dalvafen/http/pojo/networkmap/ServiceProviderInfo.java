/*
 * Carries one service provider both ways: it is read from the list answer, and a registration
 * fills it through the setters before sending. Setters exist for the fields a registration fills.
 * city, longitude and latitude have only getters, so they can come only from the reader and not
 * from these setters.
 */
package com.dalvafen.http.pojo.networkmap;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;

/**
 * A service provider (service outlet, role type 1, or repairman, 2) as the map lists it, and the
 * record a registration sends.
 */
public class ServiceProviderInfo extends BaseInfo implements Serializable {

    private String name;
    private String mobile;
    private String address;
    private String city;
    private String description;
    /**
     * operate_time and create_time are kept as text; nothing here parses or checks them.
     */
    private String operate_time;
    private int work_year;
    /**
     * Holds 0 until set, and 0 matches neither role.
     */
    private int role_type;
    /**
     * Coordinates are text with no setters, so a record built for registration leaves them null.
     */
    private String longitude;
    private String latitude;
    private String create_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

    public int getWork_year() {
        return work_year;
    }

    public void setWork_year(int work_year) {
        this.work_year = work_year;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
