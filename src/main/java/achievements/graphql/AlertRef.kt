/*
 * Holds a type name and its AlertFields fragment, compared by content.
 */
package achievements.graphql

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

data class AlertRef(val typename: String, val alertFields: AlertFields)
