package com.netflix.nfgsdk.internal.storage

import android.content.Context
import app.persistence.StoreContext
import app.storage.DeviceIdStore
import app.storage.DeviceIdStoreWriter
import app.storage.FeatureFlagsStore
import app.storage.FeatureFlagsStoreWriter
import app.storage.LogoutStore
import app.storage.LogoutStoreWriter
import app.storage.SsoStore
import app.storage.SsoStoreWriter
import app.storage.StorageCache
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The store that the games on a device share (device id, SSO token, shared sign-out, feature flags): each app keeps
 * what it writes behind its own NgpContentProvider, and a read asks every app's provider and answers with the newest
 * valid value.
 */
class NgpStoreApi(context: Context) {
    private val storeContext = StoreContext(context)

    /** Answers from StorageCache once a value was read, until this app writes a new one. */
    fun readDeviceIdStore(callback: ReadCallback<NgpDeviceIdStoreBlob?>) {
        val cached = StorageCache.cachedEntry as NgpDeviceIdStoreBlob?
        if (cached != null) return callback.onNgpStoreReadDone(cached)
        DeviceIdStore(storeContext, StoreDependencies(object : ReadCallback<NgpDeviceIdStoreBlob?> {
            override fun isResponseValid(response: NgpDeviceIdStoreBlob?) = callback.isResponseValid(response)

            override fun onNgpStoreReadDone(response: NgpDeviceIdStoreBlob?) {
                StorageCache.cachedEntry = response
                callback.onNgpStoreReadDone(response)
            }
        })).read()
    }

    fun readSsoStore(callback: ReadCallback<NgpSsoStoreBlob?>) = SsoStore(storeContext, StoreDependencies(callback)).read()

    fun readLogoutStore(callback: ReadCallback<LogoutStoreBlob?>) = LogoutStore(storeContext, StoreDependencies(callback)).read()

    fun readFeatureFlagsStore(callback: ReadCallback<FeatureFlagsBlob?>) = FeatureFlagsStore(storeContext, StoreDependencies(callback)).read()

    /**
     * Takes the lock that keeps two apps from making a device id at once: this app's claim is written, then the lock
     * is this app's when its claim is the oldest one still fresh.
     */
    fun readDeviceIdMutex(callback: ReadCallback<Boolean?>) = storeContext.execute {
        val now = System.currentTimeMillis()
        storeContext.write(MUTEX_PATH, now.toString())
        val holder = storeContext.readAll(MUTEX_PATH).mapNotNull { (pkg, value) -> value.toLongOrNull()?.let { pkg to it } }
            .filter { now - it.second < MUTEX_TIMEOUT_MS }.minByOrNull { it.second }
        val acquired = holder == null || holder.first == storeContext.context.packageName
        if (callback.isResponseValid(acquired)) callback.onNgpStoreReadDone(acquired)
    }

    fun writeDeviceIdStore(blob: NgpDeviceIdStoreBlob) = DeviceIdStoreWriter(storeContext, blob).write()

    fun writeSsoStore(blob: NgpSsoStoreBlob) = SsoStoreWriter(storeContext, blob).write()

    fun writeLogoutStore(blob: LogoutStoreBlob) = LogoutStoreWriter(storeContext, blob).write()

    fun writeFeatureFlagsStore(blob: FeatureFlagsBlob) = FeatureFlagsStoreWriter(storeContext, blob).write()

    /** Hears what a read found: the values that [isResponseValid] refuses are not handed on. */
    interface ReadCallback<in T> {
        fun isResponseValid(response: T): Boolean

        fun onNgpStoreReadDone(response: T)
    }

    /** What a reader hands its result to. */
    class StoreDependencies(@JvmField val callback: ReadCallback<*>)

    /** What a write-only store answers to. */
    interface StoreListener

    open class StoreBlob {
        @JvmField var creationTimeInMs: Long = 0
        @JvmField var writer: String? = null
    }

    class NgpDeviceIdStoreBlob : StoreBlob() {
        @JvmField var deviceIdToken: String? = null
    }

    class NgpSsoStoreBlob : StoreBlob() {
        @JvmField var ssoToken: String? = null
    }

    class LogoutStoreBlob : StoreBlob() {
        @JvmField var sharedSignOutTime: Long = 0
    }

    class FeatureFlagsBlob : StoreBlob() {
        @JvmField var flags: List<ProfileFeatureFlags>? = null
    }

    class ProfileFeatureFlags {
        @JvmField var profileGuid: String? = null
        @JvmField var autoHandleToolTipShown: Boolean = false
    }

    companion object {
        private const val MUTEX_PATH = "mutex"
        private const val MUTEX_TIMEOUT_MS = 5000L

        /** The store of the app that [context] belongs to; [container] is the agent container that keeps it. */
        @JvmStatic
        fun createNgpStoreApi(context: PlatformClientContext, container: Any?): NgpStoreApi = NgpStoreApi(context.context)
    }
}
