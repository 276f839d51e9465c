package com.netflix.cl.model.game;

/**
 * The kind of error an ErrorOccurred event reports.
 */
public enum ErrorType {
    applicationNG, auth, config, drm, identity, leaderboardApi, network, notification, profile, zenvaDex
}
