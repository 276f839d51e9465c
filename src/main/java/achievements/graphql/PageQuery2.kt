package achievements.graphql

import app.graphql.input.OptionalInput2
import app.graphql.input.OptionalQuintuple

/** The variables that FieldKeys writes: a page number, its cursor and filter inputs and its sort input. */
data class PageQuery2(val page: Int?, val cursor: OptionalQuintuple, val filter: OptionalQuintuple, val sort: OptionalInput2)
