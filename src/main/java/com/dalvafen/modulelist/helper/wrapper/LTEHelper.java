/*
 * Keeps the LTE SIM state of one device: whether LTE applies to it, card details from the device
 * options, and data usage fetched from a remote IoT service. trySaveData and checkMobileTraffic
 * write ICCID, phone, operator and signal into a private SharedPreferences file under keys
 * suffixed with the device's Eseeid, and the string getters read them back. checkMobileTraffic
 * also fills the usage fields and the SimCardInfo that the flow, card status and recharge getters
 * read, so those return -1, null or defaults until a request succeeds.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.modulelist.ModuleList;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.JAGson;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class LTEHelper implements LTEAPI {

    private DeviceWrapper mWrapper;
    private SharedPreferences mSP;

    /**
     * Null until decided; once set, isSupport returns it without checking the device again.
     */
    private volatile Boolean mIsSupport;
    /**
     * Both start at -1 and change only on a successful traffic query.
     */
    private float mUsedFlow = -1, mAllFlow = -1;
    private SimCardInfo mSimCardInfo;
    private static final int MILLISECOND_INTERVAL_OF_GET_FLOW = 30 * 1000; // 30s
    private long mGetTrafficTime; // 标记上次请求流量时间，在一段时间内(30s)内多次调用checkMobileTraffic只执行一次
    private long mFlowStopTime;
    private long mFlowStartTime;

    public LTEHelper(DeviceWrapper wrapper) {
        this.mWrapper = wrapper;

        // One preferences file, named after this class, is shared by every instance, so each key
        // carries the device id to keep devices apart.
        mSP = ModuleList.getContext().getSharedPreferences(LTEHelper.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    @Override
    public boolean isSupport() {
        if (mIsSupport != null) {
            return mIsSupport;
        }

        // TUTK and IPDDNS devices, and devices that are neither gateways nor possibly standalone,
        // never support LTE.
        if (mWrapper.isTutkDev() || mWrapper.isIPDDNSDev() || (!mWrapper.isGateway() && !mWrapper.isStandaloneDevMaybe())) {
            mIsSupport = false;
            return false;
        }

        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if (capabilities != null) {
            // With a capability list, support is the presence of 13 in it.
            mIsSupport = capabilities.contains(13);
            return mIsSupport;
        }

        // A possible standalone device without a capability list is reported as supported without
        // caching, so later calls look at the list again.
        if (mWrapper.isStandaloneDevMaybe()) {// 单品
            return true;
        }
        mIsSupport = false;
        return false;
    }

    @Override
    public void trySaveData() {
        String iccid = mWrapper.getDevice().getOptions().getLTEICCID();
        String phoneNumber = mWrapper.getDevice().getOptions().getLTEPhone();
        String operator = mWrapper.getDevice().getOptions().getLTEOperator();
        Integer signal = mWrapper.getDevice().getOptions().getLTESignal();
        String id = mWrapper.getInfo().getEseeid();

        // Nothing is written unless the ICCID, phone or operator is present; a signal value alone
        // is not enough.
        if (TextUtils.isEmpty(iccid) && TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(operator)) {
            return;
        }

        if (mWrapper.isTutkDev() || mWrapper.isIPDDNSDev()) {
            return;
        }
        // Only non-empty values are put, so an empty reading never erases a value saved earlier;
        // apply() writes in the background.
        SharedPreferences.Editor editor = mSP.edit();
        if (!TextUtils.isEmpty(iccid)) {
            editor.putString("iccid" + id, iccid);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            editor.putString("phone" + id, phoneNumber);
        }
        if (!TextUtils.isEmpty(operator)) {
            editor.putString("operator" + id, operator);
        }
        if (signal != null) {
            editor.putInt("signal" + id, signal);
        }
        editor.apply();
    }

    @Override
    public float getUsedFlow() {
        return mUsedFlow;
    }

    @Override
    public float getAllFlow() {
        return mAllFlow;
    }

    @Override
    public float getLeftFlow() {
        // Amounts under 45 count as none left: a total of 1000 and usage of 960 leave 40, reported
        // as 0. Before any query both fields are -1, giving 0.
        float left = mAllFlow - mUsedFlow;
        if (left < 45) {
            left = 0;
        }
        return left;
    }

    @Override
    public float getLeftFlowPercent() {
        // Float division by the total: before any query this is 0 / -1, and a total of 0 gives NaN
        // rather than an exception.
        return getLeftFlow() / mAllFlow;
    }

    @Override
    public boolean isLowFlow() {
        // Low only when LTE is supported, a positive total is known and getLeftFlow has clamped
        // the rest to 0.
        return mWrapper.getLTE().isSupport() && getAllFlow() > 0 && getLeftFlow() == 0;
    }

    @Override
    public long getFlowStopTime() {
        return mFlowStopTime;
    }

    @Override
    public long getFlowStartTime() {
        return mFlowStartTime;
    }

    @Override
    public void checkMobileTraffic(final CommandResultListener listener, boolean isMustRequest) {
        final String eseeId = mWrapper.getInfo().getEseeid();
        // A request runs when more than 30 s have passed since the last successful one, or when
        // forced; mGetTrafficTime starts at 0 and moves only on success, so the first call and
        // calls after a failure always send.
        if (System.currentTimeMillis() - mGetTrafficTime > MILLISECOND_INTERVAL_OF_GET_FLOW || isMustRequest) {
            final String spICCID = mSP.getString("iccid" + eseeId, null);
            final String spPhoneNum = mSP.getString("phone" + eseeId, null);
            String deviceIccid = mWrapper.getDevice().getOptions().getLTEICCID();
            String devicePhone = mWrapper.getDevice().getOptions().getLTEPhone();
            // The device's own values win; saved preferences fill in when the device reports none.
            if (deviceIccid == null) {
                deviceIccid = spICCID;
            }
            if (devicePhone == null) {
                devicePhone = spPhoneNum;
            }
            JAResultListener callback = new JAResultListener<Integer, SimCardInfo>() {
                @Override
                public void onResultBack(Integer code, SimCardInfo result, IOException exception) {
                    // Codes sent to the listener: 1 for ack 200, -2 for 506, -3 for 505, -1 when
                    // the call fails or returns nothing; other acks reach the listener not at all.
                    if (code == 1 && result != null) {
                        if ("200".equals(result.getAck())) {
                            mSimCardInfo = result;
                            mGetTrafficTime = System.currentTimeMillis();
                            mUsedFlow = result.getData().getUsedFlow();
                            mAllFlow = result.getData().getTotalFlow();
                            mFlowStopTime = result.getData().getStopTime();
                            mFlowStartTime = result.getData().getStartTime();
                            SharedPreferences.Editor editor = mSP.edit();
                            // 首次获取修改一下SharedPreference
                            String iccid = result.getData().getIccid();
                            // The ICCID is saved only when non-empty and different from the stored
                            // one; the phone only needs to be non-null, so an empty phone from the
                            // service can overwrite a saved one.
                            if (!TextUtils.isEmpty(iccid) && !iccid.equals(spICCID)) {
                                editor.putString("iccid" + eseeId, iccid);
                            }
                            String phoneNum = result.getData().getPhoneNum();
                            if (phoneNum != null && !phoneNum.equals(spPhoneNum)) {// 接口返回的信息不为空
                                editor.putString("phone" + eseeId, phoneNum);
                            }
                            editor.apply();


                            // 保存sim信息
                            File simCardFile = LocalCacheManager.getCacheFile("", 10, eseeId, "sim_card");
                            LocalCacheManager manager = new LocalCacheManager.Builder().setMaxDuration(Integer.MAX_VALUE)
                                    .setCache(new StringCache()).build();
                            manager.removeTask(simCardFile.getAbsolutePath());
                            manager.put(new StringCache.StringSource(simCardFile, JAGson.getInstance().toJson(result)),
                                    simCardFile.getAbsolutePath(), 10);

                            if (listener != null) {
                                listener.onCommandResult(eseeId, 1, 0);
                            }
                        } else if ("506".equals(result.getAck())) {
                            if (listener != null) {
                                listener.onCommandResult(eseeId, -2, 0);
                            }
                        } else if ("505".equals(result.getAck())) {
                            if (listener != null) {
                                listener.onCommandResult(eseeId, -3, 0);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onCommandResult(eseeId, -1, 0);
                        }
                    }
                }
            };
            OpenAPIManager.getInstance().getIOTController().getMobileTraffic(deviceIccid, eseeId, devicePhone, SimCardInfo.class, callback);
        } else {
            // Within the 30 s window no request is sent and the listener gets code 0.
            if (listener != null) {
                listener.onCommandResult(eseeId, 0, 0);
            }
        }
    }

    @Override
    public String getICCID() {
        // Each string getter returns an empty string when LTE is not supported or nothing has been
        // saved for this device.
        if (isSupport()) {
            String eseeid = mWrapper.getInfo().getEseeid();
            return mSP.getString("iccid" + eseeid, "");
        }
        return "";
    }

    @Override
    public String getPhoneNumber() {
        if (isSupport()) {
            String eseeid = mWrapper.getInfo().getEseeid();
            return mSP.getString("phone" + eseeid, "");
        }
        return "";
    }

    @Override
    public String getOperatorName() {
        if (isSupport()) {
            String eseeid = mWrapper.getInfo().getEseeid();
            return mSP.getString("operator" +eseeid, "");
        }
        return "";
    }

    @Override
    public int getSignal() {// 无信号值返回0
        if (isSupport()) {
            String eseeid = mWrapper.getInfo().getEseeid();
            return mSP.getInt("signal" + eseeid, 0);
        }
        return 0;
    }

    @Override
    public int getCardStatus() {
        // The SimCardInfo getters return -1, false, or null for the recharge URL until
        // checkMobileTraffic has succeeded once.
        if (mSimCardInfo != null) {
            return mSimCardInfo.getData().getCardStatus();
        } else {
            return -1;
        }
    }

    @Override
    public int getOnLineStatus() {
        if (mSimCardInfo != null) {
            return mSimCardInfo.getData().getIsOnLine();
        } else {
            return -1;
        }
    }

    @Override
    public boolean canRecharge() {
        return mSimCardInfo != null && mSimCardInfo.getData().getCanRecharge() == 1;
    }

    @Override
    public int getChannelType() {
        if (mSimCardInfo != null) {
            return mSimCardInfo.getData().getChannelType();
        } else {
            return -1;
        }
    }

    @Override
    public String getRechargeUrl() {
        if (mSimCardInfo != null) {
            // A recharge type of 1 yields an empty URL; any other type yields the service's goTo
            // value.
            if (mSimCardInfo.getData().getReChargeBean().getType() == 1) {
                return "";
            }
            return mSimCardInfo.getData().getReChargeBean().getGoTo();
        } else {
            return null;
        }
    }

    @Override
    public long getTrafficTime() {
        return mGetTrafficTime;
    }

}
