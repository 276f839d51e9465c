package achievements.graphql

import app.graphql5.MediaFragmentData

data class MediaPayload(val name: String, val media: MediaFragmentData)
