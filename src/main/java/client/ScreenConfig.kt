package client

import com.netflix.mediaclient.util.ScreenClass

/** The device's screen class, as the GraphQL client is configured with it. */
class ScreenConfig(val screenClass: ScreenClass)
