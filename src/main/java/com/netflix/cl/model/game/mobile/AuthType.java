package com.netflix.cl.model.game.mobile;

/**
 * How a sign-in was made.
 */
public enum AuthType {
    password, sso
}
