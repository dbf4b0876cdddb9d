package com.dalvafen.modulelist.helper.wrapper;

import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.modulelist.absInterface.AlarmMessageAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Alarm messages of one device: whether it sends them, its push node and its unread count. No
 * alarm message source is reached, so the count stays at what was last taken (0) until
 * messages are read or arrive.
 */
public class AlarmHelper implements AlarmMessageAPI {

    private final DeviceWrapper mWrapper;
    private volatile String mPMNode;
    private volatile int mUnreadCount;

    public AlarmHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    /**
     * Devices of the account reached by id send alarms; IP/DDNS, temporary and demo devices do
     * not.
     */
    @Override
    public boolean isSupport() {
        return !mWrapper.isDemo() && !mWrapper.isGroup() && !mWrapper.isIPDDNSDev()
                && !mWrapper.isTemporaryDev();
    }

    @Override
    public String getPMNode() {
        return mPMNode;
    }

    @Override
    public void setPMNode(String node) {
        mPMNode = node;
    }

    @Override
    public void checkUnreadCount(CommandResultListener listener) {
        if (listener != null) {
            listener.onCommandResult(mWrapper.getUID(), mUnreadCount, 0);
        }
    }

    @Override
    public int getUnreadCount() {
        return mUnreadCount;
    }

    @Override
    public String getUnreadCountString() {
        return mUnreadCount > 99 ? "99+" : String.valueOf(mUnreadCount);
    }

    @Override
    public void updateUnreadCount() {
        mUnreadCount = 0;
    }
}
