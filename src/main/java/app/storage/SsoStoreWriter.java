package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class SsoStoreWriter extends app.persistence.StoreWriter {
    static String ssoToken;

    static {
        initSsoToken(false);
    }

    /**
     * Serialize the given blob to JSON.
     *
     * @param obj - The object to serialize.
     */
    @Override
    public final String serialize(Object obj) {
        final NgpStoreApi.NgpSsoStoreBlob parsed = (NgpStoreApi.NgpSsoStoreBlob) obj;
        return GsonHolder.gson().toJson(parsed);
    }

    /**
     * Constructor.
     *
     * @param context - The store context.
     * @param inputObject - The data to store.
     */
    public SsoStoreWriter(
            final app.persistence.StoreContext context,
            final NgpStoreApi.NgpSsoStoreBlob inputObject) {
        super(context, inputObject);
    }

    public static void initSsoToken(boolean reset) {
        if (reset) {
            initSsoToken(false);
        }
        ssoToken = LogoutStoreWriter.decode("");
    }

    /**
     * Get the store token.
     *
     * @return the token
     */
    @Override
    public final String getToken() {
        return ssoToken;
    }
}
