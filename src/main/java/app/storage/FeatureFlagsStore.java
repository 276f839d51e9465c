package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class FeatureFlagsStore extends com.netflix.nfgsdk.internal.storage.StoreReader {
    static String featureFlagsToken;

    static {
        initFeatureFlagsToken(false);
    }

    /**
     * Parse the stored value and return the result object.
     *
     * @param stored - The stored value.
     */
    @Override
    public final Object parse(String stored) {
        return GsonHolder.gson().fromJson(stored, NgpStoreApi.FeatureFlagsBlob.class);
    }

    /**
     * Constructor.
     *
     * @param context - The store context.
     * @param dependencies - The store dependencies.
     */
    public FeatureFlagsStore(final app.persistence.StoreContext context, final NgpStoreApi.StoreDependencies dependencies) {
        super(context, dependencies);
    }

    public static void initFeatureFlagsToken(boolean reset) {
        if (reset) {
            initFeatureFlagsToken(false);
        }
        featureFlagsToken = LogoutStoreWriter.decode("");
    }

    /**
     * Get the store token.
     *
     * @return the token
     */
    @Override
    public final String getToken() {
        return featureFlagsToken;
    }
}
