package com.netflix.cl.model.game.mobile;

/**
 * The kind of error a mobile ErrorOccurred event reports.
 */
public enum ErrorType {
    identity
}
