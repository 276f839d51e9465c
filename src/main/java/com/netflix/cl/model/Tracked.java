package com.netflix.cl.model;

/**
 * An event or session that carries tracking info.
 */
public interface Tracked {
    TrackingInfo trackingInfo();
}
