package app.core2

import android.content.Context

/** The MSL session manager's local store, kept in the app's context. */
class LocalStore(@JvmField val context: Context)
