/*
 * Stand-in for cameras that the phone reaches by IP address or DDNS name (part of the
 * CameraLibrary stand-in): a simulated device answers at an address of this machine, so a run
 * adds it by address instead of by ID. The connector library reaches it by that address.
 */
package com.stub.camera;

import java.net.InetAddress;

/**
 * Puts a simulated camera on this machine's loopback address; the library connects to it by that
 * address as it connects to other devices by ID.
 */
public final class IpCameras {

    /** The port a camera answers on when the phone reaches it by address. */
    public static final int PORT = 34567;

    private IpCameras() {
    }

    /** The address of this machine at which the simulated camera answers. */
    public static String address() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /**
     * Makes an online camera with this password and channel count answer at {@link #address()}.
     *
     * @return the address
     */
    public static String plugIn(String password, int channelCount) {
        return SimulatedCameras.ensureDevice(address(), password, channelCount).getId();
    }
}
