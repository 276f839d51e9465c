// Stand-in for the battery-metrics library (com.facebook.battery), which no registry serves: several kinds
// of figures, each with whether it could be read.
package com.facebook.battery.metrics.composite;

import com.facebook.battery.metrics.core.SystemMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompositeMetrics extends SystemMetrics<CompositeMetrics> {
    /**
     * This stub has no public putMetric, so only code in its package can fill these maps; the
     * library's CompositeMetrics lets callers add a metric per type.
     */
    final Map<Class<?>, SystemMetrics<?>> metrics = new LinkedHashMap<>();
    final Map<Class<?>, Boolean> valid = new LinkedHashMap<>();

    public boolean isValid(Class<?> type) {
        return Boolean.TRUE.equals(valid.get(type));
    }

    public <T extends SystemMetrics<T>> T getMetric(Class<T> type) {
        return type.cast(metrics.get(type));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompositeMetrics set(CompositeMetrics other) {
        for (Class<?> type : metrics.keySet()) {
            ((SystemMetrics) metrics.get(type)).set(other.metrics.get(type));
            valid.put(type, other.isValid(type));
        }
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompositeMetrics diff(CompositeMetrics other, CompositeMetrics output) {
        for (Class<?> type : metrics.keySet()) {
            ((SystemMetrics) metrics.get(type)).diff(other.metrics.get(type), output.metrics.get(type));
            output.valid.put(type, isValid(type) && other.isValid(type));
        }
        return output;
    }
}
