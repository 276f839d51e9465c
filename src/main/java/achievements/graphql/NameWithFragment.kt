package achievements.graphql

import app.graphql5.SectionsFragmentData

data class NameWithFragment(val name: String, val sections: SectionsFragmentData)
