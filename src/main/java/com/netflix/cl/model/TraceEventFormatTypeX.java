package com.netflix.cl.model;

/**
 * Trace event format: X is a complete event with a duration.
 */
public enum TraceEventFormatTypeX {
    X
}
