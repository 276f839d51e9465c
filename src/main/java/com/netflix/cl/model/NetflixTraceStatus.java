package com.netflix.cl.model;

/**
 * How a traced operation ended.
 */
public enum NetflixTraceStatus {
    success, partialFail, fail
}
