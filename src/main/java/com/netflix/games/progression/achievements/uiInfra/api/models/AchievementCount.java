/*
 * Holds an immutable pair of earned and total counts, with value equality, a matching hash and a
 * text form. The static initializer calls initStrings, which fills the prefix and separator that
 * toString puts around the two numbers. Those strings come from decodeString, which XORs each
 * character with the entry at the same index in a lazily built key table.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models;

import util.StringJoiner;

public final class AchievementCount {
   static String toStringSeparator;
   // Key table used by decodeString, built on first use
   public static char[] decodeTable;
   static String toStringPrefix;
   public final int earned;
   public final int total;

   static {
      initStrings(false);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AchievementCount)) {
         return false;
      } else {
         AchievementCount count = (AchievementCount)other;
         if(this.earned != count.earned) {
            return false;
         } else {
            return this.total == count.total;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the value itself, so the hash is 31 * earned + total; for
      // example, earned 2 and total 5 give 67.
      int result = Integer.hashCode(this.earned) * 31;
      return Integer.hashCode(this.total) + result;
   }

   @Override
   public final String toString() {
      // Builds prefix, earned, separator, total, then ')'; the prefix and separator are already
      // set because the static block runs initStrings before any instance exists.
      return StringJoiner.appendAndBuild((new StringBuilder(toStringPrefix)).append(this.earned).append(toStringSeparator), this.total, ')');
   }

   public AchievementCount(int earned, int total) {
      this.earned = earned;
      this.total = total;
   }

   public static void initStrings(boolean repeat) {
      // Passing true makes the method run once with false and then again, so every field is
      // assigned twice with the same results.
      if(repeat) {
         initStrings(false);
      }
      toStringPrefix = decodeString("");
      toStringSeparator = decodeString("");
   }

   // XORs each character with a generated key sequence
   public static String decodeString(String encoded) {
      int seed = 3;
      if(decodeTable == null) {
         // The seed carries over from each index to the next, and every entry lies in 0..62
         // because it is a non-negative sum taken mod 63.
         decodeTable = new char[32767];

         for(int index = 0; index < 32767; ++index) {
            seed = (seed + (seed ^ index) + 31) % 63;
            decodeTable[index] = (char)seed;
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] source = encoded.toCharArray();

      for(int index = 0; index < encoded.length(); ++index) {
         // Adding to the zero-filled array works as plain assignment; an input longer than 32767
         // characters would run past the table and throw ArrayIndexOutOfBoundsException.
         decoded[index] += (char)(source[index] ^ decodeTable[index]);
      }

      return new String(decoded);
   }
}
