/*
 * Serves as a reflection proxy handler. The two method names it resolves at class load let equals
 * and hashCode be answered in Java, while every other call is forwarded by name, with its
 * arguments, to a native routine.
 */
package com.obberex.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class InterfaceProxyHelper implements InvocationHandler {
    static String equalsName;
    public static char[] keyTable;
    static String hashCodeName;

    static {
        initStrings(false);
    }

    // Decodes an obfuscated string by XOR with a generated key table.
    public static String decode(String str) {
        char c = 3;
        // The table is filled once, on first use, with each entry derived from the one before and
        // kept within 0..62. Inputs longer than 32767 characters fall outside its range.
        if (keyTable == null) {
            keyTable = new char[32767];
            for (int i2 = 0; i2 < 32767; i2++) {
                keyTable[i2] = (char) ((c + ((c ^ i2) + 94)) % 63);
                c = keyTable[i2];
            }
        }
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            cArr[i] = (char) (keyTable[i] ^ charArray[i]);
        }
        return new String(cArr);
    }

    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        equalsName = decode("");
        hashCodeName = decode("");
    }

    private static native Object nativeInvoke(long j, long j2, String str, Object[] objArr);

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Both terms are zero, so every instance hashes to 0, which matches equals treating any
        // two instances of this class as equal.
        return (((int) (0 >>> 32)) * 31) + ((int) 0);
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        if (method.getName().equals(equalsName)) {
            // Proxy equality is identity with the first argument.
            return Boolean.valueOf(obj == objArr[0]);
        }
        if (method.getName().equals(hashCodeName)) {
            return Integer.valueOf(hashCode());
        }
        return nativeInvoke(0L, 0L, method.getName(), objArr);
    }
}
