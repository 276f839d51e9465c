/*
 * Holds the log prefix, tag and error text for SecondaryQueryFetcher, set on first access through
 * ProfileQueryCoroutine.decode.
 */
package com.netflix.mediaclient.service.msg

internal object SecondaryQueryCoroutine {
    var logPrefix = ""
    var logTag = ""
    var stateErrorMessage = ""

    init{
        init(false)
    }

    fun init(repeat: Boolean){
        if (repeat){
            init(false)
        }
        logPrefix = ProfileQueryCoroutine.decode("")
        logTag = ProfileQueryCoroutine.decode("")
        stateErrorMessage = ProfileQueryCoroutine.decode("")
    }


}
