/*
 * Holds a total count, nullable typed section edges and page info.
 */
package app.graphql5

data class EdgeConnection(val totalCount: Int, val edges: List<TypedSectionEdge>?, val pageInfo: PageInfo) {
    companion object {
        val TOTAL_COUNT_COUNT_MESSAGE: String = StringsData.decode("")
    }
}
