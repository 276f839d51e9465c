/*
 * Groups a name with three nullable parts: site config, validation, triple.
 */
package achievements.graphql

data class LoginConfigurationItem(val name: String, val siteConfig: SiteConfig?, val validationRule: TextValidationRule?, val intStringTriple: NullableIntStringTriple?)
