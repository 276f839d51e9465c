package client

import android.content.Context

/** The GraphQL client's configuration: the device's screen and the app's context. */
class ClientConfig(val screenConfig: ScreenConfig, val context: Context)
