package app.components

import android.content.Context

/** What AppInitializer hands the parts it installs at start. */
class ComponentParams(@JvmField val context: Context)
