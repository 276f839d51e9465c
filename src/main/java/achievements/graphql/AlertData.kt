/*
 * Pairs a reference string with its AlertFields fragment as one value.
 */
package achievements.graphql

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

data class AlertData(val ref: String, val alertFields: AlertFields)
