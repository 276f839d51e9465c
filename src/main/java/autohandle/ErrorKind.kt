package autohandle

/** Outcome of a handle-suggestion fetch, as RepositoryFetcher and its callers name it. */
enum class ErrorKind { NONE, SUCCESS, POOL_EXHAUSTED, THROTTLED, SERVER, GENERIC_ERROR, UNEXPECTED_TYPE, UNKNOWN }
