// Stand-in for Compose's ui-tooling-preview (not served by any registry here): the marker for previewed composables.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Preview
