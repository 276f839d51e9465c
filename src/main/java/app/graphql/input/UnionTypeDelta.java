/*
 * Builds an Apollo union type descriptor at class load whose possible types are 55 object types,
 * each taken from a class's Companion.getType() and passed in array order as the union's member
 * list. Because each companion read triggers that class's static initialization, first use of this
 * class initializes every listed class, and classes such as ObjectTypeEchoTwo and
 * ObjectTypeNovember in turn initialize the interface classes whose companions they read.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDelta {

  public static final UnionTypeDeltaCompanion Companion = new UnionTypeDeltaCompanion(null);

  /**
   * Members built alongside this class include ObjectTypeBravo, ObjectTypeLima and
   * ObjectTypeNovemberTwo, which each declare InterfaceTypeCharlie's value; ObjectTypeIndiaTwo,
   * ObjectTypeEchoTwo, ObjectTypeNovember and ObjectTypeFoxtrotTwo, which declare several
   * interfaces; and ObjectTypeDeltaTwo, which declares none. The union's membership comes only
   * from this array, so adding or removing a possible type means editing it here.
   */
  public static final UnionType type = new UnionType(
      TextDecoder.decode(""),
      new ObjectType[] { ObjectTypeBravo.Companion.getType(), ObjectTypeZuluTwo.Companion.getType(), ObjectTypeHolder1.Companion.getType(), ObjectTypeAlphaThree.Companion.getType(), ObjectTypeBravoThree.Companion.getType(), ObjectTypeCharlieThree.Companion.getType(), ObjectTypeDeltaThree.Companion.getType(), ObjectTypeEchoThree.Companion.getType(), ObjectTypeIndiaTwo.Companion.getType(), ObjectTypeFoxtrotThree.Companion.getType(), ObjectTypeGolfThree.Companion.getType(), ObjectTypeHotelThree.Companion.getType(), ObjectTypeIndiaThree.Companion.getType(), ObjectTypeNovemberTwo.Companion.getType(), ObjectTypeJulietThree.Companion.getType(), ObjectTypeKiloThree.Companion.getType(), ObjectTypeLimaThree.Companion.getType(), ObjectTypeMikeThree.Companion.getType(), ObjectTypeNovemberThree.Companion.getType(), ObjectTypeOscarThree.Companion.getType(), ObjectTypePapaThree.Companion.getType(), ObjectTypeQuebecThree.Companion.getType(), ObjectTypeRomeoThree.Companion.getType(), ObjectTypeSierraThree.Companion.getType(), ObjectTypeHolder7.Companion.getType(), ObjectTypeHolder32.Companion.getType(), ObjectTypeDeltaTwo.Companion.getType(), ObjectTypeTangoThree.Companion.getType(), ObjectTypeUniformThree.Companion.getType(), ObjectTypeHolder8.Companion.getType(), ObjectTypeHolder33.Companion.getType(), ObjectTypeLima.Companion.getType(), ObjectTypeVictorThree.Companion.getType(), ObjectTypeEchoTwo.Companion.getType(), ObjectTypeWhiskeyThree.Companion.getType(), ObjectTypeXrayThree.Companion.getType(), ObjectTypeYankeeThree.Companion.getType(), ObjectTypeZuluThree.Companion.getType(), ObjectTypeAlphaFour.Companion.getType(), ObjectTypeBravoFour.Companion.getType(), ObjectTypeCharlieFour.Companion.getType(), ObjectTypeDeltaFour.Companion.getType(), ObjectTypeEchoFour.Companion.getType(), ObjectTypeFoxtrotFour.Companion.getType(), ObjectTypeHolder10.Companion.getType(), ObjectTypeNovember.Companion.getType(), ObjectTypeFoxtrotTwo.Companion.getType(), ObjectTypeGolfFour.Companion.getType(), ObjectTypeHotelFour.Companion.getType(), ObjectTypeIndiaFour.Companion.getType(), ObjectTypeJulietFour.Companion.getType(), ObjectTypeKiloFour.Companion.getType(), ObjectTypeLimaFour.Companion.getType(), ObjectTypeMikeFour.Companion.getType(), ObjectTypeNovemberFour.Companion.getType() });

}
