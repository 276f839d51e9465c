package achievements.graphql

import app.graphql5.SectionData

data class ResponseEntry(val sectionData: SectionData, val typename: String)
