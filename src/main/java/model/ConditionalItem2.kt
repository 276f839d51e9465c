/*
 * A name with an optional string value and an optional item; equality compares all three.
 */
package model

import achievements.graphql.OptionalItem2
import achievements.graphql.StringValue3

data class ConditionalItem2(val name: String, val stringValue: StringValue3?, val optionalItem: OptionalItem2?)
