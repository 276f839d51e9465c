package com.netflix.android.volley;

public final class BuildConfig {
  public static char[] keyTable;

  // Decodes an obfuscated string by XOR with a generated key table.
  public static String decodeString(String str){
    char c = 3;
    if(keyTable == null) {
      keyTable = new char[32767];
      for(int i2 = 0; i2 < 32767; i2++) {
        keyTable[i2] = (char) ((c + ((c ^ i2) + 26)) % 63);
        c = keyTable[i2];
      }
    }
    char[] cArr = new char[str.length()];
    char[] charArray = str.toCharArray();
    for(int i = 0; i < str.length(); i++) {
      cArr[i] = (char) (charArray[i] ^ keyTable[i]);
    }
    return new String(cArr);
  }
}
