// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: a set of
// figures read from the device, which can be copied and subtracted.
package com.facebook.battery.metrics.core;

public abstract class SystemMetrics<T extends SystemMetrics<T>> {
    public abstract T set(T other);

    /** this minus other, into output. */
    public abstract T diff(T other, T output);
}
