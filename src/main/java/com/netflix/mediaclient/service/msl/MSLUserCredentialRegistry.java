package com.netflix.mediaclient.service.msl;

import app.sync.SyncJob;

/** Whom a request sent over MSL is made for. */
public interface MSLUserCredentialRegistry {
    String getUserIdentity();

    SyncJob getUserAuthData();
}
