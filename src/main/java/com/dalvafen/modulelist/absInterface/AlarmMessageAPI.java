package com.dalvafen.modulelist.absInterface;

import com.dalvafen.bussiness.listener.CommandResultListener;

/**
 * 设备报警消息能力: whether the device sends alarm messages, the push node they come through and
 * how many are unread.
 */
public interface AlarmMessageAPI {

    /**
     * @return true when the device sends alarm messages to the account
     */
    boolean isSupport();

    /**
     * @return the push node the device's alarms go through; null until known, "" when none
     */
    String getPMNode();

    void setPMNode(String node);

    /**
     * Counts the unread alarm messages again; the listener hears (device id, count, 0).
     */
    void checkUnreadCount(CommandResultListener listener);

    int getUnreadCount();

    /**
     * @return the unread count as shown on a badge, "99+" above 99
     */
    String getUnreadCountString();

    /**
     * Marks the device's alarm messages read.
     */
    void updateUnreadCount();
}
