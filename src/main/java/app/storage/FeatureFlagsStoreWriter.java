package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class FeatureFlagsStoreWriter extends app.persistence.StoreWriter {
    static String featureFlagsToken;

    static {
        initFeatureFlagsToken(false);
    }

    /**
     * Serialize the given blob to JSON.
     *
     * @param obj - The object to serialize.
     */
    @Override
    public final String serialize(Object obj) {
        final NgpStoreApi.FeatureFlagsBlob parsed = (NgpStoreApi.FeatureFlagsBlob) obj;
        return GsonHolder.gson().toJson(parsed);
    }

    /**
     * Constructor.
     *
     * @param context - The store context.
     * @param inputObject - The data to store.
     */
    public FeatureFlagsStoreWriter(
            final app.persistence.StoreContext context,
            final NgpStoreApi.FeatureFlagsBlob inputObject) {
        super(context, inputObject);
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
