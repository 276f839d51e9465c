// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: reads several
// kinds of figures at once.
package com.facebook.battery.metrics.composite;

import com.facebook.battery.metrics.core.SystemMetrics;
import com.facebook.battery.metrics.core.SystemMetricsCollector;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompositeMetricsCollector extends SystemMetricsCollector<CompositeMetrics> {
    private final Map<Class<?>, SystemMetricsCollector<?>> collectors;

    CompositeMetricsCollector(Map<Class<?>, SystemMetricsCollector<?>> collectors) {
        this.collectors = collectors;
    }

    @Override
    public CompositeMetrics createMetrics() {
        CompositeMetrics metrics = new CompositeMetrics();
        for (Map.Entry<Class<?>, SystemMetricsCollector<?>> entry : collectors.entrySet()) {
            metrics.metrics.put(entry.getKey(), entry.getValue().createMetrics());
            metrics.valid.put(entry.getKey(), false);
        }
        return metrics;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean getSnapshot(CompositeMetrics snapshot) {
        boolean any = false;
        for (Map.Entry<Class<?>, SystemMetricsCollector<?>> entry : collectors.entrySet()) {
            boolean read = ((SystemMetricsCollector) entry.getValue()).getSnapshot(snapshot.metrics.get(entry.getKey()));
            snapshot.valid.put(entry.getKey(), read);
            any |= read;
        }
        return any;
    }

    public static class Builder {
        private final Map<Class<?>, SystemMetricsCollector<?>> collectors = new LinkedHashMap<>();

        public <T extends SystemMetrics<T>> Builder addMetricsCollector(Class<T> type, SystemMetricsCollector<T> collector) {
            collectors.put(type, collector);
            return this;
        }

        public CompositeMetricsCollector build() {
            return new CompositeMetricsCollector(collectors);
        }
    }
}
