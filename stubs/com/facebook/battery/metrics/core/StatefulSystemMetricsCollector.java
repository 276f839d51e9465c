// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: gives the
// change in a collector's figures since the last call.
package com.facebook.battery.metrics.core;

public class StatefulSystemMetricsCollector<R extends SystemMetrics<R>, S extends SystemMetricsCollector<R>> {
    private final S collector;
    private final R previous;
    private final R current;
    private final R diff;
    private boolean hasPrevious;

    public StatefulSystemMetricsCollector(S collector) {
        this.collector = collector;
        previous = collector.createMetrics();
        current = collector.createMetrics();
        diff = collector.createMetrics();
        hasPrevious = collector.getSnapshot(previous);
    }

    /** The change since the last call (or since construction); null when the figures cannot be read. */
    public synchronized R getLatestDiffAndReset() {
        if (!collector.getSnapshot(current)) {
            return null;
        }
        if (!hasPrevious) {
            previous.set(current);
            hasPrevious = true;
        }
        current.diff(previous, diff);
        previous.set(current);
        return diff;
    }
}
