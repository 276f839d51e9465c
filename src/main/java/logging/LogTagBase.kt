package logging

/** Base of the classes and companions that carry the tag they log under. */
open class LogTagBase(val logTag: String = "")
