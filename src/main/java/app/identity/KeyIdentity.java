/*
 * Immutable record of a key's type, value and environment. Its toString frames these between
 * labels that its own XOR decode builds once.
 */
package app.identity;

public final class KeyIdentity {
    static String separator;
    public static char[] keyStream;
    static String typeLabel;
    static String typeSuffix;
    static String prefix;
    static String valueLabel;
    static String fetcherLabel;
    static String suffix;
    public final KeyType type;
    public final String value;
    public final KeyEnvironment environment;

    static {
        initStrings(false);
    }

    public KeyIdentity(KeyType type, String str, KeyEnvironment environment) {
        this.type = type;
        this.value = str;
        this.environment = environment;
    }

    // XORs each character with a generated key stream.
    public static String decode(String str) {
        // Uses the same scheme as RsaKeyStore.decode, but with 101 in place of 72, so this key
        // stream differs. Inputs are limited to 32767 characters.
        int seed = 3;
        if (keyStream == null) {
            keyStream = new char[32767];
            for (int i = 0; i < 32767; i++) {
                seed = (seed + (seed ^ i) + 101) % 63;
                keyStream[i] = (char) seed;
            }
        }
        char[] result = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            result[i] = (char) (result[i] + (charArray[i] ^ keyStream[i]));
        }
        return new String(result);
    }

    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        typeSuffix = decode("");
        valueLabel = decode("");
        separator = decode("");
        suffix = decode("");
        fetcherLabel = decode("");
        prefix = decode("");
        typeLabel = decode("");
    }

    @Override
    public final String toString() {
        // Output is prefix, fetcherLabel, environment name, separator, typeLabel, type name,
        // typeSuffix, valueLabel, value, separator and suffix. A null environment or type makes
        // name() throw NullPointerException.
        return new StringBuilder(prefix).append(new StringBuilder(fetcherLabel).append(this.environment.name()).append(separator).toString()).toString() + new StringBuilder(typeLabel).append(this.type.name()).append(typeSuffix).toString() + new StringBuilder(valueLabel).append(this.value).append(separator).toString() + suffix;
    }
}
