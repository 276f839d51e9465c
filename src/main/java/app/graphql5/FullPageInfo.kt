/*
 * Paging state: an optional end cursor plus next/previous page flags.
 */
package app.graphql5

data class FullPageInfo(val endCursor: String?, val hasNextPage: Boolean, val hasPreviousPage: Boolean)
