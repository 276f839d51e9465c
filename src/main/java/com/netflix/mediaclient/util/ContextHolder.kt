/*
 * Wraps a Context and opens an EncryptedSharedPreferences file on demand, encrypting keys with
 * AES-256-SIV and values with AES-256-GCM under a keystore master key.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class ContextHolder(
    val context: Context,
) {
    /**
     * Being lazy, the master key lookup and file opening happen on first access, not when the
     * holder is constructed.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        // getOrCreate reuses the existing master key on later runs, so values written earlier stay
        // readable.
        val keySpec = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        EncryptedSharedPreferences.create(
            decodeString(""),
            keySpec,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    companion object
}
