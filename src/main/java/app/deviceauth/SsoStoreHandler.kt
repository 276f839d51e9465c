package app.deviceauth

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Hears the SSO token read from the shared store. */
interface SsoStoreHandler {
    fun handleSsoToken(ssoStoreBlob: NgpStoreApi.NgpSsoStoreBlob?)
}
