/*
 * Converts a user-info entry of a GraphQL response, made of an id and a hasProfilePhoto flag,
 * between JSON and a typed value. invoke reads the fields by RESPONSE_FIELDS index from a
 * ResponseReader, and marshaller writes them back under the same descriptors.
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
data class UserInfoFragment(
  val __typename: String = "UserInfo",
  val id: String,
  val hasProfilePhoto: Boolean
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@UserInfoFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@UserInfoFragment.id)
    writer.writeBoolean(RESPONSE_FIELDS[2], this@UserInfoFragment.hasProfilePhoto)
  }

  companion object {
    /**
     * The index order is shared by invoke and marshaller: 0 is __typename, 1 is id and 2 is
     * hasProfilePhoto. None of the fields is optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forBoolean("hasProfilePhoto", "hasProfilePhoto", null, false, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment UserInfoFragment on UserInfo {
        |  __typename
        |  id
        |  hasProfilePhoto
        |}
        """.trimMargin()

    /**
     * readBoolean yields a nullable Boolean, and !! turns a null into NullPointerException, so
     * hasProfilePhoto never silently defaults to false.
     */
    operator fun invoke(reader: ResponseReader): UserInfoFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      val hasProfilePhoto = readBoolean(RESPONSE_FIELDS[2])!!
      UserInfoFragment(
        __typename = __typename,
        id = id,
        hasProfilePhoto = hasProfilePhoto
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for callers that take a mapper object.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<UserInfoFragment> = ResponseFieldMapper { invoke(it) }
  }
}
