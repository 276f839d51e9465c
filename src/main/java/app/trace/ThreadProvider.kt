package app.trace

/** Gives the metric collectors the thread they sample on. */
interface ThreadProvider
