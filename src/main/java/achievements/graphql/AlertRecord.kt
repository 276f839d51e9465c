/*
 * Pairs a type name with the AlertFields fragment read for it.
 */
package achievements.graphql

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

data class AlertRecord(val typename: String, val alertFields: AlertFields)
