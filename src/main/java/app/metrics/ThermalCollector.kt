/*
 * Supplies a decoded log tag through LogTagBase; BatteryCollector logs with it.
 */
package app.metrics

import logging.LogTagBase
import app.metrics.StringDecoder.Companion.decode

internal class ThermalCollector : LogTagBase(collectorName) {
    companion object {
        private val collectorName: String =
            "".decode()
    }
}
