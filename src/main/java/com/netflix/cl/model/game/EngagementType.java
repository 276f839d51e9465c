package com.netflix.cl.model.game;

/**
 * How the user engages with the game.
 */
public enum EngagementType {
    active
}
