/*
 * Binds a device, given by getEseeId plus a third-party product key and device name, on a
 * third-party platform, then uploads the returned third-party ID and marks the binding on the
 * server. The three calls are chained through callbacks: a successful bindDevice starts
 * uploadDeviceThirdId, whose success starts updateBindStatus, which completes with the
 * DeviceSetupInfo carrying the new ID. Every failure completes with a negative Integer code
 * instead. Bind failures first restart the task after a delay, counted in the shared
 * mBindRetryCount.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.pojo.device.ThirdParamLinkVisual;

import java.io.IOException;

public class TaskBindLinkVisual extends BaseTask {

    private static final String TAG = "MyTaskBindLinkVisual";

    /**
     * Passed to requestRestart as the wait before each bind retry.
     */
    private static final long RETRY_DELAY = 5 * 1000;
    /**
     * Limit for transport failures and for ID-added devices; other devices allow 10 retries on an
     * error response.
     */
    private static final int RETRY_MAX_COUNT = 3;

    /**
     * Shared by onFailure and onResponseFail and never reset here, so both kinds of failure draw
     * on one budget.
     */
    private int mBindRetryCount;

    /**设备配网的信息**/
    private DeviceSetupInfo mSetupInfo;

    /** 设备是否是通过ID/扫码添加的 **/
    private boolean mFromId;

    public TaskBindLinkVisual(@NonNull Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // args[1] is read only when exactly two arguments are given; otherwise mFromId stays
        // false.
        if (args.length >= 1) {
            mSetupInfo = (DeviceSetupInfo) args[0];
        }
        if (args.length == 2) {
            mFromId = (boolean) args[1];
        }
        ThirdDeviceInfo thirdDeviceInfo = mSetupInfo != null ? mSetupInfo.getThirdDeviceInfo() : null;
        ThirdParamLinkVisual linkVisual = thirdDeviceInfo != null ? thirdDeviceInfo.getThirdParam() : null;
        // Reports false when the setup info, its eseeId or the third-party parameters are missing;
        // onTaskStart then reads all three without further checks.
        return mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId()) && linkVisual != null;
    }

    @Override
    protected void onTaskStart() {
        // The checks in onTaskInit cover these lookups.
        ThirdParamLinkVisual linkVisual = mSetupInfo.getThirdDeviceInfo().getThirdParam();
        bindDevice(mSetupInfo.getEseeId(), linkVisual.getProductKey(), linkVisual.getDeviceName());
    }

    @Override
    protected void onTaskStop() {

    }

    /**
     * 开始进行绑定第三方平台Id
     *
     * @param eseeId 我云ID
     * @param productKey 产品Key
     * @param deviceName 设备名称
     */
    private void bindDevice(final String eseeId, final String productKey, final String deviceName) {
        ThirdServiceManager.getInstance().bindDevice(eseeId, productKey, deviceName, new BindDeviceCallback() {
            @Override
            public void onFailure() {
                //获取第三方Device Id失败
                LogcatUtil.d(TAG, "bindDevice: request failure!", true);
                updateState(TaskStateHelper.LINKVISUAL.BIND_DEVICE_FAILED);
                mBindRetryCount++;
                // The count is raised before the test. With no earlier failures, counts 1 to 3
                // restart the task, and the fourth failure completes with -33, so at most three
                // retries follow the first attempt.
                if (mBindRetryCount <= RETRY_MAX_COUNT) {
                    //失败后重试
                    LogcatUtil.d(TAG, "bindDevice: bind retry [" + mBindRetryCount + "]", true);
                    requestRestart(RETRY_DELAY);
                } else {
                    requestComplete(-33, true);
                }
            }

            @Override
            public void onResponseSuccess(int code, String data) {
                //获取第三方DevicId成功
                LogcatUtil.d(TAG, "bindDevice: success! code: " + code + ", data: " + data, true);
                // The data string from the bind response is taken as the third-party device ID and
                // uploaded next.
                updateState(TaskStateHelper.LINKVISUAL.BIND_DEVICE_SUCCESS);
                //上传Device Id
                uploadDeviceThirdId(eseeId, data);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                //获取第三方DeviceId报错
                LogcatUtil.d(TAG, "bindDevice: response failure! code: " + code + ", msg: " + msg, true);
                // Codes 2064 and 6618 end the task without a retry, as -39 and -38; any other code
                // is retried.
                updateState(TaskStateHelper.LINKVISUAL.BIND_DEVICE_FAILED);
                //开始绑定错误
                if (code == 2064){
                    requestComplete(-39, true);
                } else if (code == 6618) {
                    requestComplete(-38, true);
                } else {
                    // The limit depends on mFromId. For example, after two onFailure calls with
                    // mFromId true, this failure raises the count to 3 and still retries, and the
                    // next failure reaches 4 and completes with -34.
                    if (mFromId) { //通过ID添加，重试次数较少
                        mBindRetryCount++;
                        if (mBindRetryCount <= RETRY_MAX_COUNT) {
                            //失败后重试
                            LogcatUtil.d(TAG, "bindDevice: bind retry2 [" + mBindRetryCount + "]", true);
                            requestRestart(RETRY_DELAY);
                            // Returning here keeps the task from also completing with -34 below.
                            return;
                        }
                    } else {//非ID添加，重试次数多一些
                        mBindRetryCount++;
                        if (mBindRetryCount <= 10) {
                            //失败后重试
                            LogcatUtil.d(TAG, "bindDevice: bind retry2 [" + mBindRetryCount + "]", true);
                            requestRestart(RETRY_DELAY);
                            return;
                        }
                    }
                    //重试次数用完，结束流程
                    requestComplete(-34, true);
                }
            }
        });
    }

    private void uploadDeviceThirdId(final String eseeId, final String thirdId) {
        OpenAPIManager.getInstance().getDeviceController().uploadDeviceThirdId(eseeId, thirdId, DeviceThirdParamInfo.class, new JAResultListener<Integer, DeviceThirdParamInfo>() {
            @Override
            public void onResultBack(Integer integer, DeviceThirdParamInfo attachment, IOException e) {
                LogcatUtil.d(TAG, "uploadDeviceThirdId[" + integer + "] -- " + attachment + "\t" + e, true);
                // Success needs both a result of 1 and an ack of "200". Any other outcome,
                // including an IOException with no attachment, records UPLOAD_THIRD_ID_FAILED and
                // completes with -35, with no retry.
                if (integer == 1 && attachment != null) {
                    if ("200".equals(attachment.getAck())) {
                        LogcatUtil.d(TAG, "uploadDeviceThirdId: success!", true);
                        updateBindStatus(eseeId, thirdId);
                        return;
                    } else {
                        LogcatUtil.d(TAG, "uploadDeviceThirdId: failure!(" + attachment.getMsg() + ")", true);
                    }
                }
                updateState(TaskStateHelper.LINKVISUAL.UPLOAD_THIRD_ID_FAILED);
                requestComplete(-35, true);
            }
        });
    }

    private void updateBindStatus(final String eseeId, final String thirdId) {
        OpenAPIManager.getInstance().getDeviceController().updateThirdBindStatus(eseeId, true, DeviceThirdParamInfo.class, new JAResultListener<Integer, DeviceThirdParamInfo>() {
            @Override
            public void onResultBack(Integer integer, DeviceThirdParamInfo attachment, IOException e) {
                LogcatUtil.d(TAG, "updateDeviceThirdBindStatus[" + integer + "] -- " + attachment, true);
                if (integer == 1 && attachment != null) {
                    if ("200".equals(attachment.getAck())) {
                        LogcatUtil.d(TAG, "updateDeviceThirdBindStatus: success!", true);
                        updateState(TaskStateHelper.LINKVISUAL.UPDATE_STATUS_SUCCESS);
                        // The third-party ID is stored on the setup info only after the server
                        // confirms, so the completed result carries it.
                        mSetupInfo.getThirdDeviceInfo().setThirdDeviceId(thirdId);
                        requestComplete(mSetupInfo, true);
                        return;
                    } else {
                        LogcatUtil.d(TAG, "updateDeviceThirdBindStatus: failure!(" + attachment.getMsg() + ")", true);
                    }
                }
                // A failed status update completes with -36, without a retry and without undoing
                // the upload.
                updateState(TaskStateHelper.LINKVISUAL.UPDATE_STATUS_FAILED);
                requestComplete(-36, true);
            }
        });
    }


}
