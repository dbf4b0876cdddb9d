package com.dalvafen.bussiness.player;

import java.util.HashMap;
import java.util.Map;

/**
 * The play properties of a player: {@link #get} reads one, {@link #put} collects changes that
 * {@link #commit} hands to the player together.
 */
public class PlayProperty {

    private final DevicePlayer mPlayer;
    private final Map<String, Object> mChanges = new HashMap<>();

    PlayProperty(DevicePlayer player) {
        mPlayer = player;
    }

    /**
     * @param channel used by per-channel properties such as "PROP_STREAM_TYPE"
     */
    /**
     * @return the property's value, for a property that is not per channel
     */
    public Object get(String prop) {
        return mPlayer.getProperty(prop, -1);
    }

    public Object get(String prop, int channel) {
        return mPlayer.getProperty(prop, channel);
    }

    public PlayProperty put(String prop, Object value) {
        mChanges.put(prop, value);
        return this;
    }

    /**
     * Hands the collected changes to the player.
     */
    public void commit() {
        Map<String, Object> changes = new HashMap<>(mChanges);
        mChanges.clear();
        mPlayer.onPropertyChanged(changes);
    }
}
