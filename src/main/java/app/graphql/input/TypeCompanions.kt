/*
 * Gives callers two ways to reach Apollo schema type descriptors: small classes whose type,
 * interfaceType or objectType getter forwards to a holder's descriptor, and abstract classes whose
 * companion builds an ObjectType or InterfaceType from a name read through TextDecoder. The
 * forwarding getters keep no field, so every read goes back to the holder and nothing here can
 * fall out of step with it. Each built descriptor is created once, when its companion is first
 * initialized, and carries only that name. Many classes declare nothing but a constructor that
 * takes a marker and ignores it.
 */
package app.graphql.input

import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType
import kotlin.jvm.internal.DefaultConstructorMarker

// Companions of the schema type holders of this package (each hands on its holder's type), and the
// schema types that the union and object holders and the result mappers name and no file declared.
class AchievementFetcher(marker: DefaultConstructorMarker?)
/**
 * The marker argument is neither stored nor read, so an instance carries no state and any value,
 * null included, builds an equal-looking empty object; the same holds for every class below that
 * has no body.
 */
class AchievementUnionTypeHolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderDUnderscoreCompanion(marker: DefaultConstructorMarker?)
class Badge(marker: DefaultConstructorMarker?)
/**
 * type is a getter with no backing field, so CompanionA1(null).type reads
 * InterfaceTypeHolderA.type on each access and returns that object; creating the companion does
 * not touch the holder at all.
 */
class CompanionA1(marker: DefaultConstructorMarker?) { val type: InterfaceType get() = InterfaceTypeHolderA.type }
class CompanionA4(marker: DefaultConstructorMarker?)
class CompanionAb(marker: DefaultConstructorMarker?)
class CompanionAf(marker: DefaultConstructorMarker?)
class CompanionAg(marker: DefaultConstructorMarker?)
class CompanionAh(marker: DefaultConstructorMarker?)
class CompanionAi(marker: DefaultConstructorMarker?)
class CompanionAj(marker: DefaultConstructorMarker?)
class CompanionAk(marker: DefaultConstructorMarker?)
class CompanionAl(marker: DefaultConstructorMarker?)
/**
 * Object-type counterpart of CompanionA1: the declared return type is ObjectType, so if the
 * holder's type were of another kind this line would stop compiling rather than fail at run time.
 */
class CompanionAm(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderAm.type }
class CompanionB2(marker: DefaultConstructorMarker?)
class CompanionB5(marker: DefaultConstructorMarker?)
class CompanionB7(marker: DefaultConstructorMarker?)
/**
 * Only the companions with a body hand on a descriptor; those without one, such as CompanionB2,
 * CompanionB5 and CompanionB7 above, expose nothing, so code needing their type has to read the
 * holder directly.
 */
class CompanionB8(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderB8.type }
class CompanionB9(marker: DefaultConstructorMarker?)
class CompanionBc(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderBc.type }
class CompanionBd(marker: DefaultConstructorMarker?)
class CompanionBo(marker: DefaultConstructorMarker?)
class CompanionCb(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderCb.type }
class CompanionCf(marker: DefaultConstructorMarker?)
class CompanionCh(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderCh.type }
class CompanionCi(marker: DefaultConstructorMarker?)
class CompanionCj(marker: DefaultConstructorMarker?)
class CompanionCk(marker: DefaultConstructorMarker?)
class CompanionCl(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderCl.type }
class CompanionCm(marker: DefaultConstructorMarker?)
class CompanionCn(marker: DefaultConstructorMarker?)
class CompanionD3(marker: DefaultConstructorMarker?)
class CompanionD8(marker: DefaultConstructorMarker?)
class CompanionD9(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderD9.type }
class CompanionDa(marker: DefaultConstructorMarker?)
class CompanionDc(marker: DefaultConstructorMarker?)
class CompanionDd(marker: DefaultConstructorMarker?)
/**
 * An interface forwarder among object ones: it returns InterfaceTypeHolderDo.type typed as
 * InterfaceType, so it cannot stand in where a neighbouring ObjectType forwarder is expected.
 */
class CompanionDo(marker: DefaultConstructorMarker?) { val type: InterfaceType get() = InterfaceTypeHolderDo.type }
class CompanionEe(marker: DefaultConstructorMarker?)
class CompanionEf(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderEf.type }
class CompanionEg(marker: DefaultConstructorMarker?)
class CompanionEh(marker: DefaultConstructorMarker?)
class CompanionEi(marker: DefaultConstructorMarker?)
class CompanionEj(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderEj.type }
class CompanionEk(marker: DefaultConstructorMarker?)
/**
 * Despite the Adapter name this class has no methods, so it reads and writes nothing; every
 * instance is interchangeable with any other, whatever marker was passed.
 */
class ConditionalRefAdapter(marker: DefaultConstructorMarker?)
class ContainerItemAdapter(marker: DefaultConstructorMarker?)
/**
 * The custom-scalar companions here expose no CustomScalarType; none of them has a body.
 */
class CustomScalarAlphaCompanion(marker: DefaultConstructorMarker?)
class CustomScalarTypeHolderBCompanion(marker: DefaultConstructorMarker?)
class CustomScalarTypeHolderCompanion(marker: DefaultConstructorMarker?)
class DetailData(marker: DefaultConstructorMarker?)
/**
 * The source does not follow the class name: EntryType(null).type reads ObjectTypeHolderC1.type,
 * so changing that holder changes what EntryType hands on.
 */
class EntryType(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderC1.type }
class FieldAdapter2(marker: DefaultConstructorMarker?)
class FieldDataA(marker: DefaultConstructorMarker?)
class Footer(marker: DefaultConstructorMarker?)
/**
 * Likewise forwards ConditionalFragmentData.type, a holder whose name differs from this class's.
 */
class FragmentRefData(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ConditionalFragmentData.type }
class InterfaceObjectTypeHolderF2Companion(marker: DefaultConstructorMarker?)
class InterfaceObjectTypeHolderF3Companion(marker: DefaultConstructorMarker?)
class InterfaceObjectTypeHolderJ2Companion(marker: DefaultConstructorMarker?)
class InterfaceObjectTypeHolderJ3Companion(marker: DefaultConstructorMarker?)
class InterfaceTypeAlphaCompanion(marker: DefaultConstructorMarker?)
/**
 * The phonetic interface companions read the holder's type property, unlike the numbered interface
 * holders below, whose descriptor sits in interfaceType.
 */
class InterfaceTypeBravoCompanion(marker: DefaultConstructorMarker?) { val type: InterfaceType get() = InterfaceTypeBravo.type }
class InterfaceTypeCharlieCompanion(marker: DefaultConstructorMarker?) { val type: InterfaceType get() = InterfaceTypeCharlie.type }
/**
 * Both getters read InterfaceTypeHolder11.interfaceType, so .interfaceType and .type return the
 * same instance and callers may use either name; the companions for holders 18, 40, 41 and 55
 * follow the same two-name pattern.
 */
class InterfaceTypeHolder11Companion(marker: DefaultConstructorMarker?) { val interfaceType: InterfaceType get() = InterfaceTypeHolder11.interfaceType; val type: InterfaceType get() = InterfaceTypeHolder11.interfaceType }
class InterfaceTypeHolder18Companion(marker: DefaultConstructorMarker?) { val interfaceType: InterfaceType get() = InterfaceTypeHolder18.interfaceType; val type: InterfaceType get() = InterfaceTypeHolder18.interfaceType }
class InterfaceTypeHolder40Companion(marker: DefaultConstructorMarker?) { val interfaceType: InterfaceType get() = InterfaceTypeHolder40.interfaceType; val type: InterfaceType get() = InterfaceTypeHolder40.interfaceType }
class InterfaceTypeHolder41Companion(marker: DefaultConstructorMarker?) { val interfaceType: InterfaceType get() = InterfaceTypeHolder41.interfaceType; val type: InterfaceType get() = InterfaceTypeHolder41.interfaceType }
/**
 * Only interfaceType is declared here, not type, so a caller reading .type from this companion
 * does not compile; InterfaceTypeHolder56Companion below has the same single name.
 */
class InterfaceTypeHolder43Companion(marker: DefaultConstructorMarker?) { val interfaceType: InterfaceType get() = InterfaceTypeHolder43.interfaceType }
/**
 * The reverse of the line above: only type is declared, and it reads
 * InterfaceTypeHolder50.interfaceType, so the holder's property name and the companion's differ.
 */
class InterfaceTypeHolder50Companion(marker: DefaultConstructorMarker?) { val type: InterfaceType get() = InterfaceTypeHolder50.interfaceType }
class InterfaceTypeHolder55Companion(marker: DefaultConstructorMarker?) { val interfaceType: InterfaceType get() = InterfaceTypeHolder55.interfaceType; val type: InterfaceType get() = InterfaceTypeHolder55.interfaceType }
class InterfaceTypeHolder56Companion(marker: DefaultConstructorMarker?) { val interfaceType: InterfaceType get() = InterfaceTypeHolder56.interfaceType }
/**
 * Letter-suffixed interface holders keep their descriptor in type, so this getter reads
 * InterfaceTypeHolderB.type rather than an interfaceType property.
 */
class InterfaceTypeHolderBCompanion(marker: DefaultConstructorMarker?) { val type: InterfaceType get() = InterfaceTypeHolderB.type }
class InterfaceTypeHolderCCompanion(marker: DefaultConstructorMarker?)
/**
 * Forwards InterfaceTypeHolder.type, the holder with no suffix; each read returns whatever that
 * property returns at the moment of the call.
 */
class InterfaceTypeHolderCompanion(marker: DefaultConstructorMarker?) { val type: InterfaceType get() = InterfaceTypeHolder.type }
class InterfaceTypeHolderFdCompanion(marker: DefaultConstructorMarker?) { val type: InterfaceType get() = InterfaceTypeHolderFd.type }
class InterfaceTypeHolderHdCompanion(marker: DefaultConstructorMarker?) { val type: InterfaceType get() = InterfaceTypeHolderHd.type }
/**
 * Handle, result and adapter classes in this stretch have no body, so none of them carries an id,
 * a payload or a type.
 */
class ItemHandle(marker: DefaultConstructorMarker?)
class ItemPayloadAdapter(marker: DefaultConstructorMarker?)
class ItemResult(marker: DefaultConstructorMarker?)
class ListItemAdapter(marker: DefaultConstructorMarker?)
class LoginResultHandler(marker: DefaultConstructorMarker?)
class NodeHandle(marker: DefaultConstructorMarker?)
class ObjectAdapter(marker: DefaultConstructorMarker?)
class ObjectFieldAdapterCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeAlphaCompanion(marker: DefaultConstructorMarker?)
/**
 * The phonetic object companions read type from their holders; ObjectTypeAlphaCompanion just above
 * has no body, so only the Two variant hands on a descriptor for this pair.
 */
class ObjectTypeAlphaTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeAlphaTwo.type }
class ObjectTypeBravoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeBravo.type }
class ObjectTypeBravoTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeBravoTwo.type }
class ObjectTypeCharlieCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeCharlieTwoCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeDeltaCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeDeltaTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeDeltaTwo.type }
class ObjectTypeEchoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeEcho.type }
class ObjectTypeEchoTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeEchoTwo.type }
class ObjectTypeFoxtrotCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeFoxtrot.type }
class ObjectTypeFoxtrotTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeFoxtrotTwo.type }
class ObjectTypeGolfCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeGolf.type }
class ObjectTypeGolfTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeGolfTwo.type }
/**
 * Numbered holders keep their descriptor in objectType; this companion republishes it as type, so
 * ObjectTypeHolder10Companion(null).type returns the same object as ObjectTypeHolder10.objectType.
 */
class ObjectTypeHolder10Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder10.objectType }
class ObjectTypeHolder12Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder12.objectType }
class ObjectTypeHolder13Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder14Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder14.objectType }
class ObjectTypeHolder15Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder15.objectType }
/**
 * Among the numbered object companions, only those for holders 16, 17 and 20 keep the name
 * objectType instead of type, so callers reading .type from them do not compile.
 */
class ObjectTypeHolder16Companion(marker: DefaultConstructorMarker?) { val objectType: ObjectType get() = ObjectTypeHolder16.objectType }
class ObjectTypeHolder17Companion(marker: DefaultConstructorMarker?) { val objectType: ObjectType get() = ObjectTypeHolder17.objectType }
class ObjectTypeHolder19Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder19.objectType }
/**
 * Entries follow text order (19, then 1, then 20), so find a holder's companion by name rather
 * than by its position among the numbered ones.
 */
class ObjectTypeHolder1Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder1.objectType }
class ObjectTypeHolder20Companion(marker: DefaultConstructorMarker?) { val objectType: ObjectType get() = ObjectTypeHolder20.objectType }
class ObjectTypeHolder21Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder23Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder24Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder25Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder26Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder26.objectType }
class ObjectTypeHolder27Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder27.objectType }
class ObjectTypeHolder29Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder29.objectType }
class ObjectTypeHolder2Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder2.objectType }
class ObjectTypeHolder30Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder30.objectType }
class ObjectTypeHolder31Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder31.objectType }
class ObjectTypeHolder32Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder32.objectType }
class ObjectTypeHolder33Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder33.objectType }
/**
 * Numbered companions without a body, such as those for 13, 21, 23 to 25 and 34, expose no
 * descriptor even though a holder of the same number is named in the file's naming scheme.
 */
class ObjectTypeHolder34Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder35Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder35.objectType }
class ObjectTypeHolder36Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder36.objectType }
class ObjectTypeHolder37Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder38Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder39Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder3Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder3.objectType }
class ObjectTypeHolder46Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder46.objectType }
class ObjectTypeHolder47Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder47.objectType }
class ObjectTypeHolder48Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder48.objectType }
class ObjectTypeHolder49Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder49.objectType }
class ObjectTypeHolder4Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder4.objectType }
class ObjectTypeHolder51Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder51.objectType }
class ObjectTypeHolder52Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder52.objectType }
class ObjectTypeHolder53Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder53.objectType }
class ObjectTypeHolder54Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder57Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolder59Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder59.objectType }
class ObjectTypeHolder5Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder5.objectType }
class ObjectTypeHolder60Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder60.objectType }
class ObjectTypeHolder61Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder61.objectType }
class ObjectTypeHolder6Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder6.objectType }
class ObjectTypeHolder7Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder7.objectType }
class ObjectTypeHolder8Companion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder8.objectType }
class ObjectTypeHolder9Companion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderBCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderCCompanion(marker: DefaultConstructorMarker?)
/**
 * Forwards ObjectTypeHolder.type; the letter-suffixed companions that follow read the holder's
 * type property, never objectType.
 */
class ObjectTypeHolderCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolder.type }
class ObjectTypeHolderDCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderD.type }
class ObjectTypeHolderECompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderE.type }
class ObjectTypeHolderElCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderEl.type }
class ObjectTypeHolderEmCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderEnCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderEn.type }
class ObjectTypeHolderFCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderFcCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderFoCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderGCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderGeCompanion(marker: DefaultConstructorMarker?)
/**
 * Forwards ObjectTypeHolderGf.type; its neighbours Ge and Gg have no body and so expose nothing.
 */
class ObjectTypeHolderGfCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderGf.type }
class ObjectTypeHolderGgCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderGhCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderGh.type }
class ObjectTypeHolderGiCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderGjCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderGkCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderGlCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderHCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderHbCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderHb.type }
class ObjectTypeHolderHcCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderICompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderI.type }
class ObjectTypeHolderIeCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderIe.type }
class ObjectTypeHolderIfCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderIf.type }
class ObjectTypeHolderIgCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderIhCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderIh.type }
class ObjectTypeHolderIiCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderIjCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderIkCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderIlCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderImCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderInCompanion(marker: DefaultConstructorMarker?)
/**
 * Forwards ObjectTypeHolderJ.type; in the run from ObjectTypeHolderICompanion to
 * ObjectTypeHolderVCompanion only I, Ie, If, Ih, J, L, N, Q and S have a getter.
 */
class ObjectTypeHolderJCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderJ.type }
class ObjectTypeHolderKCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderLCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderL.type }
class ObjectTypeHolderMCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderNCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderN.type }
class ObjectTypeHolderOCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderPCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderQCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderQ.type }
class ObjectTypeHolderRCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderSCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderS.type }
class ObjectTypeHolderTCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderUCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeHolderVCompanion(marker: DefaultConstructorMarker?)
/**
 * Forwards ObjectTypeHotel.type; the Three and Four variants of each phonetic name are not
 * forwarded but built by the abstract classes further down.
 */
class ObjectTypeHotelCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHotel.type }
class ObjectTypeHotelTwoCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeIndiaCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeIndia.type }
class ObjectTypeIndiaTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeIndiaTwo.type }
class ObjectTypeJulietCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeJuliet.type }
class ObjectTypeJulietTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeJulietTwo.type }
class ObjectTypeKiloCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeKilo.type }
class ObjectTypeKiloTwoCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeLimaCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeLima.type }
class ObjectTypeLimaTwoCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeMikeCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeMikeTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeMikeTwo.type }
class ObjectTypeNovemberCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeNovember.type }
class ObjectTypeNovemberTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeNovemberTwo.type }
class ObjectTypeOscarCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeOscarTwoCompanion(marker: DefaultConstructorMarker?)
class ObjectTypePapaCompanion(marker: DefaultConstructorMarker?)
class ObjectTypePapaTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypePapaTwo.type }
class ObjectTypeQuebecCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeQuebec.type }
class ObjectTypeQuebecTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeQuebecTwo.type }
class ObjectTypeRomeoCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeRomeoTwoCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeSierraCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeSierra.type }
class ObjectTypeSierraTwoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeSierraTwo.type }
class ObjectTypeTangoCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeTango.type }
class ObjectTypeUniformCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeVictorCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWhiskeyCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeWhiskey.type }
/**
 * Forwards ObjectTypeWithAAndFHolderB.type; it and ObjectTypeWithAAndFHolderCompanion below are
 * the only With-named companions that hand on a descriptor.
 */
class ObjectTypeWithAAndFHolderBCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeWithAAndFHolderB.type }
class ObjectTypeWithAAndFHolderCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeWithAAndFHolder.type }
/**
 * From here through ObjectTypeYankeeCompanion none of the classes has a body, so the With-named
 * companions for the Charlie, interface 40, interface 41 and triple-interface holders expose no
 * type.
 */
class ObjectTypeWithBDCharlieHolderBCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithBDCharlieHolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithBDECharlieHolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithCharlieHolderBCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithCharlieHolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithDCharlieHolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithECharlieHolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithInterface40AndCharlieHolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithInterface40HolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithInterface41HolderBCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithInterface41HolderCCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithInterface41HolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithInterface41HolderDCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithInterface41HolderECompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithInterfaceAHolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithTripleInterfaceHolderBCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithTripleInterfaceHolderCCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithTripleInterfaceHolderCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeWithTripleInterfaceHolderDCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeXrayCompanion(marker: DefaultConstructorMarker?)
class ObjectTypeYankeeCompanion(marker: DefaultConstructorMarker?)
/**
 * Forwards ObjectTypeZulu.type, the last phonetic forwarder; ObjectTypeZuluTwo and
 * ObjectTypeZuluThree are built below instead.
 */
class ObjectTypeZuluCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeZulu.type }
class OptionalFieldAdapter3Companion(marker: DefaultConstructorMarker?)
class OptionalFieldAdapter5(marker: DefaultConstructorMarker?)
class OptionalItemAdapter(marker: DefaultConstructorMarker?)
/**
 * Forwards ProfileTypeC.type under the usual type name.
 */
class ProfileTypeCCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ProfileTypeC.type }
/**
 * Despite the Adapter name, this class only forwards a descriptor: RecordAdapter(null).type reads
 * AchievementRecordType.type and nothing else.
 */
class RecordAdapter(marker: DefaultConstructorMarker?) { val type: ObjectType get() = AchievementRecordType.type }
/**
 * Forwards ObjectTypeHolderD5.type; like RecordAdapter, the class name does not tell which holder
 * it reads.
 */
class RefHolderAdapter(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderD5.type }
class ScalarTypeHolder22Companion(marker: DefaultConstructorMarker?)
class ScalarTypeHolder44Companion(marker: DefaultConstructorMarker?)
class ScalarTypeHolder45Companion(marker: DefaultConstructorMarker?)
/**
 * Forwards ServiceTypeB.type.
 */
class ServiceTypeBCompanion(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ServiceTypeB.type }
/**
 * Forwards ObjectTypeHolderC4.type, so TrackingInfo2 hands on that holder's descriptor rather than
 * one of its own.
 */
class TrackingInfo2(marker: DefaultConstructorMarker?) { val type: ObjectType get() = ObjectTypeHolderC4.type }
/**
 * Every union companion from here to UnionTypeHotelCompanion has no body, so none of them hands on
 * a union descriptor; only the member object types below are built.
 */
class UnionTypeAlphaCompanion(marker: DefaultConstructorMarker?)
class UnionTypeBravoCompanion(marker: DefaultConstructorMarker?)
class UnionTypeCharlieCompanion(marker: DefaultConstructorMarker?)
class UnionTypeDeltaCompanion(marker: DefaultConstructorMarker?)
class UnionTypeEchoCompanion(marker: DefaultConstructorMarker?)
class UnionTypeFoxtrotCompanion(marker: DefaultConstructorMarker?)
class UnionTypeGolfCompanion(marker: DefaultConstructorMarker?)
class UnionTypeHolder28Companion(marker: DefaultConstructorMarker?)
class UnionTypeHolder42Companion(marker: DefaultConstructorMarker?)
class UnionTypeHolder58Companion(marker: DefaultConstructorMarker?)
class UnionTypeHolderBCompanion(marker: DefaultConstructorMarker?)
class UnionTypeHolderCCompanion(marker: DefaultConstructorMarker?)
class UnionTypeHolderCompanion(marker: DefaultConstructorMarker?)
class UnionTypeHolderDCompanion(marker: DefaultConstructorMarker?)
class UnionTypeHolderECompanion(marker: DefaultConstructorMarker?)
class UnionTypeHolderF5Companion(marker: DefaultConstructorMarker?)
class UnionTypeHolderF6Companion(marker: DefaultConstructorMarker?)
class UnionTypeHolderF7Companion(marker: DefaultConstructorMarker?)
class UnionTypeHolderF9Companion(marker: DefaultConstructorMarker?)
class UnionTypeHolderFbCompanion(marker: DefaultConstructorMarker?)
class UnionTypeHotelCompanion(marker: DefaultConstructorMarker?)
class WrapperContentAdapter(marker: DefaultConstructorMarker?)
/**
 * Last of the marker-only classes; from the next line on each class is abstract and exists for its
 * companion's descriptor.
 */
class AgentContractCompanion(marker: DefaultConstructorMarker?)
/**
 * The class has no abstract members and cannot be instantiated; only its companion is used. type
 * is built once, when the companion is first initialized, from the name read through TextDecoder,
 * and every reader then shares that one instance.
 */
abstract class FieldDataZ { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * The InterfaceType.Builder gets only a name; no interfaces are added, so the built InterfaceType
 * declares none.
 */
abstract class InterfaceTypeDelta { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeEcho { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeFoxtrot { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeGolf { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeHolderCommon { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeHolderD { companion object { @JvmField val companion = this; val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeHolderE { companion object { @JvmField val companion = this; val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeHolderF { companion object { @JvmField val companion = this; val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
/**
 * Primary, Secondary and Shared each build a separate InterfaceType, so a change to one holder's
 * name reaches only its own descriptor.
 */
abstract class InterfaceTypeHolderPrimary { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeHolderSecondary { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeHolderShared { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeHolderZ2 { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
abstract class InterfaceTypeHotel { companion object { val type = InterfaceType.Builder(TextDecoder.decode("")).build() } }
/**
 * The ObjectType.Builder gets only a name: no key fields and no interfaces are added, so the
 * descriptor built here and by each object holder below declares neither.
 */
abstract class ObjectTypeAlphaFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeAlphaThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeBravoFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeBravoThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeCharlieFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeCharlieThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeDeltaFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeDeltaThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeEchoFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeEchoThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeFoxtrotFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeFoxtrotThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeGolfFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeGolfThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * The union-member object types are plain ObjectTypes; nothing in this file ties them to the union
 * they are named after.
 */
abstract class ObjectTypeHolderFirstUnionMember { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeHolderUnionMember { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * Same self-reference as InterfaceTypeHolderD: the static field ObjectTypeHolderW.companion gives
 * Java code the companion, and through it type; ObjectTypeHolderX repeats the pattern.
 */
abstract class ObjectTypeHolderW { companion object { @JvmField val companion = this; val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeHolderX { companion object { @JvmField val companion = this; val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeHolderYm { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeHolderZn { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeHotelFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeHotelThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeIndiaFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeIndiaThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeJulietFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeJulietThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeKiloFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeKiloThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeLimaFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeLimaThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeMikeFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeMikeThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeNovemberFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeNovemberThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeOscarFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeOscarThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypePapaFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypePapaThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeQuebecFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeQuebecThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeRomeoFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeRomeoThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeSierraFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeSierraThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeTangoFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeTangoThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * ObjectTypeTangoTwo is built here, while ObjectTypeTango's descriptor is only forwarded by
 * ObjectTypeTangoCompanion; the Two classes for Uniform, Victor, Whiskey, Xray, Yankee and Zulu
 * are built here as well.
 */
abstract class ObjectTypeTangoTwo { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeUniformFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeUniformThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeUniformTwo { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeVictorFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeVictorThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeVictorTwo { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeWhiskeyFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeWhiskeyThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeWhiskeyTwo { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * The Rc holders, plain and B to E, each build their own ObjectType from a name read through
 * TextDecoder; no interfaces are attached despite the With in their names.
 */
abstract class ObjectTypeWithRcHolder { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeWithRcHolderB { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeWithRcHolderC { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeWithRcHolderD { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeWithRcHolderE { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeXrayFour { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeXrayThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeXrayTwo { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeYankeeThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeYankeeTwo { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeZuluThree { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeZuluTwo { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * Member types for the F5, F6, F7, F9 and Fb unions follow, each a separate ObjectType built once
 * on first use of its companion.
 */
abstract class UnionF5FirstMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionF5SecondMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionF6FirstMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionF6SecondMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionF7FirstMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionF7SecondMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionF9FirstMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionF9SecondMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionF9ThirdMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionFbSecondMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionFbThirdMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionH8FirstMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionH8SecondMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionH8ThirdMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * Entries follow text order, so the H9 member types run Fifth, First, Second, Sixth, Third; look
 * them up by name.
 */
abstract class UnionH9FifthMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionH9FirstMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionH9SecondMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionH9SixthMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionH9ThirdMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionHaFirstMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnionHaThirdMemberType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * The result and error object types that the result mappers name start here; each is a named
 * ObjectType with no fields, key fields or interfaces attached.
 */
abstract class AchievementLockedErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class BlockedObjectType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class DeleteSlotSuccessType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class FetchErrorObjectType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ImageFragment { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class InvalidObjectType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class LockedAchievementType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * LoginError and LoginSuccess are built as two separate descriptors; reading one never initializes
 * the other's companion.
 */
abstract class LoginError { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class LoginSuccess { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class MarkAsReadSuccessType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ObjectTypeWithAlertHolder { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class PoolExhaustedErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SlotConflictErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SlotErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class StatusErrorObjectType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class StatusFailureObjectType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * SuccessObjectType and the status types beside it are separate instances, so code that tells
 * results apart by descriptor gets a different object for each.
 */
abstract class SuccessObjectType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class SuggestedHandleType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class ThrottledErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class TokenRefreshError { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class TokenRefreshSuccess { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
abstract class UnlockedAchievementType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
/**
 * The last built descriptor; like the rest, it is created when ValidationErrorType's companion is
 * first touched and reused on every later read.
 */
abstract class ValidationErrorType { companion object { val type = ObjectType.Builder(TextDecoder.decode("")).build() } }
