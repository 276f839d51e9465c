package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class SsoStore extends com.netflix.nfgsdk.internal.storage.StoreReader {
    static String ssoToken;

    static {
        initSsoToken(false);
    }

    /**
     * Parse the stored value and return the result object.
     *
     * @param stored - The stored value.
     */
    @Override
    public final Object parse(String stored) {
        return GsonHolder.gson().fromJson(stored, NgpStoreApi.NgpSsoStoreBlob.class);
    }

    /**
     * Constructor.
     *
     * @param context - The store context.
     * @param dependencies - The store dependencies.
     */
    public SsoStore(final app.persistence.StoreContext context, final NgpStoreApi.StoreDependencies dependencies) {
        super(context, dependencies);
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
