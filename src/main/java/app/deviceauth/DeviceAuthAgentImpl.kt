/*
 * Brings up device identity for this agent. performInit reads and clears a saved flag, checks the
 * DRM plugin, and then either builds the DRM-backed identity at once or starts an asynchronous
 * device id load, depending on the account's settings. Building the identity leads into
 * requestDeviceId, which hands this agent and a StoreStatusHandler to DeviceAuthManager. Failures
 * are mapped to status codes and passed to updateStatus instead of being thrown. Device id and SSO
 * tokens received later are kept in memory and written through ngpStore, with this package named
 * as the writer.
 */
package app.deviceauth

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.SystemClock
import app.agent.AgentServices
import app.agent.BaseAgent
import app.codec.CryptoInit
import app.deviceauth2.DeviceAuthManager
import app.deviceauth2.ErrorReporter
import app.deviceauth2.WidevineDeviceInfo
import app.logging2.CrashReporter
import app.settings.ProfileService2
import app.settings.PlayerIdentityStore
import app.settings.SettingsStore
import app.storage.StorageCache
import achievements.graphql.AccountInfo
import com.netflix.mediaclient.service.user.isSsoDisabled
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import device.identity.DeviceIdentity
import device.identity.EsnGenerator
import kotlinx.coroutines.launch
import netflix.lifecycle.StatusCodeException
import netflix.lifecycle.StatusCodes
import kotlin.coroutines.CoroutineContext

/**
 * Implements DeviceAuthAgent on top of BaseAgent; coroutineContext is the context in which the
 * asynchronous device id load is launched.
 */
class DeviceAuthAgentImpl(
    context: PlatformClientContext,
    features: List<String>,
    errorReporter: ErrorReporter,
    override val coroutineContext: CoroutineContext,
) : BaseAgent(context, features),
    DeviceAuthAgent {

    private val errorReporter: ErrorReporter = errorReporter
    /**
     * Null until a token is stored. performInit uses null here to decide whether a device id still
     * has to be obtained, and storeSsoToken writes nothing while it is null.
     */
    internal var deviceIdToken: String? = null
    /**
     * isChecked and isReady both start false, and both take the value of the saved flag read in
     * performInit.
     */
    internal var isChecked = false
    internal var isReady = false
    /**
     * Set only by a successful createDrmSession; reading it through getDeviceIdentity before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var drmSession: DeviceIdentity

    /**
     * Initializers run in declaration order, so CryptoInit.init() finishes before drmHelper is
     * constructed.
     */
    init { CryptoInit.init() }

    private val drmHelper = WidevineDeviceInfo()

    init { Log.infoFormat(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) }

    /**
     * Resolved on first access, so by then serviceContainer must be an AgentServices or the cast
     * throws.
     */
    internal val ngpStore: NgpStoreApi by lazy { (serviceContainer as AgentServices).storeApi }
    private val agentName: String = StringDecoder.decode("")

    companion object { const val DEFAULT_STATE = 0 }

    override fun getDeviceIdentity(): DeviceIdentity = drmSession

    /**
     * Checks run top to bottom and the first match wins. For example, a television with no default
     * display yields 7, not 5. A device that matches none of them yields 2.
     */
    override fun getDeviceType(): Int {
        val context = clientContext.context
        when {
            DeviceInfo.hasNoDefaultDisplay(context) -> return 7
            DeviceInfo.isTelevision(context) -> return 5
            DeviceInfo.hasDeviceFeature(context) -> return 6
            DeviceInfo.isDockedModel(context) -> return 8
            DeviceInfo.isTablet(context) -> return 3
            else -> return 2
        }
    }

    override fun performInit() {
        // The flag is read and then removed, so it affects only the run that reads it.
        isChecked = PrefsStore.getBoolean2(context, StringDecoder.decode(""))
        Log.debug(StringDecoder.decode(""), StringBuilder(StringDecoder.decode("")).append(isChecked).toString())
        isReady = isChecked
        PrefsStore.remove(context, StringDecoder.decode(""))
        // initializeDrm reports failures through updateStatus and does not throw, so the device id
        // step below runs even when the plugin check failed.
        initializeDrm()
        Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        // A null token means no device id is known yet. An account whose isActive is true builds
        // the identity right away; otherwise DeviceIdLoadTask loads the device id on a coroutine.
        if (deviceIdToken == null) {
            Log.info(StringDecoder.decode(""), packageName + StringDecoder.decode(""))
            // A missing PlayerIdentityStore and missing account info both lead to the asynchronous
            // load below.
            val playerIdentityStore = (serviceContainer as AgentServices).findAgent(PlayerIdentityStore::class.java) as PlayerIdentityStore?
            val accountInfo = playerIdentityStore?.let {
                ((it as ProfileService2).settings.value as SettingsStore).getSettings().accountInfo
            }
            if (accountInfo != null && accountInfo.isActive == true) {
                Log.info(StringDecoder.decode(""), packageName + StringDecoder.decode(""))
                val error = createDrmSession()
                if (error != null) updateStatus(error)
            } else {
                // Launched in this agent's coroutineContext, so performInit returns without
                // waiting for the load.
                launch { DeviceIdLoadTask(this@DeviceAuthAgentImpl).load() }
            }
        } else {
            // With a token already known, the identity is built directly, and any error is logged
            // before it is reported.
            val error = createDrmSession()
            if (error != null) {
                Log.error(StringDecoder.decode(""), StringBuilder(StringDecoder.decode("")).append(error).toString())
                updateStatus(error)
            }
        }
    }

    /**
     * Returns null on success, after requesting the device id, or else the status code to report;
     * callers pass a non-null result to updateStatus. A MediaDrm state error maps to
     * DRM_STATE_ERROR. Any other failure while building the identity maps to IDENTITY_INIT_FAILED,
     * although the error reporter receives DRM_UNKNOWN_ERROR for it.
     */
    fun createDrmSession(): StatusCodeException? {
        try {
            // elapsedRealtime is monotonic, so the logged duration is unaffected by wall-clock
            // changes.
            val start = SystemClock.elapsedRealtime()
            drmSession = EsnGenerator(clientContext.context, getDeviceType(), drmHelper).prepareIdentity()
            Log.debugFormat(StringDecoder.decode(""), StringDecoder.decode(""), SystemClock.elapsedRealtime() - start)
        } catch (e: MediaDrm.MediaDrmStateException) {
            Log.errorFormatWithThrowable(StringDecoder.decode(""), e, StringDecoder.decode(""))
            errorReporter.logError(StatusCode.DRM_STATE_ERROR, e)
            return StatusCodes.DRM_STATE_ERROR
        } catch (t: Throwable) {
            errorReporter.logError(StatusCode.DRM_UNKNOWN_ERROR, t)
            return StatusCodes.IDENTITY_INIT_FAILED
        }
        // Called outside the try, so any exception from requestDeviceId other than the one it
        // catches propagates to the caller instead of being mapped here.
        requestDeviceId()
        return null
    }

    /**
     * Starts device id retrieval through DeviceAuthManager, passing this agent and a
     * StoreStatusHandler that carries the wall-clock start time. Only UnsupportedSchemeException
     * is handled. It is sent as an ErrorOccurred event of type config, carrying the status code's
     * value, name and stack trace, and is then reported through updateStatus.
     */
    fun requestDeviceId() {
        try {
            Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            val start = System.currentTimeMillis()
            clientContext.context
            DeviceAuthManager.init(
                (serviceContainer as AgentServices).lifecycleCallbacks,
                this,
                errorReporter,
                StoreStatusHandler(start, this)
            )
        } catch (e: UnsupportedSchemeException) {
            Log.errorFormatWithThrowable(StringDecoder.decode(""), e, StringDecoder.decode(""))
            val statusCode = StatusCodes.CRYPTO_SCHEME_NOT_SUPPORTED
            Log.debugFormat(StringDecoder.decode(""), StringDecoder.decode(""), statusCode.statusCode)
            Logger.logEvent(ErrorOccurred(
                null,
                ErrorType.config,
                ErrorDetails(
                    statusCode.statusCode.value.toString(),
                    statusCode.statusCode.name,
                    null,
                    Log.stackTraceToString(e),
                    null
                ),
                null
            ))
            updateStatus(statusCode)
        }
    }

    /**
     * Keeps the token in memory first, so getDeviceIdToken returns it at once. It then clears
     * StorageCache.cachedEntry and writes a blob stamped with the current time and this package as
     * writer.
     */
    override fun storeDeviceIdToken(token: String) {
        Log.info(
            StringDecoder.decode(""),
            StringBuilder(StringDecoder.decode("")).append(deviceIdToken)
                .append(StringDecoder.decode(""))
                .append(token).toString()
        )
        deviceIdToken = token
        StorageCache.cachedEntry = null
        ngpStore.writeDeviceIdStore(NgpStoreApi.NgpDeviceIdStoreBlob().apply {
            this.deviceIdToken = token
            creationTimeInMs = System.currentTimeMillis()
            writer = context.packageName
        })
    }

    /**
     * Does nothing when the account has SSO disabled. Otherwise the SSO token is written only if a
     * device id token is already held. Without one, nothing is stored and the condition is
     * reported to CrashReporter as a Throwable.
     */
    override fun storeSsoToken(ssoToken: String) {
        val playerIdentityStore = (serviceContainer as AgentServices).findAgent(PlayerIdentityStore::class.java) as PlayerIdentityStore?
        val accountInfo = playerIdentityStore?.let {
            ((it as ProfileService2).settings.value as SettingsStore).getSettings().accountInfo
        }
        if (accountInfo != null && accountInfo.isSsoDisabled == true) {
            Log.info(StringDecoder.decode(""), packageName + StringDecoder.decode(""))
            return
        }
        // A local copy, so the null check reads the field only once.
        val currentDeviceIdToken = deviceIdToken
        if (currentDeviceIdToken == null) {
            Log.error(StringDecoder.decode(""), StringDecoder.decode(""))
            val error = StringDecoder.decode("")
            Log.errorFormat(StringDecoder.decode(""), StringDecoder.decode(""), error)
            CrashReporter.reportException(Throwable(error))
        } else {
            // The token itself is kept out of the log
            Log.info(StringDecoder.decode(""), StringDecoder.decode(""))
            ngpStore.writeSsoStore(NgpStoreApi.NgpSsoStoreBlob().apply {
                creationTimeInMs = System.currentTimeMillis()
                this.ssoToken = ssoToken
                writer = context.packageName
            })
        }
    }

    override fun release() = Unit

    override fun getDeviceIdToken() = deviceIdToken

    override fun getAgentName() = agentName

    /**
     * Verifies the DRM plugin and maps each failure to a status code for updateStatus: unsupported
     * scheme, plugin not supported, plugin in a bad state, IllegalStateException as
     * DRM_STATE_ERROR, and anything else as DRM_INIT_FAILED. For the two plugin cases the error
     * reporter gets no throwable. Nothing is rethrown.
     */
    fun initializeDrm() {
        try {
            val start = SystemClock.elapsedRealtime()
            drmHelper.verifyDrmPlugin()
            Log.debugFormat(StringDecoder.decode(""), StringDecoder.decode(""), SystemClock.elapsedRealtime() - start)
        } catch (e: UnsupportedSchemeException) {
            val statusCode = StatusCode.DRM_SCHEME_NOT_SUPPORTED
            Log.errorFormatWithThrowable(StringDecoder.decode(""), e, StringDecoder.decode(""))
            errorReporter.logError(statusCode, e)
            updateStatus(StatusCodes.DRM_SCHEME_NOT_SUPPORTED)
        } catch (e: WidevineNotSupportedException) {
            Log.warnFormat(StringDecoder.decode(""), StringDecoder.decode(""), e)
            errorReporter.logError(StatusCode.WIDEVINE_NOT_SUPPORTED, null)
            updateStatus(StatusCodes.WIDEVINE_NOT_SUPPORTED)
        } catch (e: WidevinePluginBadStateException) {
            Log.warnFormat(StringDecoder.decode(""), StringDecoder.decode(""), e)
            errorReporter.logError(StatusCode.WIDEVINE_PLUGIN_BAD_STATE, null)
            updateStatus(StatusCodes.WIDEVINE_PLUGIN_BAD_STATE)
        } catch (e: IllegalStateException) {
            Log.errorFormatWithThrowable(StringDecoder.decode(""), e, StringDecoder.decode(""))
            errorReporter.logError(StatusCode.DRM_STATE_ERROR, e)
            updateStatus(StatusCodes.DRM_STATE_ERROR)
        } catch (t: Throwable) {
            Log.errorFormatWithThrowable(StringDecoder.decode(""), t, StringDecoder.decode(""))
            errorReporter.logError(StatusCode.DRM_UNKNOWN_ERROR, t)
            updateStatus(StatusCodes.DRM_INIT_FAILED)
        }
    }
}

/** The account switch that keeps this app from waiting on the device id that the other apps share. */
private val AccountInfo.isActive: Boolean? get() = googlePlayConnected
