// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: the battery's
// charge in percent.
package com.facebook.battery.metrics.devicebattery;

import com.facebook.battery.metrics.core.SystemMetrics;

public class DeviceBatteryMetrics extends SystemMetrics<DeviceBatteryMetrics> {
    public float batteryLevelPct;

    @Override
    public DeviceBatteryMetrics set(DeviceBatteryMetrics other) {
        batteryLevelPct = other.batteryLevelPct;
        return this;
    }

    @Override
    public DeviceBatteryMetrics diff(DeviceBatteryMetrics other, DeviceBatteryMetrics output) {
        output.batteryLevelPct = batteryLevelPct - other.batteryLevelPct;
        return output;
    }
}
