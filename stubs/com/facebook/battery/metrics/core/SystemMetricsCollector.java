// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: reads a kind
// of figures from the device.
package com.facebook.battery.metrics.core;

public abstract class SystemMetricsCollector<T extends SystemMetrics<T>> {
    public abstract T createMetrics();

    /** Reads the current figures into snapshot; false when the device does not offer them. */
    public abstract boolean getSnapshot(T snapshot);
}
