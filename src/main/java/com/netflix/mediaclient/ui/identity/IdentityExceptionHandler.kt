/*
 * Supplies a coroutine exception handler, registered under the CoroutineExceptionHandler key, that
 * only logs an uncaught failure with its exception attached instead of rethrowing it.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class IdentityExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
  CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Log.errorFormat(IdentityFragment.decode(""), IdentityFragment.decode(""), exception)
  }
}
