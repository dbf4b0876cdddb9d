/*
 * Stand-in for the vendor's API server: the 4G cards of devices and their packages, as the IoT
 * carrier side reports them (part of the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.stub.camera.SimulatedCameras;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The 4G cards by device ID. A run gives a device a card with {@link #addCard}; the IoT
 * endpoints answer from here.
 */
public final class LteCards {

    /** Card states as the server reports them. */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_LOCKED = 3;

    /** One package of a card: status 1 in use, 2 used up. */
    public static final class CardPackage {
        final String name;
        final float totalFlow;
        final long startTime;
        final long stopTime;
        final int status;

        CardPackage(String name, float totalFlow, long startTime, long stopTime, int status) {
            this.name = name;
            this.totalFlow = totalFlow;
            this.startTime = startTime;
            this.stopTime = stopTime;
            this.status = status;
        }
    }

    /** A device's card; flows in MB, times in seconds. */
    public static final class Card {
        final String eseeid;
        final String iccid;
        final String phone;
        volatile float totalFlow;
        volatile float usedFlow;
        volatile long startTime;
        volatile long stopTime;
        volatile int cardStatus = STATUS_NORMAL;
        final List<CardPackage> packages = new ArrayList<>();

        Card(String eseeid, String iccid, String phone) {
            this.eseeid = eseeid;
            this.iccid = iccid;
            this.phone = phone;
        }
    }

    private final Map<String, Card> mCards = new LinkedHashMap<>();
    private final DeviceState mDevices;

    LteCards(DeviceState devices) {
        mDevices = devices;
    }

    /**
     * Gives a device a card with a package in use of totalMB, usedMB of it used, valid from now
     * for thirty days. The device's simulated camera reports the card in its LTE options.
     */
    public synchronized void addCard(String eseeid, String iccid, String phone, String packageName,
                                     float totalMB, float usedMB) throws JSONException {
        Card card = new Card(eseeid, iccid, phone);
        card.totalFlow = totalMB;
        card.usedFlow = usedMB;
        card.startTime = System.currentTimeMillis() / 1000;
        card.stopTime = card.startTime + 30L * 24 * 3600;
        card.packages.add(new CardPackage(packageName, totalMB, card.startTime, card.stopTime, 1));
        mCards.put(eseeid, card);
        // the device's record reports capability 13: it has a 4G card
        mDevices.addCapability(eseeid, 13);
        SimulatedCameras.get(eseeid).insertSimCard(iccid, phone);
    }

    /** Locks or unlocks a device's card. */
    public synchronized void setLocked(String eseeid, boolean locked) {
        mCards.get(eseeid).cardStatus = locked ? STATUS_LOCKED : STATUS_NORMAL;
    }

    /** The card of a device, or null. */
    synchronized Card card(String eseeid) {
        return eseeid == null ? null : mCards.get(eseeid);
    }

}
