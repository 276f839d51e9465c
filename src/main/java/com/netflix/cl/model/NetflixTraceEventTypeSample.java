package com.netflix.cl.model;

/**
 * Event type of a sample trace event.
 */
public enum NetflixTraceEventTypeSample {
    sample
}
