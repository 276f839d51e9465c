/*
 * Gives each thread its own map of Cipher objects keyed by transformation. A thread's map is
 * created empty on its first get.
 */
package crypto;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/** Each thread's ciphers by transformation. */
final class CipherCache {
    static final ThreadLocal<Map<String, Cipher>> cache = new ThreadLocal<Map<String, Cipher>>() {
        @Override
        protected Map<String, Cipher> initialValue() { return new HashMap<>(); }
    };
}
