package selections

import com.apollographql.apollo3.api.CompiledSelection

// The compiled selection sets of the operations in achievements.graphql, as their rootField() hands them to
// Apollo's normalized cache. Their fields are not known here (every name in them is a hidden string), so each
// set is empty: the operations still run, and nothing of them is normalized.
object EntrySelections { val root: List<CompiledSelection> = emptyList() }
object KeyedSelections { val root: List<CompiledSelection> = emptyList() }
object LeaderboardSelections { val root: List<CompiledSelection> = emptyList() }
object LoginConfigurationSelections { val selections: List<CompiledSelection> = emptyList() }
object PairSelections { val root: List<CompiledSelection> = emptyList() }
object RootSelections { val root: List<CompiledSelection> = emptyList() }
object SelectionSets { val selections: List<CompiledSelection> = emptyList() }
