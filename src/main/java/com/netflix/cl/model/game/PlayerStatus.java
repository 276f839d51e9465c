package com.netflix.cl.model.game;

/**
 * Whether a requested player identity was found.
 */
public enum PlayerStatus {
    ok, notFound, unavailable
}
