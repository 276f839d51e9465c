/*
 * Writes the device-id store entry. serialize turns an NgpDeviceIdStoreBlob into JSON through the
 * shared Gson. Its token is decoded from the same literal by the same method as DeviceIdStore's,
 * so the reader and the writer report equal tokens.
 */
package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class DeviceIdStoreWriter extends app.persistence.StoreWriter {
    static String deviceIdToken;

    static {
        initDeviceIdToken(false);
    }

    @Override
    public final String serialize(Object obj) {
        // Any other type throws ClassCastException here. A null passes the cast and Gson
        // serializes it as the text null.
        final NgpStoreApi.NgpDeviceIdStoreBlob parsed = (NgpStoreApi.NgpDeviceIdStoreBlob) obj;
        return GsonHolder.gson().toJson(parsed);
    }

    public DeviceIdStoreWriter(
            final app.persistence.StoreContext context,
            final NgpStoreApi.NgpDeviceIdStoreBlob inputObject) {
        super(context, inputObject);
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
