package shared

/** Where a section stands on the page: what each of its entities' tracking info carries. */
data class SectionMetadata(val listId: String?, val row: Int, val trackId: Int?)
