package app.graphql.selections

import com.apollographql.apollo3.api.CompiledSelection

// The compiled selection sets of the operations in achievements.graphql that import them from here: empty for
// the same reason as those in package selections (their field names are hidden).
object EmptyMutationSelections { val selections: List<CompiledSelection> = emptyList() }
object EmptyQuerySelections { val selections: List<CompiledSelection> = emptyList() }
object EntriesQuerySelections { val selections: List<CompiledSelection> = emptyList() }
object NoArgsQuerySelections { val selections: List<CompiledSelection> = emptyList() }
object SearchQuerySelections { val selections: List<CompiledSelection> = emptyList() }
object SlotStateSelections { val selections: List<CompiledSelection> = emptyList() }
object SubmitMutationSelections { val selections: List<CompiledSelection> = emptyList() }
