package com.netflix.cl.model;

/**
 * The category of a trace event.
 */
public enum NetflixTraceCategory {
    device
}
