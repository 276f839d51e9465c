package results

/** How a discovery fetch ended: the status of a page or section result. */
enum class ResultStatus {
    SUCCESS,
    FAILURE,
    ERROR,
    NETWORK_ERROR,
    NOT_FOUND,
}
