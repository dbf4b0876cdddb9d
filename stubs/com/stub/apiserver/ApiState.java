/*
 * Stand-in for the vendor's API server: its in-memory data (part of the ApiServer stand-in).
 */
package com.stub.apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the API server knows. Methods are synchronized; handlers run on several threads.
 */
final class ApiState {

    /**
     * The position of the splash screen's advertisement.
     */
    static final String POSITION_SPLASH = "";

    /**
     * One advertisement: where in the app it shows and the colour of its image.
     */
    static final class Advertisement {
        final int id;
        final String position;
        final int color;

        Advertisement(int id, String position, int color) {
            this.id = id;
            this.position = position;
            this.color = color;
        }
    }

    /**
     * The optional parts an app bundle shows and how its cloud services are paid.
     */
    static final class CustomApp {
        final String customDisplay;
        final String cloudPay;
        final int iot4g;

        CustomApp(String customDisplay, String cloudPay, int iot4g) {
            this.customDisplay = customDisplay;
            this.cloudPay = cloudPay;
            this.iot4g = iot4g;
        }
    }

    private final List<Advertisement> mAdvertisements = new ArrayList<>();
    private final Map<Integer, byte[]> mImages = new HashMap<>();
    /**
     * Every bundle shows the cloud store; buying stays with the payment stand-in, which leaves
     * services unpaid. No bundle recharges 4G cards.
     */
    private final CustomApp mCustomApp = new CustomApp("cloud", "card", 0);

    ApiState() {
        mAdvertisements.add(new Advertisement(1, POSITION_SPLASH, 0xFF2E7D9A));
    }

    synchronized List<Advertisement> advertisements(String position) {
        List<Advertisement> list = new ArrayList<>();
        for (Advertisement advertisement : mAdvertisements) {
            if (advertisement.position.equals(position)) {
                list.add(advertisement);
            }
        }
        return Collections.unmodifiableList(list);
    }

    synchronized Advertisement advertisement(int id) {
        for (Advertisement advertisement : mAdvertisements) {
            if (advertisement.id == id) {
                return advertisement;
            }
        }
        return null;
    }

    /**
     * The PNG image of an advertisement, made on first use: a portrait picture in its colour.
     */
    synchronized byte[] advertisementImage(Advertisement advertisement) {
        byte[] png = mImages.get(advertisement.id);
        if (png == null) {
            png = Png.solid(720, 1280, advertisement.color);
            mImages.put(advertisement.id, png);
        }
        return png;
    }

    /**
     * The display flags; every bundle gets the same.
     */
    synchronized CustomApp customApp() {
        return mCustomApp;
    }
}
