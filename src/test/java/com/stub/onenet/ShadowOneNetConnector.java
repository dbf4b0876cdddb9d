/*
 * Binds OneNetConnector's native method to its stand-in (stubs/com/stub/onenet/OneNetNative.java)
 * under Robolectric, which instruments the connector's package for it (robolectric.properties).
 */
package com.stub.onenet;

import com.dalvafen.onenet.moduleonenet.connector.OneNetConnector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = OneNetConnector.class, isInAndroidSdk = false)
public class ShadowOneNetConnector {

    @Implementation
    protected static byte[] nativeGetAudioHeadFrame(int length, long stamp, String codec,
                                                    int sampleRate, int bits, int channel,
                                                    float gain) {
        return OneNetNative.audioHeadFrame(length, stamp, codec, sampleRate, bits,
                channel, gain);
    }
}
