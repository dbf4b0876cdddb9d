/*
 * Drives the V2 single-channel screen end to end. After login and once the device list settles,
 * the screen is opened by route for the front-door camera. The test waits for decoded video and
 * for the play overlay to hide, then taps the light switch and checks that the device's options
 * report the light mode.
 */
package com.bravora.modulemain.activity.display;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

/**
 * The single-channel screen of the V2 design, opened by its route as the route table maps it (no
 * screen in the build opens it).
 */
public class SingleDisplayActivityV2Test extends HomeTestBase {

    @Test
    public void routeOpensTheLiveViewAndTheLightPanelSetsTheCamerasLight() throws Exception {
        sServer.devices().seedAccount("v2@example.com");
        MainActivity main = logInToHome("v2@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());

        // The extras carry the camera uid, channel 0 and a from value of 4. Channel 0 is the same
        // index read back through getOptions(0) below.
        Router.build("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
                .with("uid_key", SimulatedCameras.FRONT_DOOR_ID).with("channel", 0).with("from", 4).go(main);
        final SingleDisplayActivityV2 display = startedActivity(SingleDisplayActivityV2.class);
        settle(() -> SingleDisplayActivityTest.player(SimulatedCameras.FRONT_DOOR_ID, display.getGLSurfaceView())
                .getFrameSize(0).getWidth() > 0);
        settle(() -> !display.findViewById(R.id.display_float_play_iv).isShown());

        tap(display.findViewById(R.id.light_control_switch_on));
        final Options options = DeviceListManager.getDefault().findDevice(SimulatedCameras.FRONT_DOOR_ID)
                .getDevice().getOptions(0);
        settle(() -> "light".equals(options.getIRCutMode(false)));
    }
}
