/*
 * Builds session keys by appending the current millisecond clock to a prefix.
 */
package com.netflix.mediaclient.ui

object NetflixActivitySessionKeyGenerator {

    fun generate(prefix: String): String {
        return prefix + "" + System.currentTimeMillis()
    }
}
