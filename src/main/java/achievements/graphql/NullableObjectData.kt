package achievements.graphql

import app.graphql5.EncodedFragmentData

data class NullableObjectData(val encodedFragmentData: EncodedFragmentData, val typename: String)
