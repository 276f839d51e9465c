/*
 * Reads the device-id store entry. parse turns the stored JSON into an NgpDeviceIdStoreBlob
 * through the shared Gson, and getToken returns a static key decoded once at class load by
 * LogoutStoreWriter.decode.
 */
package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class DeviceIdStore extends com.netflix.nfgsdk.internal.storage.StoreReader {
    static String deviceIdToken;

    static {
        initDeviceIdToken(false);
    }

    @Override
    public final Object parse(String stored) {
        // Malformed JSON raises Gson's JsonSyntaxException, and a null input yields null.
        return GsonHolder.gson().fromJson(stored, NgpStoreApi.NgpDeviceIdStoreBlob.class);
    }

    public DeviceIdStore(final app.persistence.StoreContext context, final NgpStoreApi.StoreDependencies dependencies) {
        super(context, dependencies);
    }

    public static void initDeviceIdToken(boolean reset) {
        if (reset) {
            initDeviceIdToken(false);
        }
        deviceIdToken = LogoutStoreWriter.decode("");
    }

    @Override
    public final String getToken() {
        return deviceIdToken;
    }
}
