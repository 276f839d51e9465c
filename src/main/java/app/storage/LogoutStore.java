package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class LogoutStore extends com.netflix.nfgsdk.internal.storage.StoreReader {
    static String logoutToken;

    static {
        initLogoutToken(false);
    }

    /**
     * Parse the stored value and return the result object.
     *
     * @param stored - The stored value.
     */
    @Override
    public final Object parse(String stored) {
        return GsonHolder.gson().fromJson(stored, NgpStoreApi.LogoutStoreBlob.class);
    }

    /**
     * Constructor.
     *
     * @param context - The store context.
     * @param dependencies - The store dependencies.
     */
    public LogoutStore(final app.persistence.StoreContext context, final NgpStoreApi.StoreDependencies dependencies) {
        super(context, dependencies);
    }

    public static void initLogoutToken(boolean reset) {
        if (reset) {
            initLogoutToken(false);
        }
        logoutToken = LogoutStoreWriter.decode("");
    }

    /**
     * Get the store token.
     *
     * @return the token
     */
    @Override
    public final String getToken() {
        return logoutToken;
    }
}
