package app.storage;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class LogoutStoreWriter extends app.persistence.StoreWriter {
    static String logoutToken;
    public static char[] decodeKeyTable;

    static {
        initLogoutToken(false);
    }


    /**
     * Serialize the given blob to JSON.
     *
     * @param obj - The object to serialize.
     */
    @Override
    public final String serialize(Object obj) {
        final NgpStoreApi.LogoutStoreBlob parsed = (NgpStoreApi.LogoutStoreBlob) obj;
        return GsonHolder.gson().toJson(parsed);
    }

    /**
     * Constructor.
     *
     * @param context - The store context.
     * @param inputObject - The data to store.
     */
    public LogoutStoreWriter(
            final app.persistence.StoreContext context,
            final NgpStoreApi.LogoutStoreBlob inputObject) {
        super(context, inputObject);
    }

    public static void initLogoutToken(boolean reset) {
        if (reset) {
            initLogoutToken(false);
        }
        logoutToken = decode("");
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

    /**
     * XORs each character of the input with a generated key table.
     */
    public static String decode(String input) {
        if (decodeKeyTable == null) {
            decodeKeyTable = new char[32767];
            int val = 3;

            for (int i = 0; i < 32767; i++) {
                val = (val + (val ^ i) + 106) % 63;
                decodeKeyTable[i] = (char)val;
            }
        }
        char[] strxor = new char[input.length()];
        char[] strCharArray = input.toCharArray();

        for (int x = 0; x < input.length(); x++) {
            strxor[x] += (char)(strCharArray[x] ^ decodeKeyTable[x]);
        }
        return new String(strxor);
    }
}
