/*
 * Stand-in for the vendor's API server: the device, group, share, demo and firmware endpoints
 * (part of the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpServer;

/**
 * The device endpoints. Calls on an account carry its access token as "access_token" and are
 * refused with ServerErrorCodeToString.ERROR_TOKEN_INVALID when the token is unknown or expired.
 * Lists are answered as {"list":[...]} (the demo centre as {"data":[...]}); checkFWVersion and
 * getDeviceVersion answer a bare JSON array; changes answer {}.
 */
final class DeviceHandlers {

    private DeviceHandlers() {
    }

    /**
     * Puts every device endpoint on the server.
     */
    static void register(HttpServer server, ApiState state, DeviceState devices) {
        server.createContext("/device/getDeviceListV3", new DeviceList(state, devices, false));
        server.createContext("/device/getTempDeviceList", new DeviceList(state, devices, true));
        server.createContext("/device/addDevice", new AddDevice(state, devices));
        server.createContext("/device/modifyDevice", new ModifyDevice(state, devices));
        server.createContext("/device/deleteDevice", new DeleteDevice(state, devices));
        server.createContext("/device/modifyCamera", new ModifyCamera(state, devices));
        server.createContext("/device/getGroupList", new GroupList(state, devices));
        server.createContext("/device/deleteGroup", new DeleteGroup(state, devices));
        server.createContext("/device/saveGroup", new GroupSaveHandler(state, devices));
        server.createContext("/device/getPrivateStore", new GetPrivateStore(state, devices));
        server.createContext("/device/setPrivateStore", new SetPrivateStore(state, devices));
        server.createContext("/device/getVideoDemoToList", new DemoList(devices));
        server.createContext("/device/checkFWVersion", new CheckFirmware(devices));
        server.createContext("/device/getDeviceVersion", new DeviceVersion(devices));
        server.createContext("/device/uploadDeviceModel", new UploadModel(devices));
        server.createContext("/share/deleteDevice", new DeleteShare(state, devices));
    }

    /**
     * An endpoint that works on the devices.
     */
    private abstract static class DeviceHandler extends JsonHandler {

        final DeviceState mDevices;

        DeviceHandler(DeviceState devices) {
            mDevices = devices;
        }
    }

    /**
     * An endpoint that acts for the account of the access token.
     */
    private abstract static class DeviceAccountHandler extends AccountHandler {

        final DeviceState mDevices;

        DeviceAccountHandler(ApiState state, DeviceState devices) {
            super(state);
            mDevices = devices;
        }
    }

    /**
     * A whole number parameter, or null when it is missing or not a number.
     */
    private static Long number(JsonObject params, String name) {
        try {
            String value = JsonHandler.string(params, name);
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A true/false parameter (true, "true" or 1); missing is false.
     */
    private static boolean flag(JsonObject params, String name) {
        String value = JsonHandler.string(params, name);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * A whole number parameter; throws {@link JsonHandler.Missing} when it is missing or not a
     * number.
     */
    private static long needNumber(JsonObject params, String name) throws JsonHandler.Missing {
        Long value = number(params, name);
        if (value == null) {
            throw new JsonHandler.Missing(name);
        }
        return value;
    }

    /**
     * A list parameter; throws {@link JsonHandler.Missing} when it is missing or not a list.
     */
    private static JsonArray needArray(JsonObject params, String name) throws JsonHandler.Missing {
        JsonElement element = params.get(name);
        if (element == null || !element.isJsonArray()) {
            throw new JsonHandler.Missing(name);
        }
        return element.getAsJsonArray();
    }

    private static Integer integer(JsonObject params, String name) {
        Long value = number(params, name);
        return value == null ? null : value.intValue();
    }

    private static JsonObject list(String name, JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add(name, items);
        return answer;
    }

    /**
     * getDeviceListV3 (eseeid filter, with_share, detail) and getTempDeviceList.
     */
    private static final class DeviceList extends DeviceAccountHandler {
        private final boolean mTemp;

        DeviceList(ApiState state, DeviceState devices, boolean temp) {
            super(state, devices);
            mTemp = temp;
        }

        @Override
        Reply handle(String account, JsonObject params) {
            boolean withShared = mTemp || !params.has("with_share") || flag(params, "with_share");
            boolean detail = mTemp || flag(params, "detail");
            return ok(list("list", mDevices.deviceList(account, string(params, "eseeid"), mTemp,
                    withShared, detail)));
        }
    }

    private static final class AddDevice extends DeviceAccountHandler {
        AddDevice(ApiState state, DeviceState devices) {
            super(state, devices);
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            String eseeid = need(params, "eseeid");
            Integer channels = integer(params, "channel_count");
            if (channels == null || channels < 1) {
                return missing("channel_count");
            }
            Integer type = integer(params, "devicetype");
            String nickname = string(params, "nickname");
            return done(mDevices.addDevice(account, eseeid,
                    string(params, "device_user"), string(params, "device_password"),
                    nickname == null ? eseeid : nickname, type == null ? 0 : type, channels));
        }
    }

    private static final class ModifyDevice extends DeviceAccountHandler {
        ModifyDevice(ApiState state, DeviceState devices) {
            super(state, devices);
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            long deviceId = needNumber(params, "device_id");
            return done(mDevices.modifyDevice(account, deviceId,
                    flag(params, "temp"), string(params, "device_user"),
                    string(params, "device_password"), string(params, "nickname"),
                    integer(params, "devicetype"), integer(params, "channel_count")));
        }
    }

    private static final class ModifyCamera extends DeviceAccountHandler {
        ModifyCamera(ApiState state, DeviceState devices) {
            super(state, devices);
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            return done(mDevices.modifyCamera(account, needNumber(params, "camera_id"),
                    string(params, "name"), string(params, "remark")));
        }
    }

    private static final class DeleteDevice extends DeviceAccountHandler {
        DeleteDevice(ApiState state, DeviceState devices) {
            super(state, devices);
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            long deviceId = needNumber(params, "device_id");
            return done(mDevices.deleteDevice(account, deviceId, flag(params, "temp")));
        }
    }

    private static final class GroupList extends DeviceAccountHandler {
        GroupList(ApiState state, DeviceState devices) {
            super(state, devices);
        }

        @Override
        Reply handle(String account, JsonObject params) {
            return ok(list("list", mDevices.groupList(account, flag(params, "detail"))));
        }
    }

    private static final class DeleteGroup extends DeviceAccountHandler {
        DeleteGroup(ApiState state, DeviceState devices) {
            super(state, devices);
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            return done(mDevices.deleteGroup(account, needNumber(params, "group_id")));
        }
    }

    private static final class GetPrivateStore extends DeviceAccountHandler {
        GetPrivateStore(ApiState state, DeviceState devices) {
            super(state, devices);
        }

        @Override
        Reply handle(String account, JsonObject params) {
            return ok(mDevices.privateStore(account));
        }
    }

    /**
     * setPrivateStore: data is the whole store as JSON text.
     */
    private static final class SetPrivateStore extends DeviceAccountHandler {
        SetPrivateStore(ApiState state, DeviceState devices) {
            super(state, devices);
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            String data = need(params, "data");
            JsonObject store;
            try {
                store = DeviceState.parseObject(data);
            } catch (JsonParseException e) {
                store = null;
            }
            if (store == null) {
                return refuse(ERROR_BAD_PARAMETER, "data is not a JSON object");
            }
            mDevices.setPrivateStore(account, store);
            return ok(new JsonObject());
        }
    }

    /**
     * The demo centre; needs no account.
     */
    private static final class DemoList extends DeviceHandler {
        DemoList(DeviceState devices) {
            super(devices);
        }

        @Override
        Reply handle(JsonObject params) {
            return ok(list("data", mDevices.demoList()));
        }
    }

    /**
     * checkFWVersion: list of {firmwareMagic, deviceSn, odmNum, swVersion, release}.
     */
    private static final class CheckFirmware extends DeviceHandler {
        CheckFirmware(DeviceState devices) {
            super(devices);
        }

        @Override
        Reply handle(JsonObject params) throws Missing {
            return ok(mDevices.checkFirmware(needArray(params, "list")));
        }
    }

    /**
     * getDeviceVersion: eseeids, a list of device IDs.
     */
    private static final class DeviceVersion extends DeviceHandler {
        DeviceVersion(DeviceState devices) {
            super(devices);
        }

        @Override
        Reply handle(JsonObject params) throws Missing {
            return ok(mDevices.deviceVersions(needArray(params, "eseeids")));
        }
    }

    private static final class UploadModel extends DeviceHandler {
        UploadModel(DeviceState devices) {
            super(devices);
        }

        @Override
        Reply handle(JsonObject params) throws Missing {
            String eseeid = need(params, "eseeid");
            String model = need(params, "model");
            mDevices.setModel(eseeid, model);
            return ok(new JsonObject());
        }
    }

    /**
     * share/deleteDevice: share_id and type (1 by the owner, 2 by the account shared with).
     */
    private static final class DeleteShare extends DeviceAccountHandler {
        DeleteShare(ApiState state, DeviceState devices) {
            super(state, devices);
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            long shareId = needNumber(params, "share_id");
            int type = (int) needNumber(params, "type");
            return done(mDevices.deleteShare(account, shareId, type));
        }
    }
}
