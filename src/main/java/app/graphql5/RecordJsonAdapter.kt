/*
 * Converts DetailsFragmentData to and from JSON for Apollo. fromJson walks the object's keys, maps
 * each to one of eleven slots by its index in fieldNames, keeps the value in a local, and then
 * builds the data object. toJson writes the same eleven fields in the same order. Nested objects
 * go through TypenameAdapter, OptionalObjectAdapter, ConditionalNodeAdapter and NamePairAdapter,
 * each wrapped with obj() and nullable(). WrapperJsonAdapter calls both methods right after it
 * reads or writes the type name.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object RecordJsonAdapter : Adapter<DetailsFragmentData> {
  /**
   * Positions in this list drive the when branches in fromJson: entry 0 feeds the id, entry 1 the
   * title, and so on up to entry 10 for the owner. Reordering the list changes which local each
   * key fills.
   */
  private val  fieldNames:List<String> = listOf(StringsData.decode(""), 
      StringsData.decode(""), StringsData.decode(""), StringsData.decode(""),
      StringsData.decode(""), StringsData.decode(""), StringsData.decode(""),
      StringsData.decode(""), StringsData.decode(""), StringsData.decode(""),
      StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsFragmentData {
    var __id:String? = null
    var __title:String? = null
    var __description:String? = null
    var __withId:Boolean? = null
    var __withoutId:Boolean? = null
    var __findById:Boolean? = null
    var __url:String? = null
    var __basicImage:UrlWrapper? = null
    var __typedImage:HandleWrapper? = null
    var __nameOpt:UpiFeatureWrapper? = null
    var __owner:LanguagePreference? = null
    while (true) {
      // A repeated key overwrites the earlier value, and the loop ends at the first selectName
      // result that has no branch.
      when (reader.selectName(fieldNames)) {
        0 -> __id=StringAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> __title=StringAdapter.fromJson(reader,
            customScalarAdapters)
        2 -> __description=NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> __withId=NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        4 -> __withoutId=NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        5 -> __findById=NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        6 -> __url=NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        7 -> __basicImage=TypenameAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        8 -> __typedImage=OptionalObjectAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // Unlike the other nested adapters, this one is built with obj(true), which asks Apollo to
        // buffer the nested object before handing it on; the matching toJson call uses obj(true)
        // as well.
        9 -> __nameOpt=ConditionalNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        10 -> __owner=NamePairAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // id and title are required, so a missing one makes !! throw. The Boolean flags and the other
    // fields stay null when absent, and the argument order here must match the constructor's
    // parameter order.
    return DetailsFragmentData(
      __id!!,
      __title!!,
      __description,
      __withId,
      __withoutId,
      __findById,
      __url,
      __basicImage,
      __typedImage,
      __nameOpt,
      __owner
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DetailsFragmentData,
  ): Unit  {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name(StringsData.decode(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagOne)
    writer.name(StringsData.decode(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagTwo)
    writer.name(StringsData.decode(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagThree)
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name(StringsData.decode(""))
    TypenameAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.image)
    writer.name(StringsData.decode(""))
    OptionalObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.thumbnail)
    writer.name(StringsData.decode(""))
    ConditionalNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.stats)
    writer.name(StringsData.decode(""))
    NamePairAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.owner)
  }
}
