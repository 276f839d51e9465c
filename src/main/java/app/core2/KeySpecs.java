/*
 * Holds two fixed KeyIdentity constants, both of KeyType.DEFAULT and each with its own name
 * string. One is for KeyEnvironment.DEFAULT and the other for ALTERNATE. The abstract class only
 * serves as a holder for them.
 */
package app.core2;

import app.identity.KeyIdentity;
import app.identity.KeyEnvironment;
import app.identity.KeyType;

public abstract class KeySpecs {
   public static final KeyIdentity alternateKeySpec;
   public static final KeyIdentity defaultKeySpec;

   static {
      KeyType type = KeyType.DEFAULT;
      KeyEnvironment defaultMode = KeyEnvironment.DEFAULT;
      String defaultName = StringDecoder.decodeString("");
      defaultKeySpec = new KeyIdentity(type, defaultName, defaultMode);
      KeyEnvironment alternateMode = KeyEnvironment.ALTERNATE;
      String alternateName = StringDecoder.decodeString("");
      alternateKeySpec = new KeyIdentity(type, alternateName, alternateMode);
   }
}
