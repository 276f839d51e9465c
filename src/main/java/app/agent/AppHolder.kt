package app.agent

import com.netflix.nfgsdk.internal.PlatformClientContext

/** Holds the platform's client context for the code that has no agent at hand. */
object AppHolder {
    private var context: PlatformClientContext? = null

    @JvmStatic
    fun setClientContext(clientContext: PlatformClientContext) {
        context = clientContext
    }

    @JvmStatic
    fun getClientContext(): PlatformClientContext? = context

    @JvmStatic
    fun getInstance(): PlatformClientContext? = context

    @JvmStatic
    fun getPlatformContext(): PlatformClientContext? = context
}
