package achievements.graphql

import app.graphql.input.OptionalInput2
import app.graphql.input.OptionalQuintuple

/** The variables of a paged query, as FieldKeys writes them. */
data class PageQuery2(val page: Int?, val cursor: OptionalQuintuple, val filter: OptionalQuintuple, val sort: OptionalInput2)
