package com.netflix.android.volley;

/** A worker that takes requests from the network queue. */
public interface INetworkDispatcher {
    void start();

    void quit();
}
