package com.netflix.mediaclient.servicemgr;

/** A request that the Volley agent can send. */
public interface NetflixDataRequest {
}
