/*
 * Holds one Apollo custom scalar descriptor, built at class load, whose scalar name and mapped
 * class name both come from TextDecoder.decode.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class CustomScalarAlpha {

  public static final CustomScalarAlphaCompanion Companion = new CustomScalarAlphaCompanion(null);

  public static final CustomScalarType type = new CustomScalarType(
      TextDecoder.decode(""),
      TextDecoder.decode(""));

}
