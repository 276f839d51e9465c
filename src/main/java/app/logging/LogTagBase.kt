package app.logging

/** The app.logging name of the log tag holders' base. */
typealias LogTagBase = logging.LogTagBase
