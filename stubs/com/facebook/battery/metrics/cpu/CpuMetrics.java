// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: the CPU time
// this process spent, in seconds.
package com.facebook.battery.metrics.cpu;

import com.facebook.battery.metrics.core.SystemMetrics;

public class CpuMetrics extends SystemMetrics<CpuMetrics> {
    public double userTimeS;
    public double systemTimeS;

    @Override
    public CpuMetrics set(CpuMetrics other) {
        userTimeS = other.userTimeS;
        systemTimeS = other.systemTimeS;
        return this;
    }

    @Override
    public CpuMetrics diff(CpuMetrics other, CpuMetrics output) {
        output.userTimeS = userTimeS - other.userTimeS;
        output.systemTimeS = systemTimeS - other.systemTimeS;
        return output;
    }
}
