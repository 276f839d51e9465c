package app.navigation

import app.logging.LogTagBase

class LogTagHolder {
    internal companion object : LogTagBase(StringDecoder.decrypt(""))
}
