/*
 * Holds one alert's data as read from a GraphQL response: an optional call-to-action, heading,
 * plain text, label and badge, each null when absent. AlertFieldsAdapter builds it from JSON and
 * writes it back. The nested Cta, Heading, Message2 and Subtitle each pair a typename with
 * localized string data, while Label wraps a Message2 and Badge wraps a Subtitle. Equality,
 * hashing and toString are value-based all the way down. The strings that toString joins with are
 * set once per class, when its companion object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import app.graphql5.NamedFragmentData

/**
 * Implementing Fragment.Data lets Apollo treat this as a fragment result. The parts are JvmField
 * vals, so Java callers read them directly and none can change after construction.
 */
class AlertFields(
  @JvmField val cta: Cta?,
  @JvmField val heading: Heading?,
  @JvmField val text: String?,
  @JvmField val label: Label?,
  @JvmField val badge: Badge?,
) : Fragment.Data {
  /**
   * Two instances are equal when all five parts are equal. Using == on the nullable parts treats
   * two nulls as equal, and the identity check returns early for the same object.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlertFields) return false
    if (cta != other.cta) return false
    if (heading != other.heading) return false
    if (text != other.text) return false
    if (label != other.label) return false
    if (badge != other.badge) return false
    return true
  }

  /**
   * Folds the parts in declaration order with multiplier 31, counting null as 0, so it agrees with
   * equals. Example: with only text set and text hashing to h, the steps give 0, 0, h, 31h and
   * then 961h. Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = cta?.hashCode() ?: 0
    result = 31 * result + (heading?.hashCode() ?: 0)
    result = 31 * result + (text?.hashCode() ?: 0)
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + (badge?.hashCode() ?: 0)
    return result
  }

  /**
   * A null part is rendered as the text null rather than failing.
   */
  override fun toString(): String = toStringPrefix + cta + ctaSeparator + heading + headingSeparator + text + textSeparator + label + labelSeparator + badge + ')'

  /**
   * First of four nested classes built from a typename and localized string data; equals, hashCode
   * and toString use both values.
   */
  class Cta(
    val typename: String,
    val localizedStrings: NamedFragmentData,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Cta) return false
      if (typename != other.typename) return false
      if (localizedStrings != other.localizedStrings) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + localizedStrings.hashCode()
      return result
    }

    override fun toString(): String = toStringPrefix + typename + typenameSeparator + localizedStrings + ')'

    /**
     * Shared by every Cta; toString reads toStringPrefix and typenameSeparator from here.
     */
    companion object {
      val typenameMessage: String

      val typenameSeparator: String

      val localizedStringsMessage: String

      val toStringPrefix: String

      /**
       * Kotlin only requires each val to be assigned once before init ends, so the assignment
       * order here need not follow the declarations.
       */
      init {
        var decrypt: String = AlertSummaryAdapter.decrypt("")
        localizedStringsMessage = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        toStringPrefix = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        typenameSeparator = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        typenameMessage = decrypt
      }
    }
  }

  class Heading(
    val typename: String,
    val localizedStrings: NamedFragmentData,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Heading) return false
      if (typename != other.typename) return false
      if (localizedStrings != other.localizedStrings) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + localizedStrings.hashCode()
      return result
    }

    override fun toString(): String = toStringPrefix + typename + typenameSeparator + localizedStrings + ')'

    companion object {
      val typenameMessage: String

      val typenameSeparator: String

      val localizedStringsMessage: String

      val toStringPrefix: String

      init {
        var decrypt: String = AlertSummaryAdapter.decrypt("")
        typenameMessage = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        localizedStringsMessage = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        toStringPrefix = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        typenameSeparator = decrypt
      }
    }
  }

  /**
   * Equality and hashing depend only on the optional message, and a null message hashes to 0.
   */
  class Label(
    val message: Message2?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Label) return false
      if (message != other.message) return false
      return true
    }

    override fun hashCode(): Int = message?.hashCode() ?: 0

    override fun toString(): String = toStringPrefix + message + ')'

    companion object {
      val toStringPrefix: String

      init {
        val decrypt: String = AlertSummaryAdapter.decrypt("")
        toStringPrefix = decrypt
      }
    }
  }

  /**
   * MessageAdapter builds instances of this class, filling typename first and then
   * localizedStrings from the same JSON object.
   */
  class Message2(
    val typename: String,
    val localizedStrings: NamedFragmentData,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Message2) return false
      if (typename != other.typename) return false
      if (localizedStrings != other.localizedStrings) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + localizedStrings.hashCode()
      return result
    }

    override fun toString(): String = toStringPrefix + typename + typenameSeparator + localizedStrings + ')'

    companion object {
      val typenameSeparator: String

      val localizedStringsMessage: String

      val toStringPrefix: String

      val typenameMessage: String

      init {
        var decrypt: String = AlertSummaryAdapter.decrypt("")
        typenameSeparator = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        localizedStringsMessage = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        toStringPrefix = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        typenameMessage = decrypt
      }
    }
  }

  /**
   * Wraps an optional Subtitle and compares and hashes it the way Label handles its message.
   */
  class Badge(
    val subtitle: Subtitle?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Badge) return false
      if (subtitle != other.subtitle) return false
      return true
    }

    override fun hashCode(): Int = subtitle?.hashCode() ?: 0

    override fun toString(): String = toStringPrefix + subtitle + ')'

    companion object {
      val toStringPrefix: String

      init {
        val decrypt: String = AlertSummaryAdapter.decrypt("")
        toStringPrefix = decrypt
      }
    }
  }

  /**
   * SubtitleAdapter builds instances of this class by the same two-pass read that MessageAdapter
   * uses.
   */
  class Subtitle(
    val typename: String,
    val localizedStrings: NamedFragmentData,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Subtitle) return false
      if (typename != other.typename) return false
      if (localizedStrings != other.localizedStrings) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + localizedStrings.hashCode()
      return result
    }

    override fun toString(): String = toStringPrefix + typename + typenameSeparator + localizedStrings + ')'

    companion object {
      val toStringPrefix: String

      val typenameMessage: String

      val localizedStringsMessage: String

      val typenameSeparator: String

      init {
        var decrypt: String = AlertSummaryAdapter.decrypt("")
        toStringPrefix = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        typenameSeparator = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        typenameMessage = decrypt
        decrypt = AlertSummaryAdapter.decrypt("")
        localizedStringsMessage = decrypt
      }
    }
  }

  /**
   * Holds one prefix and a separator after each of the first four parts; the closing parenthesis
   * is a literal in toString.
   */
  companion object {
    val headingSeparator: String

    val textSeparator: String

    val ctaSeparator: String

    val labelSeparator: String

    val toStringPrefix: String

    /**
     * Runs once, when AlertFields is first initialized, so these values are set before any
     * toString reads them.
     */
    init {
      var decrypt: String = AlertSummaryAdapter.decrypt("")
      textSeparator = decrypt
      decrypt = AlertSummaryAdapter.decrypt("")
      labelSeparator = decrypt
      decrypt = AlertSummaryAdapter.decrypt("")
      toStringPrefix = decrypt
      decrypt = AlertSummaryAdapter.decrypt("")
      ctaSeparator = decrypt
      decrypt = AlertSummaryAdapter.decrypt("")
      headingSeparator = decrypt
    }
  }
}
