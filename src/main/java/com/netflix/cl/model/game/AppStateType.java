package com.netflix.cl.model.game;

/**
 * The app's state in an AppStateChanged event.
 */
public enum AppStateType {
    none, foregrounded, backgrounded
}
