/*
 * Builds a ConnectionStateHolder from the environment that ServiceUrlProvider loads for the given
 * context: ALTERNATE selects KeySpecs.alternateKeySpec, and every other value selects
 * KeySpecs.defaultKeySpec.
 */
package app.core2

import android.content.Context
import app.deviceauth.ConnectivityType
import app.deviceauth.ServiceUrlProvider
import app.identity.ConnectionStateHolder

class ConnectionStateProvider(val context: Context) {
    fun getConnectionState(): ConnectionStateHolder {
        return ConnectionStateHolder(
            if (ServiceUrlProvider.loadEnvironment(context) == ConnectivityType.ALTERNATE)
                KeySpecs.alternateKeySpec
            else
                KeySpecs.defaultKeySpec
        )
    }

    companion object
}
