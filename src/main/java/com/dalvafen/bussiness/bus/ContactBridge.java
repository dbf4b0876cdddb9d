package com.dalvafen.bussiness.bus;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets the parts of a screen talk without knowing each other: bridges register under a tag, and
 * what one bridge sends reaches the other bridges of its tag. A sticky send is also kept and
 * handed to bridges of the tag that register later.
 */
public class ContactBridge {

    /**
     * One end of a bridge.
     */
    public interface Bridge {

        /**
         * @return an answer to the sender, or null
         */
        Object onContactAvailable(Bundle bundle);

        String bridgeTag();
    }

    private static final List<Bridge> sBridges = new CopyOnWriteArrayList<>();
    private static final Map<String, Bundle> sSticky = new HashMap<>();

    /**
     * Registers the bridge; it hears the last sticky data of its tag at once.
     */
    public static void register(Bridge bridge) {
        if (bridge == null || sBridges.contains(bridge)) {
            return;
        }
        sBridges.add(bridge);
        Bundle sticky;
        synchronized (sSticky) {
            sticky = sSticky.get(bridge.bridgeTag());
        }
        if (sticky != null) {
            bridge.onContactAvailable(sticky);
        }
    }

    public static void unregister(Bridge bridge) {
        sBridges.remove(bridge);
    }

    /**
     * Hands the data to the other bridges of the sender's tag.
     *
     * @return the first answer that is not null
     */
    public static Object send(Bridge sender, Bundle data) {
        Object answer = null;
        String tag = sender.bridgeTag();
        for (Bridge bridge : sBridges) {
            if (bridge != sender && tag.equals(bridge.bridgeTag())) {
                Object result = bridge.onContactAvailable(data);
                if (answer == null) {
                    answer = result;
                }
            }
        }
        return answer;
    }

    /**
     * Sends the data and keeps it for the bridges of the tag that register later.
     */
    public static Object sendByStick(Bridge sender, Bundle data) {
        synchronized (sSticky) {
            sSticky.put(sender.bridgeTag(), data);
        }
        return send(sender, data);
    }
}
