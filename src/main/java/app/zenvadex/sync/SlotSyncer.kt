package app.zenvadex.sync

/** What the profile sync re-drives the queued requests through (the SyncManager). */
interface SlotSyncer
