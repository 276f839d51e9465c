package paging

/** A section whose items come in pages: [id] names it to the server, [endCursor] is where its next page begins. */
interface PagedSection {
    val id: String
    val endCursor: String?
    val position: Int
}
