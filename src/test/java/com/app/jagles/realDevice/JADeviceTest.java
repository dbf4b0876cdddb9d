/*
 * Builds devices through the same server-record path the device list uses, then checks how links
 * and option sessions behave against simulated cameras. device() turns a JSON record into a
 * DeviceInfo and then into a temporary list device. listen() records every link status the device
 * reports into a list that the tests poll with settle. Each test drives connects or camera state
 * changes, then waits for an exact set or sequence of recorded results.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.generalcomp.paisan.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.stub.camera.SimulatedCameras;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The device core's connection and option rules, on devices built as the device list builds them
 * from a server record, against the simulated cameras.
 */
public class JADeviceTest extends AppTestBase {

    /** A device of the list, from a record with this ID, password and channel count. */
    private static MonitorDevice device(String id, String password, int channels) {
        JsonObject record = new JsonObject();
        record.addProperty("eseeid", id);
        record.addProperty("nickname", "IPC" + id);
        record.addProperty("device_user", SimulatedCameras.USER);
        record.addProperty("device_password", password);
        // The verify field is computed by genDeviceVerify from the current time, the simulated
        // user and this password.
        record.addProperty("verify", DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(),
                SimulatedCameras.USER, password));
        // The channel count comes from the record, not from the camera, so a test can give a
        // device more channels than its camera has.
        record.addProperty("channel_count", channels);
        record.addProperty("share_id", "0");
        DeviceInfo info = new Gson().fromJson(record, DeviceInfo.class);
        return DeviceListManager.initialize(RuntimeEnvironment.getApplication()).createTemporaryDevice(info).getDevice();
    }

    /** Link statuses the device's listeners hear, as "status@channel"; "dropped@channel" for onDisconnected. */
    private static List<String> listen(MonitorDevice device) {
        // A copy-on-write list, so callbacks may add entries while the test reads or clears it.
        final List<String> events = new CopyOnWriteArrayList<>();
        device.registerEventCallback(new DeviceEventCallback() {
            @Override
            public int onRegisterParamGet() {
                return 1;
            }

            @Override
            public void onConnectChanged(MonitorDevice device, int status, int channel) {
                events.add(status + "@" + channel);
            }

            @Override
            public boolean onDisconnected(MonitorDevice device, int status, int channel) {
                events.add("dropped@" + channel);
                return false;
            }
        });
        return events;
    }

    @Test
    public void missingChannelIsOfflineAndADroppedLinkIsReported() throws Exception {
        // the record says two channels; the camera has one
        final MonitorDevice device = device(SimulatedCameras.FRONT_DOOR_ID, SimulatedCameras.FRONT_DOOR_PASSWORD, 2);
        final List<String> events = listen(device);

        device.connect(1);
        // Channel 1 does not exist on the one-channel camera, so its connect ends in status 11 and
        // the camera is marked offline rather than connected.
        settle(() -> events.contains("11@1"));
        assertTrue(device.getCamera(1).isOffline());
        assertFalse(device.getCamera(1).isConnected());

        device.connect(0);
        settle(() -> events.contains("6@0"));
        // Clearing after channel 0 reached status 6 leaves only the events caused by taking the
        // camera offline. The equals check then sees status 8 followed by the dropped callback, in
        // that order.
        events.clear();
        SimulatedCameras.get(SimulatedCameras.FRONT_DOOR_ID).setOnline(false);
        settle(() -> events.equals(Arrays.asList("8@0", "dropped@0")));
        assertTrue(device.getCamera(0).isDisconnected());
    }

    @Test
    public void optionSessionWithoutALinkIsRefusedAtOnceAndCanBeTriedAgain() throws Exception {
        final MonitorDevice device = device(SimulatedCameras.NVR_ID, SimulatedCameras.NVR_PASSWORD, 4);
        final List<String> results = new CopyOnWriteArrayList<>();
        OptionSessionCallback callback = new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int code, int errno, int channel) {
                results.add(code + "/" + errno);
            }
        };
        final Options options = device.getOptions();

        // Committed before any connect, so the session is refused at once. The test waits only
        // until any result arrives, expects code 1 with errno -1, and expects neither the got flag
        // nor the getting flag to be set.
        options.newGetSession().usePassword().closeAfterFinish().appendDeviceInfo().addListener(callback).commit();
        // refused by the library (no link), long before the session's timeout
        settle(() -> !results.isEmpty());
        assertEquals(Arrays.asList("1/-1"), results);
        assertFalse(options.isGot());
        assertFalse(options.isGetting());

        // After a link on channel 0, the same session chain succeeds with 0/0. The firmware
        // version read with channel -1 then matches the simulated NVR's.
        device.connect(0);
        settle(() -> device.getCamera(0).isConnected());
        options.newGetSession().usePassword().closeAfterFinish().appendDeviceInfo().addListener(callback).commit();
        settle(() -> results.size() == 2);
        assertEquals("0/0", results.get(1));
        assertTrue(options.isGot());
        assertEquals(SimulatedCameras.NVR_FW_VERSION, options.getChannelFWVersion(-1));
    }
}
