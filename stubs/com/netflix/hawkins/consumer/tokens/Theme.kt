// Stand-in for the maker's design-system tokens (not served by any registry here): the themes the code names.
package com.netflix.hawkins.consumer.tokens

enum class Theme { a, Tooltip }
