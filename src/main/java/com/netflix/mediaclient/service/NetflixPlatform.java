package com.netflix.mediaclient.service;

import app.agent.AgentProvider;
import app.agent.PlatformListener;

/**
 * The platform that starts the agents and hands them out; its listeners hear when the start is over (the user
 * agent once it succeeded, else the status). The other names are those its callers use.
 */
public interface NetflixPlatform {
    AgentProvider getAgentProvider();

    void start();

    boolean isReady();

    void registerListener(PlatformListener listener);

    boolean unregisterListener(PlatformListener listener);

    default AgentProvider agents() {
        return getAgentProvider();
    }

    default AgentProvider agentServices() {
        return getAgentProvider();
    }

    default AgentProvider getAgentServices() {
        return getAgentProvider();
    }

    default AgentProvider getServiceProvider() {
        return getAgentProvider();
    }

    /** Registers the listener, then starts the platform (a start under way or over is not repeated). */
    default void initialize(PlatformListener listener) {
        registerListener(listener);
        start();
    }

    default void addListener(PlatformListener listener) {
        registerListener(listener);
    }

    default void addPlatformListener(PlatformListener listener) {
        registerListener(listener);
    }

    default void removeListener(PlatformListener listener) {
        unregisterListener(listener);
    }
}
