package com.netflix.nfgsdk.internal

import android.content.Context
import callbacks.AccessEventHandlers
import com.netflix.mediaclient.ui.impl.SdkUICLImpl
import com.netflix.mediaclient.ui.impl.SdkUiImpl

/**
 * A GameAppContext on [app] made without its constructor, which reads the crypto config and so reaches StringUtils'
 * hidden charset (see the README); the fields the tests' paths read are set as the constructor would.
 */
fun gameContextWithoutItsConstructor(app: Context): GameAppContext {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    val context = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, GameAppContext::class.java) as GameAppContext
    GameAppContext::class.java.getField("appContext").apply { isAccessible = true }.set(context, app)
    context.listener = AccessEventHandlers()
    GameAppContext::class.java.getField("uiImpl").apply { isAccessible = true }.set(context, SdkUiImpl(context, SdkUICLImpl))
    return context
}
