package operations

import app.graphql5.MediaFragmentData

/** The server's result for one submitted stat record: its type, and the record's stat when it was taken. */
data class StatRecordResponse(val __typename: String, val details: MediaFragmentData)
