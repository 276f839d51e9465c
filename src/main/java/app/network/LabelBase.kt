package app.network

import logging.LogTagBase

/**
 * Base class supplying the log tag of [ApolloClientFactory].
 */
open class LabelBase : LogTagBase(labelValue) {
    companion object {
        lateinit var labelValue: String

        // Decodes the tag when the class loads
        init {
            initLabel(false)
        }

        fun initLabel(flag: Boolean) {
            if (flag) {
                initLabel(false)
            }
            labelValue = ClientConfig.decodeString("")
        }
    }
}
