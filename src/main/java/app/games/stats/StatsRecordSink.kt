package app.games.stats

/** What SafeHandler reports the failures of its messages to: the StatsSubmitter. */
interface StatsRecordSink
