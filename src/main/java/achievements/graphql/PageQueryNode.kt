/*
 * Pairs possibleTypesName with a required ResultFragmentData value.
 */
package achievements.graphql

import app.graphql5.ResultFragmentData

data class PageQueryNode(val possibleTypesName: String, val resultFragmentData: ResultFragmentData)
