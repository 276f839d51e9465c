package app.config

import android.content.Context

/** Configuration of the Volley agent: the application context its network is built with. */
class VolleyConfigImpl(val context: Context) : VolleyConfig
