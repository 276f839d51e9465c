package com.netflix.mediaclient.service.user

import app.graphql.input.ClientType

/** The client type a log-in is sent as, by its number in [LoginParams.clientType]. */
object ClientTypes {
    @JvmStatic
    fun nameOf(type: Int): String = ClientType.entries.getOrNull(type)?.rawValue.orEmpty()
}
