/*
 * Converts a video entry of a GraphQL response, with an id, an integer width and height, a name
 * and a url, between JSON and a typed value. invoke reads the six fields by RESPONSE_FIELDS index
 * through a ResponseReader, and marshaller writes them back under the same descriptors.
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
data class VideoFragment(
  val __typename: String = "Video",
  val id: String,
  val width: Int,
  val height: Int,
  val name: String,
  val url: String
) : GraphqlFragment {
  /**
   * Writes the fields in RESPONSE_FIELDS order. The width and height ints go through writeInt and
   * the rest through writeString.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@VideoFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@VideoFragment.id)
    writer.writeInt(RESPONSE_FIELDS[2], this@VideoFragment.width)
    writer.writeInt(RESPONSE_FIELDS[3], this@VideoFragment.height)
    writer.writeString(RESPONSE_FIELDS[4], this@VideoFragment.name)
    writer.writeString(RESPONSE_FIELDS[5], this@VideoFragment.url)
  }

  companion object {
    /**
     * Positions 0 to 5 are __typename, id, width, height, name and url. Adding a field means
     * extending this array, invoke, marshaller and FRAGMENT_DEFINITION together.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forInt("width", "width", null, false, null),
        ResponseField.forInt("height", "height", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, false, null)
        )

    /**
     * ClearConversationMutation.QUERY_DOCUMENT holds its own literal copy of this fragment, so the
     * two texts are not linked.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment VideoFragment on Video {
        |  __typename
        |  id
        |  width
        |  height
        |  name
        |  url
        |}
        """.trimMargin()

    /**
     * Each value is unwrapped with !!, so a null in any of the six fields throws
     * NullPointerException.
     */
    operator fun invoke(reader: ResponseReader): VideoFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      val width = readInt(RESPONSE_FIELDS[2])!!
      val height = readInt(RESPONSE_FIELDS[3])!!
      val name = readString(RESPONSE_FIELDS[4])!!
      val url = readString(RESPONSE_FIELDS[5])!!
      VideoFragment(
        __typename = __typename,
        id = id,
        width = width,
        height = height,
        name = name,
        url = url
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<VideoFragment> = ResponseFieldMapper { invoke(it) }
  }
}
