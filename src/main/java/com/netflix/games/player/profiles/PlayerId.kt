package com.netflix.games.player.profiles

import com.netflix.games.Result
import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic

/**
 * Wrapper type for a player id.
 */
@JvmInline
value class PlayerId(val value: String) {
  override fun toString() = "$valueMessage$value"

  companion object {
    private lateinit var valueMessage: String
    init {
      initCompanionStrings(false)
    }

    /**
     * Loads the encoded strings of this class.
     */
    fun initCompanionStrings(recursive: Boolean) {
      if (recursive) initCompanionStrings(false)
      valueMessage = ProfileResult.decryptString("")
    }

    /**
     * Static factory, fails when [value] is blank
     */
    @JvmStatic
    fun parse(value: String): Result<PlayerId, ParseError> {
      if (value.isBlank()) return Result.Failure(ParseError.Blank)
      return Result.Success(PlayerId(value))
    }
  }

  /**
   * Parse error contract
   */
  sealed interface ParseError {
    /**
     * Error when [parse] parameter value is blank.
     */
    object Blank : ParseError {
      override fun toString() = ProfileResult.decryptString("")
    }
  }
}
