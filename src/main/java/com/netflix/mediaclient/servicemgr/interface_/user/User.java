package com.netflix.mediaclient.servicemgr.interface_.user;

/** The account's owner, as the profile manager keeps it. */
public interface User {
    String getUserGuid();
}
