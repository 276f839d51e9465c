package com.netflix.mediaclient.service.user

import app.deviceauth.SsoStoreHandler
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the SSO sign-in with what the shared store holds. */
class SsoCallback(private val continuation: Continuation<NgpStoreApi.NgpSsoStoreBlob?>) : SsoStoreHandler {
    override fun handleSsoToken(ssoStoreBlob: NgpStoreApi.NgpSsoStoreBlob?) = continuation.resume(ssoStoreBlob)
}
