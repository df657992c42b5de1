/*
 * Converts a location entry of a GraphQL response, with an optional distance, country and city,
 * between JSON and a typed value. invoke reads each field through its RESPONSE_FIELDS descriptor,
 * and marshaller writes the fields back under the same descriptors.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class LocationFragment(
  val __typename: String = "Location",
  val distance: Double?,
  val country: String?,
  val city: String?
) : GraphqlFragment {
  /**
   * writeDouble and writeString receive the nullable values directly, so an absent distance,
   * country or city is written out as JSON null.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@LocationFragment.__typename)
    writer.writeDouble(RESPONSE_FIELDS[1], this@LocationFragment.distance)
    writer.writeString(RESPONSE_FIELDS[2], this@LocationFragment.country)
    writer.writeString(RESPONSE_FIELDS[3], this@LocationFragment.city)
  }

  companion object {
    /**
     * Only __typename is non-optional. The true flag on the other three fields matches their
     * nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("distance", "distance", null, true, null),
        ResponseField.forString("country", "country", null, true, null),
        ResponseField.forString("city", "city", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment LocationFragment on Location {
        |  __typename
        |  distance
        |  country
        |  city
        |}
        """.trimMargin()

    /**
     * Only __typename is unwrapped with !!. The other reads pass null straight through, so a
     * location that carries nothing but a __typename still builds.
     */
    operator fun invoke(reader: ResponseReader): LocationFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val distance = readDouble(RESPONSE_FIELDS[1])
      val country = readString(RESPONSE_FIELDS[2])
      val city = readString(RESPONSE_FIELDS[3])
      LocationFragment(
        __typename = __typename,
        distance = distance,
        country = country,
        city = city
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<LocationFragment> = ResponseFieldMapper { invoke(it) }
  }
}
