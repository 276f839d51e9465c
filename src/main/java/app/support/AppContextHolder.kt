/*
 * Pairs a Context with an initialized flag that starts false.
 */
package app.support

import android.content.Context

class AppContextHolder(val context: Context) {
    var initialized : Boolean = false
}
