/*
 * Pairs a kind string with an AlertFields fragment as one value.
 */
package achievements.graphql

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

data class AlertWrapper(val kind: String, val alertFields: AlertFields)
