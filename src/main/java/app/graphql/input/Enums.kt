package app.graphql.input

import com.apollographql.apollo3.api.EnumType

// The schema enums of this package, with the entries and companion members that their callers name; the parsers
// and types beside them (DensityParser, KindAdapter, ...) are their companions' bodies. A raw value is the entry's name.

private fun enumType(values: Array<out Enum<*>>) = EnumType(decode(""), values.map { it.name })

enum class Alignment2 { UNRECOGNIZED; val rawValue: String get() = name }
enum class BlobService { UNRECOGNIZED; val rawValue: String get() = name }
enum class CategoryType {
    UNKNOWN; val rawValue: String get() = name
    companion object { val type = enumType(values()) }
}
enum class Density {
    UNRECOGNIZED; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = DensityParser(null).fromRawValue(rawValue) }
}
enum class Direction {
    UNKNOWN__, UNRECOGNIZED; val rawValue: String get() = name
    companion object { fun fromRawValue(rawValue: String) = DirectionParser(null).fromRawValue(rawValue) }
}
enum class EnumFlag {
    UNKNOWN__; val rawValue: String get() = name
    companion object { val type = enumType(values()); fun fromRawValue(rawValue: String) = SortOrderAdapter.fromRawValue(rawValue) }
}
enum class EnumValue { UNRECOGNIZED; val rawValue: String get() = name }
enum class FilterKind { UNKNOWN; val rawValue: String get() = name }
enum class FirstStringScalar {
    NEW, UPDATED, UNCHANGED, UNRECOGNIZED; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNRECOGNIZED }
}
enum class Format {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = FormatAdapter.fromRawValue(rawValue) }
}
enum class ItemAdapter { UNKNOWN__; val rawValue: String get() = name }
enum class Kind {
    UNKNOWN__; val rawValue: String get() = name
    companion object { val type = enumType(values()); fun parse(rawValue: String) = KindAdapter.fromRawValue(rawValue) }
}
enum class NodeBody { UNRECOGNIZED; val rawValue: String get() = name }
enum class OptionalFieldAdapter2 {
    UNRECOGNIZED; val rawValue: String get() = name
    companion object { val TYPE = enumType(values()) }
}
enum class OrderType {
    DEFAULT; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = OrderTypeFactory.fromRawValue(rawValue) }
}
enum class PinotButton {
    UNKNOWN__; val rawValue: String get() = name
    companion object { val type = enumType(values()) }
}
enum class Priority {
    UNKNOWN__; val rawValue: String get() = name
    companion object { val type = enumType(values()) }
}
enum class RangeType {
    DEFAULT; val rawValue: String get() = name
    companion object { fun fromRawValue(rawValue: String) = RangeTypeFactory.fromRawValue(rawValue) }
}
enum class RawEnum3 { UNRECOGNIZED; val rawValue: String get() = name }
enum class RawEnum8 { UNRECOGNIZED; val rawValue: String get() = name }
enum class ResponseKind {
    UNRECOGNIZED; val rawValue: String get() = name
    companion object { val TYPE = enumType(values()) }
}
enum class SecondStringScalar {
    UNKNOWN; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = Direction2.fromRawValue(rawValue) }
}
enum class SortOrder {
    UNKNOWN__, UNRECOGNIZED; val rawValue: String get() = name
    companion object { val type = enumType(values()) }
}
enum class Status {
    UNKNOWN__; val rawValue: String get() = name
    companion object { val type = enumType(values()) }
}
enum class Status2 {
    UNRECOGNIZED; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = StatusParser(null).fromRawValue(rawValue) }
}
enum class ValueType {
    UNKNOWN__; val rawValue: String get() = name
    companion object { val type = enumType(values()) }
}
enum class Visibility { UNKNOWN__; val rawValue: String get() = name }
