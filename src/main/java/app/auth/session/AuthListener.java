package app.auth.session;

import com.netflix.mediaclient.android.app.Status;

import app.model.ResourceStrings;

/** Hears the access check end: with the server's answer, or with the status of a request that failed. */
public interface AuthListener {
    void forwardStatus(Status status);

    void forwardAuthResult(ResourceStrings result);
}
