package config

import app.core2.EndpointUrlBuilder

/** Provides the endpoint that requests sent over MSL go to. */
interface MslAppConfig {
    val endpointProvider: EndpointUrlBuilder
}
