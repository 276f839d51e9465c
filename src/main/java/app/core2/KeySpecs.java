package app.core2;

import app.identity.KeyIdentity;
import app.identity.AchievementFetcher;
import app.identity.KeyType;

public abstract class KeySpecs {
   public static final KeyIdentity alternateKeySpec;
   public static final KeyIdentity defaultKeySpec;

   static {
      KeyType type = KeyType.DEFAULT;
      AchievementFetcher defaultMode = AchievementFetcher.DEFAULT;
      String defaultName = StringDecoder.decodeString("");
      defaultKeySpec = new KeyIdentity(type, defaultName, defaultMode);
      AchievementFetcher alternateMode = AchievementFetcher.ALTERNATE;
      String alternateName = StringDecoder.decodeString("");
      alternateKeySpec = new KeyIdentity(type, alternateName, alternateMode);
   }
}
