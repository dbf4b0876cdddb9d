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
    protected static byte[] nativeGetAudioHeadFrame(int encodeType, long inputStamp, String savePath,
                                                    int channel, int sampleRate, int channelCount,
                                                    float gain) {
        return OneNetNative.audioHeadFrame(encodeType, inputStamp, savePath, channel, sampleRate,
                channelCount, gain);
    }
}
