/*
 * Only passes a decoded tag name to LogTagBase; it has no other behavior.
 */
package app.metrics

import logging.LogTagBase
import app.metrics.StringDecoder.Companion.decode

internal class MemoryCollector : LogTagBase(tagName) {
    companion object {
        private val tagName = "".decode()
    }
}
