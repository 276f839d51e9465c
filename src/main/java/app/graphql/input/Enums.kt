/*
 * Turns raw schema strings into enum entries and back: rawValue returns the entry's name, and the
 * parsers written here map a string to the entry of that name or, when none matches, to a fallback
 * entry such as UNKNOWN__ or UNRECOGNIZED. Parsing takes one of three paths: the shared byName
 * lookup, an enum's own scan over its entries, or a hand-off to a parser object such as
 * DensityParser or KindAdapter. The enumType helper wraps every entry's name, fallbacks included,
 * in an Apollo EnumType whose name comes from decode. Three enums are also read by position, so
 * the order of their entries is part of what callers rely on.
 */
package app.graphql.input

import com.apollographql.apollo3.api.EnumType

// The schema enums of this package, with the entries and companion members that their callers name; the parsers
// and types beside them (DensityParser, KindAdapter, ...) are their companions' bodies. A raw value is the entry's name.

private fun enumType(values: Array<out Enum<*>>) = EnumType(decode(""), values.map { it.name })
/**
 * Scans the entries in declaration order and returns the first whose name equals rawValue exactly,
 * case included; with no match it returns the fallback passed in. Example:
 * ClientType.safeValueOf("NEW") finds no entry and gives UNKNOWN__, while
 * DetailsPartC.parse("DEFAULT") gives DEFAULT.
 */
private inline fun <reified E : Enum<E>> byName(rawValue: String, unknown: E) = enumValues<E>().firstOrNull { it.name == rawValue } ?: unknown

enum class Alignment2 { UNRECOGNIZED; val rawValue: String get() = name }
enum class BlobService { UNRECOGNIZED; val rawValue: String get() = name }
enum class CategoryType {
    UNKNOWN; val rawValue: String get() = name
    /**
     * values() lists every entry, so the EnumType built here also carries the fallback name
     * UNKNOWN; for CategoryType that is its only value.
     */
    companion object { val type = enumType(values()) }
}
enum class Density {
    UNRECOGNIZED; val rawValue: String get() = name
    /**
     * Each call builds a new DensityParser with a null argument and returns whatever its
     * fromRawValue gives; nothing is kept between calls.
     */
    companion object { fun parse(rawValue: String) = DensityParser(null).fromRawValue(rawValue) }
}
enum class Direction {
    /**
     * UNKNOWN__ and UNRECOGNIZED hold ordinals 0 and 1; which of them a string maps to is decided
     * by DirectionParser, not by this enum.
     */
    UNKNOWN__, UNRECOGNIZED; val rawValue: String get() = name
    companion object { fun fromRawValue(rawValue: String) = DirectionParser(null).fromRawValue(rawValue) }
}
enum class EnumFlag {
    UNKNOWN__; val rawValue: String get() = name
    /**
     * The EnumType and the parser have different sources: type lists this enum's own entries,
     * while fromRawValue hands the string to SortOrderAdapter.
     */
    companion object { val type = enumType(values()); fun fromRawValue(rawValue: String) = SortOrderAdapter.fromRawValue(rawValue) }
}
enum class EnumValue { UNRECOGNIZED; val rawValue: String get() = name }
enum class FilterKind { UNKNOWN; val rawValue: String get() = name }
enum class FirstStringScalar {
    NEW, UPDATED, UNCHANGED, UNRECOGNIZED; val rawValue: String get() = name
    /**
     * Matches on rawValue, which equals the name, so parse("UPDATED") gives UPDATED, while
     * "updated" or "REMOVED" gives UNRECOGNIZED; the string "UNRECOGNIZED" also maps to that
     * entry.
     */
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
    /**
     * Parsing goes through Direction2.fromRawValue rather than through this enum's own entry
     * UNKNOWN.
     */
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
enum class AppConfig { DEFAULT, UNKNOWN__; val rawValue: String get() = name }
enum class ClientType {
    UNKNOWN__; val rawValue: String get() = name
    /**
     * The companion parsers below carry different names (safeValueOf, parse, fromRawValue,
     * fromString) but each one written with byName behaves the same; callers must use the name
     * that each enum declares.
     */
    companion object { fun safeValueOf(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class DetailsPartC {
    DEFAULT, UNKNOWN__; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class DetailsPartD {
    DEFAULT, UNKNOWN__; val rawValue: String get() = name
    companion object { fun fromRawValue(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class DiscoveryMenuSetting { DISCOVERY_PROFILE_GATE_PRE_PLAY, DISCOVERY_HOME_PRE_PLAY, UNKNOWN__; val rawValue: String get() = name }
enum class EmptyArgs { DEFAULT, UNKNOWN__; val rawValue: String get() = name }
enum class EnumScalar {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
// Read by ordinal (AccountFetcher2): the first three causes, then the rest.
enum class ErrorCause {
    /**
     * Ordinals are FIRST 0, SECOND 1, THIRD 2 and UNKNOWN__ 3; a new entry placed before UNKNOWN__
     * moves it to 4 and changes what the ordinal reader sees.
     */
    FIRST, SECOND, THIRD, UNKNOWN__; val rawValue: String get() = name
    companion object { fun fromRawValue(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class FourthStringScalar {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
// Read by ordinal (StatusMapper2): only INTERNAL_ERROR is named by the code; the others are named after the
// status that their ordinal maps to.
enum class GameErrorType {
    /**
     * Each suffixed name matches its ordinal, e.g. PROFILE_SWITCH_FAILURE_4 is 4 and
     * INTERNAL_ERROR_15 is 15; INTERNAL_ERROR sits at 3 and UNKNOWN__ at 16. Reordering or
     * inserting entries shifts these numbers.
     */
    PROFILE_SWITCH_FAILURE_0, PROFILE_SWITCH_FAILURE_1, PROFILE_SWITCH_FAILURE_2, INTERNAL_ERROR, PROFILE_SWITCH_FAILURE_4,
    PROFILE_SWITCH_FAILURE_5, PROFILE_SWITCH_FAILURE_6, PROFILE_SWITCH_FAILURE_7, PROFILE_SWITCH_FAILURE_8,
    PROFILE_SWITCH_FAILURE_9, PROFILE_SWITCH_FAILURE_10, PROFILE_SWITCH_FAILURE_11, INTERNAL_ERROR_12,
    PROFILE_SWITCH_FAILURE_13, PROFILE_SWITCH_FAILURE_14, INTERNAL_ERROR_15, UNKNOWN__;
    val rawValue: String get() = name
    companion object { fun safeValueOf(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class ItemData {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class KeyValue {
    UNKNOWN__; val rawValue: String get() = name
    /**
     * The parser lives in the nested object KeyValueFactory, not in a companion, so it is called
     * as KeyValue.KeyValueFactory.fromRawValue; its fallback is still UNKNOWN__.
     */
    object KeyValueFactory { fun fromRawValue(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class Level {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun fromRawValue(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class ParsedValueK1 {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun fromRawValue(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class ParsedValueU0 {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun fromRawValue(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
// Read by ordinal (ErrorStatusMapper): nine reasons, then the rest.
enum class Rating {
    /**
     * REASON_0 to REASON_8 hold ordinals 0 to 8 and UNKNOWN__ holds 9; fromRawValue("REASON_3")
     * returns the entry at ordinal 3.
     */
    REASON_0, REASON_1, REASON_2, REASON_3, REASON_4, REASON_5, REASON_6, REASON_7, REASON_8, UNKNOWN__;
    val rawValue: String get() = name
    companion object { fun fromRawValue(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class StandardSection {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun fromString(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class StringScalarA {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class StringScalarC {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
enum class StringScalarD {
    UNKNOWN__; val rawValue: String get() = name
    companion object { fun parse(rawValue: String) = byName(rawValue, UNKNOWN__) }
}
