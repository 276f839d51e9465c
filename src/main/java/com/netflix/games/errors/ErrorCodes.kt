package com.netflix.games.errors

/**
 * Error codes returned by the SDK.
 */
public object ErrorCodes {
  /**
   * General error codes that can apply to any feature.
   */
  public object Common {
    /** An internal error occurred. */
    public const val INTERNAL: Int = -1

    /** The platform has not been initialized. */
    public const val PLATFORM_NOT_INITIALIZED: Int = -2

    /**
     * The caller attempted to operate on the current player but there was no
     * current player set.
     */
    public const val PLAYER_NOT_SELECTED: Int = -3

    /**
     * Request was interrupted because the user changed players.
     */
    public const val INTERRUPTED_BY_PLAYER_SWITCH: Int = -4

    /**
     * An error occurred accessing the local data cache.
     */
    public const val DISK_ACCESS: Int = -5

    /**
     * An operation timed out.
     */
    public const val TIMEOUT: Int = -6

    /**
     * A network error occurred.
     */
    public const val NETWORK: Int = -7

    /**
     * The service being requested is not currently available.
     */
    public const val SERVICE_UNAVAILABLE: Int = -8

    /**
     * The requested operation is not supported on this platform.
     */
    public const val NOT_SUPPORTED: Int = -9
  }

    /**
    * Error codes specific to operations with [Profile]s.
    */
    public object Profiles {
        /** Requesting too many profiles at one time */
        public const val PROFILE_REQUEST_LIMIT_EXCEEDED: Int = -2001
        /** Profile cannot be found */
        public const val PROFILE_NOT_FOUND: Int = -2002
        /** Profile failed to be returned */
        public const val PROFILE_UNAVAILABLE: Int = -2003
        /** Preferred Language is not Valid */
        public const val PREFERRED_LANGUAGE_INVALID: Int = -2004
    }

  /**
   * Error codes specific to operations with blobs.
   */
  public object BlobStore {
    /** Blob not found */
    public const val BLOB_NAME_NOT_FOUND: Int = -1001
    /** Blob limit is exceeded */
    public const val BLOB_LIMIT_EXCEEDED: Int = -1002
    /** Blob exceeds size limit */
    public const val BLOB_SIZE_LIMIT_EXCEEDED: Int = -1003
    /** Blob name is not valid */
    public const val BLOB_NAME_INVALID: Int = -1004
  }

  /**
   * Error codes specific to operations with [Achievement]s.
   */
  public object Achievements {
    /** Achievement could not be found */
    public const val ACHIEVEMENT_NOT_FOUND: Int = -5001
    /** Cannot update achievement that is already Archived */
    public const val ACHIEVEMENT_ARCHIVED: Int = -5002
  }

  /**
   * Error codes specific to operations with Stats.
   */
  public object Stats {
    /** Stat name could not be found */
    public const val STAT_NAME_NOT_FOUND: Int = -3001
    /** Stat value could not be found */
    public const val STAT_VALUE_NOT_FOUND: Int = -3002
    /** Stat could be found but it is been archived */
    public const val STAT_ARCHIVED: Int = -3003
  }

  /**
   * Error codes specific to operations with [Leaderboard]s.
   */
  public object Leaderboards {
    /** Leaderboard could not be found */
    public const val LEADERBOARD_NOT_FOUND: Int = -4001
    /** LeaderBoard name is not a valid name */
    public const val LEADERBOARD_NAME_INVALID: Int = -4002
    /** Player entry cannot be found */
    public const val LEADERBOARD_PLAYER_ENTRY_NOT_FOUND: Int = -4003
    /** LeaderBoard is not recurring */
    public const val LEADERBOARD_NON_RECURRING: Int = -4004
    /** Cannot find certain version of the leaderboard */
    public const val LEADERBOARD_VERSION_NOT_FOUND: Int = -4005
  }

  /**
   * Decode the given [s].
   */
  @JvmStatic
  public fun decode(s: String): String {
    // XOR each character with a generated key table
    var keySize = 0x7fff
    var iterations = 3
    var i = 0
    if (keyTable == null) {
      keyTable = CharArray(keySize)
      while (i < keySize) {
        iterations = (iterations + (iterations xor i) + 51) % 63
        keyTable!![i] = iterations.toChar()
        i++
      }
    }
    val chars = CharArray(s.length)
    i = 0
    var sChars = s.toCharArray()
    while (i < s.length) {
      chars[i] = (chars[i].code + (sChars[i].code xor keyTable!![i].code)).toChar()
      i++
    }
    return String(chars)
  }

  @JvmField
  public var keyTable: CharArray? = null
}
