package app.logging

/** A log tag holder with the logging package's tag. */
open class LogTagHolder : logging.LogTagBase(StringDecoder.decode(""))
