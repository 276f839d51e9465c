/*
 * Computes one string constant through AesGcmCipher.decodeString when the class first loads.
 */
package app.crypto;

import com.netflix.mediaclient.util.DeviceInfo;

public abstract class ConfigConstants {
    public static final String configValue;

    static {
        long cachedMemory = DeviceInfo.cachedTotalMemory.get();
        configValue = AesGcmCipher.decodeString("");
    }
}
