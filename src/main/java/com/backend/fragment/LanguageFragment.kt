/*
 * Converts a language entry of a GraphQL response, holding id, code and name strings, between JSON
 * and a typed value. invoke reads each field by its RESPONSE_FIELDS index from a ResponseReader,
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
data class LanguageFragment(
  val __typename: String = "Language",
  val id: String,
  val code: String,
  val name: String
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@LanguageFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@LanguageFragment.id)
    writer.writeString(RESPONSE_FIELDS[2], this@LanguageFragment.code)
    writer.writeString(RESPONSE_FIELDS[3], this@LanguageFragment.name)
  }

  companion object {
    /**
     * Positions 0 to 3 are __typename, id, code and name, and both invoke and marshaller index
     * into them. Every field is marked non-optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("code", "code", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
        )

    /**
     * Selection text for documents that spread LanguageFragment. Its field list matches
     * RESPONSE_FIELDS, so the two have to change together.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment LanguageFragment on Language {
        |  __typename
        |  id
        |  code
        |  name
        |}
        """.trimMargin()

    /**
     * Each read is unwrapped with !!, so a null in any of the four fields throws
     * NullPointerException instead of yielding a partial value.
     */
    operator fun invoke(reader: ResponseReader): LanguageFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      val code = readString(RESPONSE_FIELDS[2])!!
      val name = readString(RESPONSE_FIELDS[3])!!
      LanguageFragment(
        __typename = __typename,
        id = id,
        code = code,
        name = name
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<LanguageFragment> = ResponseFieldMapper { invoke(it) }
  }
}
