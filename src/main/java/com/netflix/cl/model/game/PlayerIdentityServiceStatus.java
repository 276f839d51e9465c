package com.netflix.cl.model.game;

/**
 * The outcome of a player identities request.
 */
public enum PlayerIdentityServiceStatus {
    ok, errorUnknown, errorPlatformNotInitialized, errorNetwork, errorLimitExceeded
}
