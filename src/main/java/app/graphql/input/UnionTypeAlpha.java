/*
 * Builds an Apollo union type descriptor at class load from a decoded name whose only possible
 * type is the value from ObjectTypeZulu's companion.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeAlpha {

  public static final UnionTypeAlphaCompanion Companion = new UnionTypeAlphaCompanion(null);

  public static final UnionType type = new UnionType(
      TextDecoder.decode(""),
      new ObjectType[] { ObjectTypeZulu.Companion.getType() });

}
