/*
 * Carries one achievement record: its identity, display texts, timestamps, state, reward, points,
 * visibility flags and progress counts. toString joins every field with label strings kept in the
 * companion. initStrings fills those labels through StringDecoder when the companion is first
 * initialised, so they are assigned before any toString call reads them.
 */
package com.netflix.games.progression.achievements.db

import achievements.data.AchievementCategory
import achievements.data.AchievementFlags

/**
 * The state and visibility fields use types from achievements.data, and their own toString results
 * are what this class prints for them.
 */
data class AchievementEntry(
  val achievementId: String,
  val title: String,
  val subtitle: String?,
  val imageUrl: String?,
  val unlockedText: String?,
  val lockedText: String?,
  val category: String?,
  val unlockedAt: Long?,
  val markedReadAt: Long?,
  val expiresAt: Long?,
  val state: AchievementCategory,
  val reward: String?,
  val points: Long,
  val visibility: AchievementFlags,
  val progress: Int,
  val maxProgress: Int,
  val sortOrder: Int,
) {
  /**
   * Fields are joined in declaration order. A null in any nullable field prints as the text null,
   * because String plus accepts a null argument. The closing parenthesis is appended as a literal
   * character, not as a decoded label.
   */
  override fun toString(): String =
    toStringHead + achievementId + toStringSeparator1 + title + toStringSeparator2 + subtitle +
      toStringSeparator3 + imageUrl + toStringSeparator4 + unlockedText + toStringSeparator5 + lockedText +
      toStringSeparator6 + category + toStringSeparator10 + unlockedAt + toStringSeparator11 + markedReadAt +
      toStringSeparator12 + expiresAt + toStringSeparator13 + state + toStringSeparator14 + reward +
      toStringSeparator16 + points + toStringSeparator17 + visibility + toStringSeparator18 + progress +
      toStringSeparator21 + maxProgress + toStringSeparator22 + sortOrder + ')'

  companion object {
    /**
     * This block comes before the property declarations. The lateinit properties have no
     * initializers, so later declarations do not reset the values that initStrings assigns here.
     */
    init {
      initStrings()
    }

    lateinit var nullMessageA: String
      private set

    lateinit var nullMessageB: String
      private set

    lateinit var nullMessageN: String
      private set

    lateinit var nullMessageK: String
      private set

    /**
     * This text opens the toString output and sits just before achievementId.
     */
    lateinit var toStringHead: String
      private set

    /**
     * Each separator goes just before the field that follows it in toString; this one, for
     * example, sits between achievementId and title.
     */
    lateinit var toStringSeparator1: String
      private set

    lateinit var toStringSeparator2: String
      private set

    lateinit var toStringSeparator3: String
      private set

    lateinit var toStringSeparator4: String
      private set

    lateinit var toStringSeparator5: String
      private set

    lateinit var toStringSeparator6: String
      private set

    lateinit var toStringSeparator10: String
      private set

    lateinit var toStringSeparator11: String
      private set

    lateinit var toStringSeparator12: String
      private set

    lateinit var toStringSeparator13: String
      private set

    lateinit var toStringSeparator14: String
      private set

    lateinit var toStringSeparator16: String
      private set

    lateinit var toStringSeparator17: String
      private set

    lateinit var toStringSeparator18: String
      private set

    lateinit var toStringSeparator21: String
      private set

    lateinit var toStringSeparator22: String
      private set

    /**
     * With init set to true, the method first runs itself with false and then assigns every field
     * again, so each decode runs twice. The default of false makes a single pass. Assignments
     * follow the declaration order, and each one replaces any earlier value.
     */
    @JvmStatic
    fun initStrings(init: Boolean = false) {
      if (init) initStrings()
      nullMessageA = StringDecoder.decode("")
      nullMessageB = StringDecoder.decode("")
      nullMessageN = StringDecoder.decode("")
      nullMessageK = StringDecoder.decode("")
      toStringHead = StringDecoder.decode("")
      toStringSeparator1 = StringDecoder.decode("")
      toStringSeparator2 = StringDecoder.decode("")
      toStringSeparator3 = StringDecoder.decode("")
      toStringSeparator4 = StringDecoder.decode("")
      toStringSeparator5 = StringDecoder.decode("")
      toStringSeparator6 = StringDecoder.decode("")
      toStringSeparator10 = StringDecoder.decode("")
      toStringSeparator11 = StringDecoder.decode("")
      toStringSeparator12 = StringDecoder.decode("")
      toStringSeparator13 = StringDecoder.decode("")
      toStringSeparator14 = StringDecoder.decode("")
      toStringSeparator16 = StringDecoder.decode("")
      toStringSeparator17 = StringDecoder.decode("")
      toStringSeparator18 = StringDecoder.decode("")
      toStringSeparator21 = StringDecoder.decode("")
      toStringSeparator22 = StringDecoder.decode("")
    }
  }
}
