/*
 * Converts a Portal GraphQL fragment between Apollo response readers and writers and Kotlin data
 * classes. PortalFragment reads __typename, id and a nested language object. Language reads its
 * own __typename and then hands the same reader to Fragments, which parses the LanguageFragment
 * spread from the Language object's fields. Marshalling walks the same tree in the same field
 * order. Non-null assertions make a missing required field throw during parsing.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class PortalFragment(
  val __typename: String = "Portal",
  val id: String,
  val language: Language
) : GraphqlFragment {
  /**
   * Fields are written by index into the companion's responseFields, so the order here must match
   * that array's order.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(responseFields[0], this@PortalFragment.__typename)
    writer.writeString(responseFields[1], this@PortalFragment.id)
    writer.writeObject(responseFields[2], this@PortalFragment.language.marshaller())
  }

  data class Language(
    val __typename: String = "Language",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(responseFields[0], this@Language.__typename)
      // Fragments writes into the same writer rather than a nested object, because the spread's
      // fields belong to the Language object itself.
      this@Language.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Language {
        val __typename = reader.readString(responseFields[0])!!
        // Fragments gets the same reader, so the spread is read at the Language level and not as a
        // child object.
        val fragments = Fragments.invoke(reader)
        return Language(
          __typename,
          fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Language> = ResponseFieldMapper.invoke { reader ->
        Language.invoke(reader)
      }
    }

    data class Fragments(
      val languageFragment: LanguageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(this@Fragments.languageFragment.marshaller())
      }

      companion object {
        private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result from readFragment makes the !! below throw, so a Language without the
          // spread fails to parse.
          val languageFragment = reader.readFragment<LanguageFragment>(responseFields[0]) {
                  reader ->
                LanguageFragment.invoke(reader)
                  }
          return Fragments(
            languageFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forObject("language", "language", null, false, null)
    )

    /**
     * The GraphQL text of this fragment, whose selections mirror responseFields and the nested
     * Language parse.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment PortalFragment on Portal {\n  __typename\n  id\n  language {\n    __typename\n    ...LanguageFragment\n  }\n}"

    operator fun invoke(reader: ResponseReader): PortalFragment {
      val __typename = reader.readString(responseFields[0])!!
      val id = reader.readString(responseFields[1])!!
      // The language object is read through a child reader, and a null value throws at the !!.
      val language = reader.readObject<Language>(responseFields[2]) { reader2 ->
              Language.invoke(reader2)
              }!!
      return PortalFragment(
        __typename,
        id,
        language
      )
    }

    /**
     * Wraps invoke so the parser can be passed wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<PortalFragment> = ResponseFieldMapper.invoke { reader ->
      PortalFragment.invoke(reader)
    }
  }
}
