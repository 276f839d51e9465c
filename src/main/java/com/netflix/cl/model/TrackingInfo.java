package com.netflix.cl.model;

/**
 * Tracking data (origination, position) that a tracked event carries.
 */
public interface TrackingInfo extends JsonSerializer {
}
