// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: reads each
// core's time in state from /sys/devices/system/cpu.
package com.facebook.battery.metrics.cpu;

import android.util.SparseIntArray;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CpuFrequencyMetricsCollector extends SystemMetricsCollector<CpuFrequencyMetrics> {
    private static final File CPUS = new File("/sys/devices/system/cpu");

    /** The cores the device has, online or not. */
    public static int getTotalCores() {
        String[] cores = CPUS.list((dir, name) -> name.matches("cpu[0-9]+"));
        return cores != null && cores.length > 0 ? cores.length : Runtime.getRuntime().availableProcessors();
    }

    @Override
    public CpuFrequencyMetrics createMetrics() {
        return new CpuFrequencyMetrics();
    }

    @Override
    public boolean getSnapshot(CpuFrequencyMetrics snapshot) {
        boolean any = false;
        for (int core = 0; core < snapshot.timeInStateS.length; core++) {
            SparseIntArray times = snapshot.timeInStateS[core];
            times.clear();
            File file = new File(CPUS, "cpu" + core + "/cpufreq/stats/time_in_state");
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                // "frequency time" lines, the time in units of 10 ms
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length == 2) {
                        times.put(Integer.parseInt(parts[0]), (int) (Long.parseLong(parts[1]) / 100));
                        any = true;
                    }
                }
            } catch (IOException | RuntimeException e) {
                // an offline core has no stats
            }
        }
        return any;
    }
}
