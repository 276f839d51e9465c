/*
 * Provides the androidx.startup initializer that stores the application context in
 * ApplicationHolder and returns the NetflixGames instance, after TestParamsInitializer has run as
 * its declared dependency. The companion decode, which TestParamsInitializer also calls, turns
 * each input character into that character XORed with the same-index entry of a key table, built
 * on first use and kept in the shared keyTable field.
 */
package com.netflix.games.internal

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.logging.ApplicationHolder
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log

internal class NetflixSdkInitializer : Initializer<NetflixGames> {
  /**
   * Initialize instance of NetflixGames.
   */
  override fun create(context: Context): NetflixGames {
    val msg = decode("") + "$context)"
    Log.d(decode(""), msg)
    // The cast requires the context's application context to be an Application, and this store
    // happens before getInstanceInternal is called.
    ApplicationHolder.application = context.applicationContext as Application

    val netflixGames = NetflixGames.getInstanceInternal()
    return netflixGames
  }

  /**
   * List all the dependencies required to initialize the library.
   */
  override fun dependencies(): List<Class<out Initializer<*>>> {
    Log.d(decode(""), decode(""))
    // App Startup runs TestParamsInitializer's create before this initializer's create, because it
    // is listed here.
    return listOf(
      TestParamsInitializer::class.java
    )
  }

  companion object {
    @JvmField
    var keyTable: CharArray? = null

    const val TAG: String = ""

    /**
     * Decode the given [s].
     */
    @JvmStatic
    fun decode(s: String): String {
      // XOR each character with a generated key table
      var keySize = 0x7fff
      var iterations = 3
      var i = 0
      // The table is filled only while keyTable is null, so later calls reuse it. Each entry is a
      // sum taken modulo 63, so it lies in 0..62.
      if (NetflixSdkInitializer.keyTable == null) {
        NetflixSdkInitializer.keyTable = CharArray(keySize)
        while (i < keySize) {
          iterations = (iterations + (iterations xor i) + 100) % 63
          NetflixSdkInitializer.keyTable!![i] = iterations.toChar()
          i++
        }
      }
      val chars = CharArray(s.length)
      i = 0
      var sChars = s.toCharArray()
      while (i < s.length) {
        chars[i] = (chars[i].code + (sChars[i].code xor NetflixSdkInitializer.keyTable!![i].code)).toChar()
        i++
      }
      return String(chars)
    }
  }
}
