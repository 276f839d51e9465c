/*
 * Holds build constants for the app: an intent action string, version name, build type, user-agent
 * prefix, web URLs, cloud, log, sharkboot and ngp host names for production, staging, test and int
 * environments, and path fragments to join onto those hosts. Several suffix and prefix constants
 * are empty strings. A static decode helper turns a string into another of the same length by XOR
 * against a key table, which it builds once on its first call and keeps in a static field.
 */
package app.config;

/**
 * Build configuration constants: action, version, hosts and paths.
 */
public final class AppConfig {
    /**
     * Stays null until the first decode call fills it. The build takes no lock, but its contents
     * are the same on every run, so a repeated build stores identical values.
     */
    public static char[] decodeKeyTable;
    static int decodeState = 1052;

    public static final String NGP_DISCOVER_ACTION = "com.netflix.android.action.ngpdiscover";
    public static final String VERSION_NAME = "1.2.0";
    public static final String FLAVOR_SUFFIX_A = "";
    public static final String FLAVOR_SUFFIX_B = "";
    /**
     * Web entries are full URLs with an https scheme, while the cloud, log, sharkboot and ngp
     * entries are bare host names.
     */
    public static final String WEB_PROD_URL = "https://www.vendor.example";
    public static final String WEB_STAGING_URL = "https://develop.staging.web.vendor.example";
    public static final String WEB_TEST_URL = "https://develop.test.web.vendor.example";
    public static final String EMPTY_PREFIX = "";
    public static final String BUILD_TYPE = "release";
    public static final String CLOUD_INT_HOST = "android.int.cloud.vendor.example";
    public static final String CLOUD_PROD_HOST = "android.prod.cloud.vendor.example";
    public static final String CLOUD_STAGING_HOST = "android.staging.cloud.vendor.example";
    public static final String CLOUD_TEST_HOST = "android.test.cloud.vendor.example";
    public static final String USER_AGENT_PREFIX = "release-ngp/1.2";
    public static final String LOG_TEST_HOST = "logs.test.vendor.example";
    public static final String LOG_PROD_HOST = "logs.vendor.example";
    public static final String LOG_STAGING_HOST = "logs.staging.vendor.example";
    public static final String LOG_TEST_HOST_ALT = "logs.test.vendor.example";
    public static final String LOG_EMPTY_PREFIX = "";
    /**
     * These paths begin with a slash and have no trailing slash, so they can be appended directly
     * to a host.
     */
    public static final String LOG_GAME_PATH = "/log/androidgame";
    public static final String LOG_PATH = "/log";
    public static final String SUFFIX_OPT_A = "";
    public static final String SUFFIX_OPT_B = "";
    public static final String SUFFIX_OPT_C = "";
    public static final String ICHNAEA_PATH = "/ichnaea";
    public static final String SHARKBOOT_PROD_HOST = "android.sharkboot.vendor.example";
    public static final String SHARKBOOT_TEST_HOST = "sharkboot.test.vendor.example";
    public static final String API_PATH = "/android/7.64/api";
    public static final String GRAPHQL_PATH = "/graphql";
    public static final String NGP_PROD_HOST = "android.ngp.prod.cloud.vendor.example";
    public static final String NGP_STAGING_HOST = "android.ngp.staging.cloud.vendor.example";
    public static final String NGP_TEST_HOST = "android.ngp.test.cloud.vendor.example";
    public static final String SUFFIX_OPT_D = "";

    /**
     * XORs each character of the input with a generated key table.
     */
    public static String decode(String input) {
        if (decodeKeyTable == null) {
            // The table has 32767 entries, so an input longer than that makes the loop below index
            // past its end and throw ArrayIndexOutOfBoundsException.
            decodeKeyTable = new char[32767];
            int val = 3;

            for (int i = 0; i < 32767; i++) {
                // Each entry depends on the previous one and on i, and the modulo keeps every
                // entry in 0..62. For example, at i = 0: 3 + (3 ^ 0) + 110 = 116, and 116 % 63 =
                // 53.
                val = (val + (val ^ i) + 110) % 63;
                decodeKeyTable[i] = (char)val;
            }
        }
        // A new char array starts zeroed, so the += below acts as a plain assignment.
        char[] strxor = new char[input.length()];
        char[] strCharArray = input.toCharArray();

        for (int x = 0; x < input.length(); x++) {
            // Only the low six bits of a char can change, because every key entry is below 64. XOR
            // undoes itself, so decoding the result again with the same table gives back the
            // input.
            strxor[x] += (char)(strCharArray[x] ^ decodeKeyTable[x]);

            // Never entered: decodeState starts above 1051 and only changes in here.
            if (decodeState <= 1051) {
                while (true) {
                    int subState = decodeState;
                    int branch = subState + 65;
                    scramble: {
                        if (branch != 66) {
                            if (branch != 127) {
                                if (branch != 195) {
                                    if (branch != 271) {
                                        continue;
                                    }
                                    break scramble;
                                }
                            } else {
                                decodeState = subState % 48 ^ 0x979;
                            }
                            while (true) {
                                decodeState ^= 0xcc0;
                            }
                        }
                        decodeState = subState * 68;
                    }
                    decodeState = decodeState % 93 + subState;
                }
            }
        }
        return new String(strxor);
    }
}
