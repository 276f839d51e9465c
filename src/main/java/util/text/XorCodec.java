/*
 * Holds a CodecKey state flag and a static text transform that XORs each character with an entry
 * from a shared table, built on first use. The table has 32767 entries, so an input longer than
 * that throws ArrayIndexOutOfBoundsException.
 */
package util.text;

public final class XorCodec {
   public CodecKey value;
   public static char[] xorTable;

   public XorCodec() {
      this.value = CodecKey.DEFAULT;
   }

   /** Whether the current profile has achievements: the menus show them then (AchievementSync sets the value). */
   public boolean isEnabled() {
      return this.value == CodecKey.ACTIVE;
   }

   public static String xorText(String input) {
      int shift = 3;
      // Filled once and then reused; each entry comes from the previous one, and the modulo keeps
      // every entry in 0..62.
      if (xorTable == null) {
         xorTable = new char[32767];

         for(int i = 0; i < 32767; ++i) {
            shift = (shift + (shift ^ i) + 94) % 63;
            xorTable[i] = (char)shift;
         }
      }

      char[] result = new char[input.length()];
      char[] src = input.toCharArray();

      for(int i = 0; i < input.length(); ++i) {
         // Applying the transform twice returns the original text, since XOR with the same table
         // value undoes itself.
         result[i] += (char)(src[i] ^ xorTable[i]);
      }

      return new String(result);
   }
}
