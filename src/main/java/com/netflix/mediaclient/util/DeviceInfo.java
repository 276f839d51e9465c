/*
 * Answers questions about the device's form factor, memory and display from Android system
 * services, package features and Build fields. The tablet, docked-model and memory answers are
 * worked out on the first call and kept in static fields, so later calls return that first answer.
 * isTablet runs the other checks in a fixed order and falls back to measuring the screen.
 */
package com.netflix.mediaclient.util;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public abstract class DeviceInfo {

    /**
     * Cached result of isTablet: -1 means not yet computed, 1 yes, 0 no; once set it is never
     * recomputed.
     */
    public static int tabletState = -1;

    /**
     * Cached result of isDockedModel with the same -1/1/0 encoding; isTablet can fill it as a side
     * effect.
     */
    public static int tvState = -1;

    public static final AtomicLong cachedTotalMemory = new AtomicLong(-1L);

    // Return total RAM in Mb
    public static long getTotalMemoryMb(Context context) {
        // Only a call that finds the -1 sentinel queries ActivityManager; later calls reuse the
        // stored byte count.
        if (cachedTotalMemory.get() == -1) {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            cachedTotalMemory.set(mi.totalMem);
        }

        // Integer division to megabytes truncates: 3,000,000,000 bytes gives 2861.
        return cachedTotalMemory.get()/(1024*1024);
    }

    public static boolean isDockedModel(Context context) {
        if (tvState < 0) {
            String manufacturer = Build.MANUFACTURER;
            // Only a matching manufacturer with one of the listed models reaches the UI mode
            // check; every other device stores 0 at once.
            if (StringDecoder.decode("").equals(manufacturer)) {
                String model = Build.MODEL;
                if ((model != null) && (StringDecoder.decode("").equals(model) || StringDecoder.decode("").equals(model)
                        || StringDecoder.decode("").equals(model) || StringDecoder.decode("").equals(model)
                        || StringDecoder.decode("").equals(model))) {
                    UiModeManager uiModeManager = (UiModeManager) context.getSystemService(StringDecoder.decode(""));
                    // A null UiModeManager or any mode other than desk stores 0, so a listed model
                    // counts only if it is docked at the first call.
                    tvState = (uiModeManager != null) && (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_DESK) ? 1 : 0;
                } else {
                    tvState = 0;
                }
            } else {
                tvState = 0;
            }
        }
        return tvState == 1;
    }

    public static boolean isTablet(Context context) {
        // The first check that passes stores 1, in this order: a system feature, television UI
        // mode, no default display, a docked model, then screen size.
        if (tabletState < 0) {
            PackageManager pm = context.getPackageManager();
            if ((pm != null) && pm.hasSystemFeature(StringDecoder.decode(""))) {
                tabletState = 1;
            } else if (isTelevision(context)) {
                tabletState = 1;
            } else if (hasNoDefaultDisplay(context)) {
                tabletState = 1;
            } else if (isDockedModel(context)) {
                tabletState = 1;
            } else {
                WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    if (display != null) {
                        DisplayMetrics dm = new DisplayMetrics();
                        display.getRealMetrics(dm);

                        int dw = dm.widthPixels;
                        int dh = dm.heightPixels;
                        float density = dm.density;

                        // Smallest side in density-independent pixels: 1080x1920 at density 2.625
                        // gives 411 and 731, min 411, below 600 so 0; 1600x2560 at density 2 gives
                        // 800, so 1.
                        int dps = Math.min((int) (dw / density), (int) (dh / density));
                        tabletState = dps >= 600 ? 1 : 0;
                    } else {
                        tabletState = 0;
                    }
                } else {
                    tabletState = 0;
                }
            }
        }
        return tabletState == 1;
    }

    public static int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static boolean isManufacturerMatch() {
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains(StringDecoder.decode(""));
    }

    public static boolean hasNoDefaultDisplay(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(StringDecoder.decode(""));
        return dm.getDisplay(Display.DEFAULT_DISPLAY) == null;
    }

    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(StringDecoder.decode(""));
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean hasDeviceFeature(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            return pm.hasSystemFeature(StringDecoder.decode(""));
        } else {
            return false;
        }
    }
}
