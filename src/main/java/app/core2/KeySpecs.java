package app.core2;

import app.identity.KeyIdentity;
import app.identity.KeyMode;
import app.identity.KeyType;

public abstract class KeySpecs {
   public static final KeyIdentity alternateKeySpec;
   public static final KeyIdentity defaultKeySpec;

   static {
      KeyType type = KeyType.DEFAULT;
      KeyMode defaultMode = KeyMode.DEFAULT;
      String defaultName = StringDecoder.decodeString("");
      defaultKeySpec = new KeyIdentity(type, defaultName, defaultMode);
      KeyMode alternateMode = KeyMode.ALTERNATE;
      String alternateName = StringDecoder.decodeString("");
      alternateKeySpec = new KeyIdentity(type, alternateName, alternateMode);
   }
}
