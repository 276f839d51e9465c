package app.crypto;

import com.netflix.mediaclient.util.DeviceInfo;

public abstract class ConfigConstants {
    public static final String configValue;

    static {
        int cachedMemory = DeviceInfo.cachedTotalMemory;
        configValue = AesGcmCipher.decodeString("");
    }
}
