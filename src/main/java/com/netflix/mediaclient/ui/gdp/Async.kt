/*
 * Models the state of a load as Uninitialized, Loading, Success or Fail. Calling an instance
 * returns the value it carries: null for Uninitialized, and any earlier value that Loading or Fail
 * were given. Fail also keeps the error that ended the load.
 */
package com.netflix.mediaclient.ui.gdp

/**
 * Async represents the state of a data load request for a field of Type T
 */
sealed class Async<out T>(private val initialValue: T?) {
    open operator fun invoke(): T? = initialValue

    object Uninitialized : Async<Nothing>(null)
    data class Loading<T>(val value: T? = null) : Async<T>(value) {
        override fun toString(): String {
            return "${GdpViewModel.decodeString("")}$value)"
        }
    }
    data class Success<out T>(val value: T?) : Async<T>(value) {
        override operator fun invoke(): T? = value

        override fun toString(): String {
            return "${GdpViewModel.decodeString("")}$value)"
        }
    }
    data class Fail<T>(val error: Throwable, val value: T? = null) : Async<T>(value) {
        override fun toString(): String {
            return "${GdpViewModel.decodeString("")}$error${GdpViewModel.decodeString("")}$value)"
        }
    }
}
