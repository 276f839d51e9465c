package com.netflix.cl.model.envelope;

/**
 * One step of a reverse delta.
 */
public interface Operation {
}
