package com.netflix.mediaclient.service.user

/** Why a profile became the current one; only a chosen profile (not a restored one) starts a session. */
enum class ProfileSelectionReason {
    RESTORE,
    SESSION,
    PIN,
    AUTOMATIC,
    ACCOUNT_DATA,
}
