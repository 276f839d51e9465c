package com.netflix.mediaclient.servicemgr;

/**
 * A request the data source's request queue takes: an MSL request or an HTTPS one.
 */
public interface NetflixDataRequest {
}
