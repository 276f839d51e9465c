/*
 * Chains AuthListener calls: each callback is logged, auth results are first handled by the
 * AuthHandler, and then both kinds are passed on to the optional next listener. decryptString,
 * which AuthHandler, TokenStore and ProfileActivityListener also use for their static strings,
 * lives here.
 */
package app.auth.session;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

import app.model.ResourceStrings;

class ForwardingAuthListener implements AuthListener {
    public static char[] cipherTable;

    static String statusLogPrefix;
    static String logTag;
    static String statusPrefix;

    static {
        initStrings(false);
    }

    AuthHandler authHandler;

    AuthListener next;

    @Override
    public void forwardStatus(Status status) {
        String msg = statusLogPrefix + status;
        Log.info(logTag, msg);
        AuthListener next = this.next;
        if (next != null) {
            next.forwardStatus(status);
        }
    }

    /**
     * The handler runs before the next listener, so downstream listeners see results only after
     * the token has been saved and failures dispatched.
     */
    @Override
    public void forwardAuthResult(ResourceStrings rs) {
        String msg = statusPrefix + rs;
        Log.info(logTag, msg);
        authHandler.handleAuthResult(rs);
        AuthListener next = this.next;
        if (next != null) {
            next.forwardAuthResult(rs);
        }
    }

    public ForwardingAuthListener(AuthListener listener, AuthHandler handler) {
        this.next = listener;
        this.authHandler = handler;
    }

    public static void initStrings(boolean resetFirst) {
        if (resetFirst) {
            initStrings(false);
        }
        statusPrefix = decryptString("");
        logTag = decryptString("");
        statusLogPrefix = decryptString("");
    }

    // XORs each char with a lazily generated key table.
    public static String decryptString(String encrypted) {
        // The table is built once on first use and holds 32767 entries, each from 0 to 62; an
        // input longer than 32767 chars would index past it.
        if (cipherTable == null) {
            char[] table = new char[32767];
            int seed = 3;
            for (int i = 0; i < 32767; i++) {
                seed = (seed + (seed ^ i) + 87) % 63;
                table[i] = (char) seed;
            }
            cipherTable = table;
        }

        char[] buf = new char[encrypted.length()];
        char[] src = encrypted.toCharArray();
        for (int i = 0; i < encrypted.length(); i++) {
            // buf starts zeroed, so each output char is simply the input char XOR the table entry
            // at the same index.
            buf[i] = (char) (buf[i] + ((char) (src[i] ^ cipherTable[i])));
        }
        return new String(buf);
    }
}
