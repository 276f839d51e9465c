/*
 * Type name plus three nullable result branches: success, error, failure.
 */
package achievements.graphql

data class TripleFieldData(val typename: String, val successResult: StringHolder?, val errorResult: Description?, val failureResult: CategoryType?)
