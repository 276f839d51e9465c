/*
 * Pairs a required KeyValue key with optional OptionalStringData.
 */
package achievements.graphql

import app.graphql.input.KeyValue

data class ImageSource(val key: KeyValue, val data: OptionalStringData?)
