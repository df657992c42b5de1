/*
 * Converts an image entry of a GraphQL response, made of a url plus an integer width and height,
 * between JSON and a typed value. invoke reads each field through the RESPONSE_FIELDS descriptor
 * at its index, and marshaller writes the fields back the same way.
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
data class ImageFragment(
  val __typename: String = "Image",
  val url: String,
  val width: Int,
  val height: Int
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ImageFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@ImageFragment.url)
    writer.writeInt(RESPONSE_FIELDS[2], this@ImageFragment.width)
    writer.writeInt(RESPONSE_FIELDS[3], this@ImageFragment.height)
  }

  companion object {
    /**
     * The order is shared by invoke and marshaller: 0 is __typename, 1 is url, 2 is width and 3 is
     * height. All four fields are non-optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forInt("width", "width", null, false, null),
        ResponseField.forInt("height", "height", null, false, null)
        )

    /**
     * ClearConversationMutation.QUERY_DOCUMENT carries its own literal copy of this text, so the
     * two must be edited together.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ImageFragment on Image {
        |  __typename
        |  url
        |  width
        |  height
        |}
        """.trimMargin()

    /**
     * Any null from the reader hits !! and throws NullPointerException, so an ImageFragment always
     * has a url, a width and a height.
     */
    operator fun invoke(reader: ResponseReader): ImageFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val url = readString(RESPONSE_FIELDS[1])!!
      val width = readInt(RESPONSE_FIELDS[2])!!
      val height = readInt(RESPONSE_FIELDS[3])!!
      ImageFragment(
        __typename = __typename,
        url = url,
        width = width,
        height = height
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ImageFragment> = ResponseFieldMapper { invoke(it) }
  }
}
