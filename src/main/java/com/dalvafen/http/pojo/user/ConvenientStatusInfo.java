/*
 * Serializable pair of an int status and a device id typed as Object, so the id may hold any value
 * type; the fixed serialVersionUID keeps stored forms compatible across builds.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;

public class ConvenientStatusInfo implements Serializable {
    private static final long serialVersionUID = 3607978332965208801L;
    private int atHomeStatus;
    private Object device_id;

    public int getAtHomeStatus() {
        return atHomeStatus;
    }

    public void setAtHomeStatus(int atHomeStatus) {
        this.atHomeStatus = atHomeStatus;
    }

    public Object getDevice_id() {
        return device_id;
    }

    public void setDevice_id(Object device_id) {
        this.device_id = device_id;
    }
}
