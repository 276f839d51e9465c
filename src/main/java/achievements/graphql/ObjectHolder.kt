/*
 * ProfileQuery's answer: a required NullableItemList under updateProfileWithEncryptedPin.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

data class ObjectHolder(val updateProfileWithEncryptedPin: NullableItemList) : Query.Data
