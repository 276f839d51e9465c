package com.netflix.cl.model.game;

/**
 * Where the newest copy of a cloud save slot is.
 */
public enum SlotStatus {
    local, remote, conflict
}
