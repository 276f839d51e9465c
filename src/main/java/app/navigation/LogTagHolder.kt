/*
 * Gives LogTagHolder a companion LogTagBase whose tag is decoded by StringDecoder.decrypt when the
 * companion is first initialized.
 */
package app.navigation

import logging.LogTagBase

class LogTagHolder {
    internal companion object : LogTagBase(StringDecoder.decrypt(""))
}
