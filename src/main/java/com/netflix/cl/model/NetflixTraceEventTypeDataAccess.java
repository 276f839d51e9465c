package com.netflix.cl.model;

/**
 * Event type of a data access trace event.
 */
public enum NetflixTraceEventTypeDataAccess {
    graphql
}
