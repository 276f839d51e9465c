// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: per core, the
// seconds spent at each frequency (kHz).
package com.facebook.battery.metrics.cpu;

import android.util.SparseIntArray;

import com.facebook.battery.metrics.core.SystemMetrics;

public class CpuFrequencyMetrics extends SystemMetrics<CpuFrequencyMetrics> {
    public final SparseIntArray[] timeInStateS;

    public CpuFrequencyMetrics() {
        timeInStateS = new SparseIntArray[CpuFrequencyMetricsCollector.getTotalCores()];
        for (int i = 0; i < timeInStateS.length; i++) {
            timeInStateS[i] = new SparseIntArray();
        }
    }

    @Override
    public CpuFrequencyMetrics set(CpuFrequencyMetrics other) {
        for (int core = 0; core < timeInStateS.length; core++) {
            timeInStateS[core].clear();
            for (int i = 0; i < other.timeInStateS[core].size(); i++) {
                timeInStateS[core].put(other.timeInStateS[core].keyAt(i), other.timeInStateS[core].valueAt(i));
            }
        }
        return this;
    }

    @Override
    public CpuFrequencyMetrics diff(CpuFrequencyMetrics other, CpuFrequencyMetrics output) {
        for (int core = 0; core < timeInStateS.length; core++) {
            SparseIntArray now = timeInStateS[core];
            output.timeInStateS[core].clear();
            for (int i = 0; i < now.size(); i++) {
                int spent = now.valueAt(i) - other.timeInStateS[core].get(now.keyAt(i));
                if (spent > 0) {
                    output.timeInStateS[core].put(now.keyAt(i), spent);
                }
            }
        }
        return output;
    }
}
