/*
 * Wraps one private SharedPreferences file, whose name is decoded when the class loads, with typed
 * reads and writes. Each get, put and remove first passes through validateKey, which logs a
 * warning and rejects a null context or key; reads then return the caller's default and writes do
 * nothing or return false. Failures inside the preferences calls are caught and logged, except in
 * putStringSet. Writes use apply, while commitSync and commitAsync run a blocking commit on the
 * calling thread or on a new thread.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netflix.mediaclient.Log;

import java.util.Set;

public abstract class PrefsStore {
    static String commitErrorMessage;
    static String readErrorMessage;
    static String nullKeyMessage;
    static String missingPrefsMessage;
    static String writeErrorMessage;
    static String prefsName;
    static String stringSetKey;
    static String missingEditorMessage;
    static String nullContextMessage;

    static {
        initStrings(false);
    }

    /**
     * Reads the set under the one fixed key stringSetKey, returning null when the key is absent,
     * the context is rejected or the read throws.
     */
    public static Set getStringSet2(Context context) {
        String s = stringSetKey;
        if(validateKey(context, s)) {
            try {
                Set values = context.getSharedPreferences(prefsName, 0)
                .getStringSet(s, null);
                return values;
            } catch(Throwable ex){
                String tag = prefsName;
                Object[] args = new Object[1];
                args[0] = ex;
                Log.errorFormat(tag, readErrorMessage, args);
            }
        }
        return null;
    }

    public static boolean getBoolean2(Context context, String s) {
        if (!validateKey(context, s)) {
            return false;
        } else {
            try {
                // An absent key returns false, so a missing value and a stored false look the same
                // to the caller.
                return context.getSharedPreferences(prefsName, 0).getBoolean(s, false);
            } catch (Throwable ex) {
                Log.errorFormat(prefsName, readErrorMessage, new Object[] { ex });
                return false;
            }
        }
    }

    public static boolean putInt(Context context, String s, int i) {
        if (!validateKey(context, s)) {
            return false;
        } else {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
                editor.putInt(s, i);
                // apply only queues the disk write, so true means the value is in memory and
                // scheduled, not that it has reached storage.
                editor.apply();
                return true;
            } catch (Throwable ex) {
                Log.errorFormat(prefsName, writeErrorMessage, new Object[] { ex });
            }
        }
        return false;
    }

    /**
     * Context is checked before key, so a call with both null logs only the null-context message.
     */
    public static boolean validateKey(Context context, String s) {
        String s1;
        String s2;
        if (context == null) {
            s1 = prefsName;
            s2 = nullContextMessage;
        } else if (s == null) {
            s1 = prefsName;
            s2 = nullKeyMessage;
        } else {
            return true;
        }
        Log.warn(s1, s2);
        return false;
    }

    public static int getInt2(Context context, String s, int def) {
        int i;
        if (!validateKey(context, s)) {
            i = def;
        } else {
            try {
                // The default comes back both for an absent key and when the read throws, e.g. a
                // key holding a string makes getInt throw ClassCastException and yields def.
                return context.getSharedPreferences(prefsName, 0).getInt(s, def);
            } catch (Throwable ex) {
                Log.errorFormat(prefsName, readErrorMessage, new Object[] { ex });
                return def;
            }
        }
        return i;
    }

    public static void putLong(Context context, String s, long l) {
        if (validateKey(context, s)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
                editor.putLong(s, l);
                editor.apply();
            } catch (Throwable ex) {
                Log.errorFormat(prefsName, writeErrorMessage, new Object[] { ex });
                return;
            }
            return;
        }
    }

    /**
     * ServerClock reads its stored times through this method, passing the current time as the
     * default.
     */
    public static long getLong2(Context context, String s, long l) {
        long l1;
        if (!validateKey(context, s)) {
            l1 = l;
        } else {
            try {
                return context.getSharedPreferences(prefsName, 0).getLong(s, l);
            } catch (Throwable ex) {
                Log.errorFormat(prefsName, readErrorMessage, new Object[] { ex });
                return l;
            }
        }
        return l1;
    }

    public static boolean putString(Context context, String s, String s1) {
        if (!validateKey(context, s)) {
            return false;
        } else {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
                editor.putString(s, s1);
                editor.apply();
                return true;
            } catch (Throwable ex) {
                Log.errorFormat(prefsName, writeErrorMessage, new Object[] { ex });
            }
        }
        return false;
    }

    public static String getString2(Context context, String s, String s1) {
        String s2;
        if (!validateKey(context, s)) {
            s2 = s1;
        } else {
            try {
                return context.getSharedPreferences(prefsName, 0).getString(s, s1);
            } catch (Throwable ex) {
                Log.errorFormat(prefsName, readErrorMessage, new Object[] { ex });
                return s1;
            }
        }
        return s2;
    }

    public static void remove(Context context, String s) {
        if (validateKey(context, s)) {
            try {
                SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
                // A null preferences object or editor is logged and ends the call without removing
                // anything.
                if (preferences == null) {
                    Log.error(prefsName, missingPrefsMessage);
                    return;
                }
                SharedPreferences.Editor editor = preferences.edit();
                if (editor == null) {
                    Log.error(prefsName, missingEditorMessage);
                    return;
                }
                editor.remove(s);
                editor.apply();
            } catch (Throwable ex) {
                Log.errorFormat(prefsName, writeErrorMessage, new Object[] { ex });
                return;
            }
            return;
        }
    }

    public static void putBoolean(Context context, String s, boolean flag) {
        if (validateKey(context, s)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
                editor.putBoolean(s, flag);
                editor.apply();
            } catch (Throwable ex) {
                Log.errorFormat(prefsName, writeErrorMessage, new Object[] { ex });
                return;
            }
            return;
        }
    }

    /**
     * Unlike the other writers this has no try/catch, so an exception from the preferences calls
     * reaches the caller.
     */
    public static void putStringSet(Context context, Set values) {
        String s = stringSetKey;
        if (!validateKey(context, s)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
        editor.putStringSet(s, values);
        editor.apply();
    }

    public static void commitAsync(Context context) {
        try {
        	// Each call starts a new thread running PrefsCommitTask with the given context; a
        	// failure to create or start it is logged instead of thrown.
        	Thread thread = new Thread(new PrefsCommitTask(context));
            thread.start();
        } catch (Throwable ex) {
            Log.errorFormat(prefsName, commitErrorMessage, new Object[] { ex });
        }
    }

    public static void commitSync(Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // commit blocks this thread until the write finishes, unlike the apply calls in the
            // writers above.
            pref.edit().commit();
        }
        catch(Throwable ignore) {
            Log.errorFormat(prefsName, commitErrorMessage, ignore);
        }
    }

    // The reads above under the names most callers use.
    public static String getString(Context context, String s, String s1) {
        return getString2(context, s, s1);
    }

    /**
     * Reads the same file and key space as getString; there is no separate user store.
     */
    public static String getUserPref(Context context, String s, String s1) {
        return getString2(context, s, s1);
    }

    public static int getInt(Context context, String s, int def) {
        return getInt2(context, s, def);
    }

    public static Set getStringSet(Context context) {
        return getStringSet2(context);
    }

    /**
     * Passing true runs every assignment twice; the static block passes false.
     */
    public static void initStrings(boolean val) {
        if (val)
            PrefsStore.initStrings(false);
        PrefsStore.commitErrorMessage = StringDecoder.decode("");
        PrefsStore.readErrorMessage = StringDecoder.decode("");
        PrefsStore.nullKeyMessage = StringDecoder.decode("");
        PrefsStore.missingPrefsMessage = StringDecoder.decode("");
        PrefsStore.writeErrorMessage = StringDecoder.decode("");
        PrefsStore.prefsName = StringDecoder.decode("");
        PrefsStore.stringSetKey = StringDecoder.decode("");
        PrefsStore.missingEditorMessage = StringDecoder.decode("");
        PrefsStore.nullContextMessage = StringDecoder.decode("");
    }
}
