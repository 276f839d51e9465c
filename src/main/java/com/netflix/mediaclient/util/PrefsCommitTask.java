/*
 * Runnable that calls commit on a fresh editor of one named preferences file, so the blocking
 * commit runs on whatever thread runs it.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

/*
* Runnable that commits the shared preferences.
 */

class PrefsCommitTask implements Runnable {
    final Context appContext;
    static String prefsName;

    static {
        initStrings(false);
    }

    public PrefsCommitTask(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run(){
    	appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().commit();
    }

    public static void initStrings(boolean firstPass) {
        if (firstPass) {
            initStrings(false);
        }
        prefsName = StringDecoder.decode("");
    }

}
