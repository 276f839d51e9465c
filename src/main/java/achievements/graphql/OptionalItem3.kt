/*
 * Holds a nullable FourthStringScalar and a nullable StringValue2 field.
 */
package achievements.graphql

import app.graphql.input.FourthStringScalar

data class OptionalItem3(val value: FourthStringScalar?, val field: StringValue2?)
