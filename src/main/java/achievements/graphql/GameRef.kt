/*
 * Bundles an id with five required fragments: a list, a counted link, counted data, an indexed
 * value and a wrapper.
 */
package achievements.graphql

import app.graphql5.CountedData
import app.graphql5.CountedMetaLink
import app.graphql5.IndexedValue
import app.graphql5.ListFragmentData
import app.graphql5.WrapperFragmentData

data class GameRef(val id: String, val list: ListFragmentData, val link: CountedMetaLink, val counted: CountedData, val indexed: IndexedValue, val wrapper: WrapperFragmentData)
