package app.zenvadex

/** The cloud-save event logger as the requests see it; ZenvaDexEventLogger is the one there is. */
interface ZenvaDexClient
