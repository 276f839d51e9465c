package com.netflix.cl.model.game;

/**
 * What made an achievement notification show.
 */
public enum NotificationSource {
}
