// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: reads the
// battery's charge from the sticky battery broadcast.
package com.facebook.battery.metrics.devicebattery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

public class DeviceBatteryMetricsCollector extends SystemMetricsCollector<DeviceBatteryMetrics> {
    private final Context context;

    public DeviceBatteryMetricsCollector(Context context) {
        this.context = context;
    }

    @Override
    public DeviceBatteryMetrics createMetrics() {
        return new DeviceBatteryMetrics();
    }

    @Override
    public boolean getSnapshot(DeviceBatteryMetrics snapshot) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return false;
        }
        // Only the charge level is filled in here; the library's collector also records the time
        // spent on battery and the time spent charging.
        snapshot.batteryLevelPct = level * 100f / scale;
        return true;
    }
}
