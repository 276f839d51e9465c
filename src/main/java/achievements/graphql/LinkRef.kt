/*
 * Couples a required GameErrorType with an ErrorSource that may be null.
 */
package achievements.graphql

import app.graphql.input.GameErrorType

data class LinkRef(val type: GameErrorType, val source: ErrorSource?)
