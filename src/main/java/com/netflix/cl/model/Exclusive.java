package com.netflix.cl.model;

/**
 * Marks a context or session of which only one of its kind is live at a time.
 */
public interface Exclusive {
}
