package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData;

/** The refresh of the account and its profiles ({@link AccountRefreshLauncher}). */
public final class RefreshAccountWorkflow {
    public interface RefreshAccountCallback {
        void onAccountDataRefreshDone(AccountData accountData, Status status);
    }
}
