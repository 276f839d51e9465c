package app.logging

/** Base of the holders of a class's log tag. */
open class LogTagBase(@JvmField val logTag: String)
