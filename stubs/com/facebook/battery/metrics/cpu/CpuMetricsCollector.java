// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: reads this
// process's CPU time from /proc/self/stat.
package com.facebook.battery.metrics.cpu;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CpuMetricsCollector extends SystemMetricsCollector<CpuMetrics> {
    /** /proc counts CPU time in USER_HZ ticks, 100 to the second. */
    private static final double TICKS_PER_SECOND = 100.0;

    @Override
    public CpuMetrics createMetrics() {
        return new CpuMetrics();
    }

    @Override
    public boolean getSnapshot(CpuMetrics snapshot) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"))) {
            String stat = reader.readLine();
            // the fields after the command name, which is in parentheses, start with the state (field 3)
            String[] fields = stat.substring(stat.lastIndexOf(')') + 2).trim().split(" ");
            snapshot.userTimeS = Long.parseLong(fields[11]) / TICKS_PER_SECOND;
            snapshot.systemTimeS = Long.parseLong(fields[12]) / TICKS_PER_SECOND;
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
