package com.netflix.cl.model;

/**
 * Event type of a timing trace event.
 */
public enum NetflixTraceEventTypeTiming {
    timing
}
