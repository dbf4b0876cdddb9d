package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;

import java.util.List;

/**
 * The device calls of the server API: the account's devices and groups, the demo list, firmware,
 * and what the phone keeps about devices. In the local (experience) mode the account calls are
 * answered on the phone.
 * <p>
 * Result codes as in {@link JAResultListener}; besides them, 2 means the answer is the copy the
 * phone kept from the server's last answer, because the server could not be reached.
 */
public abstract class BaseDeviceController {

    /**
     * error number of a call on a device the account does not have
     */
    public static final int ERROR_DEVICE_NOT_EXIST = 3301;

    /**
     * error number of adding a device the account already has
     */
    public static final int ERROR_DEVICE_EXISTS = 3302;

    /**
     * error number of a call on a group the account does not have
     */
    public static final int ERROR_GROUP_NOT_EXIST = 3310;

    /**
     * Lists the account's devices ({"list":[device...]}).
     *
     * @param eseeid     null or "" for every device, else only the device with this ID
     * @param withShared 1 to list the devices shared with the account too, 0 for its own only
     * @param detail     true to give each device's channels (cameralist), false for the short
     *                   form (channel_count only)
     * @param fromCache  true to answer the copy kept from the last server answer, without asking
     * @return the tag of the call; 0 when answered on the phone
     */
    public abstract <T> long getDeviceListV3(String accessToken, String eseeid, int withShared,
                                             boolean detail, boolean fromCache, Class<T> clazz,
                                             JAResultListener<Integer, T> listener);

    /**
     * Adds a device to the account's own devices (refused with {@link #ERROR_DEVICE_EXISTS} when
     * the account already has a device with this ID).
     */
    public abstract <T> long addDevice(String accessToken, String eseeid, String user,
                                       String password, String nickname, int devicetype,
                                       int channelCount, Class<T> clazz,
                                       JAResultListener<Integer, T> listener);

    /**
     * Adds a device as {@link #addDevice} does, with what the setup learnt of it besides: its
     * TUTK id, detail and serial number, how it was added (addType), a third-party id, whether
     * it is bound to the adding user (bind) and that user's name. A null or 0 value is not sent.
     */
    public abstract <T> long addDeviceWithType(String accessToken, String eseeid, String tutkid,
                                               String user, String password, String nickname,
                                               int devicetype, int channelCount, String detail,
                                               String serialId, int addType, String thirdId,
                                               boolean bind, String userName, Class<T> clazz,
                                               JAResultListener<Integer, T> listener);

    /**
     * Removes the usage log saved under the device's index in the list.
     *
     * @return the tag of the call; 0 when answered on the phone
     */
    public abstract <T> long removeLog(int id, Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * Lists the temporary devices of the account: devices added for this user that are not yet
     * its own ones.
     */
    public abstract <T> long getTempDeviceList(String accessToken, String userName, Class<T> clazz,
                                               JAResultListener<Integer, T> listener);

    /**
     * A new QR pairing session of the account: the id that the phone's code carries to a camera.
     */
    public abstract <T> long getSessionId(String accessToken, Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * Changes a device of the account. A null text, a devicetype of -1 or a channelCount of 0
     * leaves that value as it is.
     *
     * @param isTemp true for a temporary device
     */
    public abstract <T> long modifyDevice(String accessToken, long deviceId, String eseeid,
                                          String user, String password, String nickname,
                                          int devicetype, int channelCount, String detail,
                                          boolean isTemp, Class<T> clazz,
                                          JAResultListener<Integer, T> listener);

    /**
     * Names one channel (camera) of a device, keeping its remark.
     */
    public abstract <T> long modifyCamera(String accessToken, int cameraId, String name, String remark,
                                          Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * Removes a device from the account (refused with {@link #ERROR_DEVICE_NOT_EXIST} when it has
     * no such device).
     *
     * @param isTemp true for a temporary device
     */
    public abstract <T> long deleteDevice(String accessToken, long deviceId, boolean isTemp,
                                          Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * Lists the account's groups ({"list":[group...]}).
     *
     * @param detail    true to give each group's channels (cameralist)
     * @param fromCache true to answer the copy kept from the last server answer, without asking
     */
    public abstract <T> long getGroupList(String accessToken, boolean detail, boolean fromCache,
                                          Class<T> clazz, JAResultListener<Integer, T> listener);

    /**
     * Removes a group of the account (refused with {@link #ERROR_GROUP_NOT_EXIST} when it has no
     * such group).
     */
    public abstract <T> long deleteGroup(String accessToken, String groupId, Class<T> clazz,
                                         JAResultListener<Integer, T> listener);

    /**
     * Sets the channels of a group of the account: a new group named name when groupId is null,
     * else the group's channels are replaced (refused with {@link #ERROR_GROUP_NOT_EXIST} when it
     * has no such group).
     *
     * @param cameraIds the camera_id of each channel, in the group's order
     */
    public abstract <T> long saveGroup(String accessToken, String groupId, String name,
                                       List<Long> cameraIds, Class<T> clazz,
                                       JAResultListener<Integer, T> listener);

    /**
     * The demo centre's sections ({"data":[section...]}); needs no account.
     *
     * @param version  the app's version name
     * @param language the app's language, e.g. "en_GB"
     */
    public abstract <T> long getVideoDemoToList(String version, String language, Class<T> clazz,
                                                JAResultListener<Integer, T> listener);

    /**
     * Asks whether newer firmware exists for each device; the answer is a list (read it through
     * the answer's toString()) of {deviceSN, newFirmware, forceUpdate}.
     */
    public abstract <T> long checkFWVersion(DeviceFWInfo[] infos, Class<T> clazz,
                                            JAResultListener<Integer, T> listener);

    /**
     * The firmware version and channel count the server knows for each device ID; the answer is a
     * list (read it through the answer's toString()) of {eseeid, fwversion, ch_count}.
     */
    /**
     * Asks whether newer firmware exists for one device; the answer names its download address.
     */
    public abstract <T> long checkFirmware(Object tag, String fwVersion, String odmNum, String eseeid,
                                           String fwMagic, Class<T> clazz,
                                           JAResultListener<Integer, T> listener);

    public abstract <T> long getDeviceVersion(List<String> eseeIds, Class<T> clazz,
                                              JAResultListener<Integer, T> listener);

    /**
     * The push node that serves each device's alarm messages ({"list":[{eseeid, pmnode}]}).
     *
     * @param mac the phone's MAC address
     */
    public abstract <T> long getPushNodeServer(String[] eseeIds, String mac, Class<T> clazz,
                                               JAResultListener<Integer, T> listener);

    /**
     * Reports to the server the model a device says it is.
     */
    public abstract <T> long uploadDeviceModel(String eseeid, String model, Class<T> clazz,
                                               JAResultListener<Integer, T> listener);

    /**
     * Records on the server the device's ID on its third-party platform.
     */
    public abstract <T> long uploadDeviceThirdId(String eseeid, String thirdId, Class<T> clazz,
                                                 JAResultListener<Integer, T> listener);

    /**
     * Records on the server whether a device is bound to its third-party platform.
     */
    public abstract <T> long updateThirdBindStatus(String eseeid, boolean bound, Class<T> clazz,
                                                   JAResultListener<Integer, T> listener);

    /**
     * The account's private store (its IP/DDNS devices, their order, at-home states).
     *
     * @param fromCache true to answer the copy kept from the last server answer, without asking
     */
    public abstract <T> long getPrivateStore(String accessToken, boolean fromCache, Class<T> clazz,
                                             JAResultListener<Integer, T> listener);

    /**
     * Replaces the account's private store with data (its JSON).
     */
    public abstract <T> long setPrivateStore(String accessToken, String data, Class<T> clazz,
                                             JAResultListener<Integer, T> listener);

    /**
     * Every device record kept on the phone; the answer's toString() is the JSON list of
     * GlobalDeviceInfo.
     */
    public abstract long readAllGlobalDeviceInfo(JAResultListener<Integer, BaseInfo> listener);

    /**
     * Keeps on the phone what is known of a device. A null text or a channelCount of 0 leaves
     * that value as it is; a pushNode of "" is kept as "none".
     */
    public abstract void saveGlobalDeviceInfo(String eseeid, String serialId, String devicetype,
                                              String fwVersion, int channelCount, String pushNode);
}
