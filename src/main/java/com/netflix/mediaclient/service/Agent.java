package com.netflix.mediaclient.service;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;

/**
 * A service of the platform: started by {@link NetflixPlatformImpl} once the agents it depends on (named in
 * {@link #getDependencies()}) are ready; listeners hear when it is ready or has failed.
 */
public interface Agent {
    String getAgentName();

    PlatformClientContext getClientContext();

    List<String> getDependencies();

    boolean isInitCalled();

    boolean isReady();

    void addListener(AgentReadyListener listener);

    /** Marks the named dependency ready; true once all the dependencies are. */
    boolean addDependencyResolved(String agentName);
}
