/*
 * Persists per-device display settings in a SharedPreferences file named "DisplayCache" plus the
 * device id. Each setter writes one key and commits it with apply(), which updates memory at once
 * and writes to disk in the background. Each getter reads the key back with a default. Per-channel
 * settings append the channel id to the key. The "option already fetched" flag lives only in
 * memory, so every new instance starts out allowing a fetch.
 */
package com.dalvafen.modulelist.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.modulelist.ModuleList;
import com.dalvafen.modulelist.absInterface.DisplayOption;

/**
 * 保存显示设置
 *
 */
public class DisplayCache implements DisplayOption {
    private SharedPreferences mSP;
    /**
     * Not persisted: it starts false in each new instance and is changed only through
     * resetGetDeviceOption.
     */
    private boolean mGotDeviceOption;

    /**
     * Each call builds a fresh object. Instances for the same deviceId share the stored values but
     * not mGotDeviceOption.
     */
    public static DisplayOption getNewInstance(String deviceId) {
        return new DisplayCache(deviceId);
    }

    private DisplayCache(String deviceId) {
        mSP = ModuleList.getContext().getSharedPreferences("DisplayCache" + deviceId, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isAudioEnabled() {
        return mSP.getBoolean("AudioEnabled", false);
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean("AudioEnabled", enable);
        editor.apply();
    }

    @Override
    public boolean isCruiseEnabled() {
        return mSP.getBoolean("CruiseEnabled", false);
    }

    @Override
    public void setCruiseEnabled(boolean enable) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean("CruiseEnabled", enable);
        editor.apply();
    }

    @Override
    public boolean isSupportPTZ() {
        return mSP.getBoolean("SupportPTZ", false);
    }

    @Override
    public void setSupportPTZ(boolean support) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean("SupportPTZ", support);
        editor.apply();
    }

    @Override
    public int getScene(int channelId) {
        // The key for channel 3 is "Scene3". -1 means no scene was ever stored for that channel;
        // the display and install modes below follow the same rule.
        return mSP.getInt("Scene" + channelId, -1);
    }

    @Override
    public void setScene(int scene, int channelId) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt("Scene" + channelId, scene);
        editor.apply();
    }

    @Override
    public int getDisplayMode(int channelId) {
        return mSP.getInt("DisplayMode" + channelId, -1);
    }

    @Override
    public void setDisplayMode(int displayMode, int channelId) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt("DisplayMode" + channelId, displayMode);
        editor.apply();
    }

    @Override
    public int getInstallMode(int channelId) {
        return mSP.getInt("InstallMode" + channelId, -1);
    }

    @Override
    public void setInstallMode(int installMode, int channelId) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt("InstallMode" + channelId, installMode);
        editor.apply();
    }

    @Override
    public int getAspectMode() {
        // Unlike the per-channel values, an unset aspect mode reads as 0, not -1.
        return mSP.getInt("AspectMode", 0);
    }

    @Override
    public float getAspectValue() {
        // The value is stored as an int in hundredths, so a stored 178 reads back as 1.78, and an
        // unset value reads as 0.0.
        return (float) mSP.getInt("AspectValue", 0) / 100f;
    }

    @Override
    public void setAspect(int aspectMode, float aspectValue) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt("AspectMode", aspectMode);
        // The cast truncates toward zero, so 1.777 becomes 177 and reads back as 1.77; digits past
        // two decimal places are lost.
        editor.putInt("AspectValue", (int) (aspectValue * 100));
        editor.apply();
    }

    @Override
    public void setTimezone(int timezone) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt("Timezone", timezone);
        editor.apply();
    }

    @Override
    public int getTimezone() {
        // Returns -1 when no timezone was ever stored for this device.
        return mSP.getInt("Timezone", -1);
    }

    @Override
    public void setPlayType(int playType) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt("PlayType", playType);
        editor.apply();
    }

    @Override
    public int getPlayType() {
        return mSP.getInt("PlayType", -1);
    }

    @Override
    public boolean canGetDeviceOption() {
        // Inverted flag: this returns true until resetGetDeviceOption(true) is called, and true
        // again after resetGetDeviceOption(false).
        return !mGotDeviceOption;
    }

    @Override
    public void resetGetDeviceOption(boolean gotOption) {
        this.mGotDeviceOption = gotOption;
    }
}
