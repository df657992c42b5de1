/*
 * Converts a profile-visit entry of a GraphQL response between JSON and a typed value holding an
 * id, a required discoveryUser and a lastVisitAt timestamp. invoke reads the fields from a
 * ResponseReader by their RESPONSE_FIELDS index, and marshaller writes them back in the same
 * order. DiscoveryUser reads its own __typename, then hands the unchanged reader to Fragments,
 * which builds DiscoveryUserFragment from the fields of that same object. Writing reverses this by
 * marshalling the fragment into the same writer.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.type.CustomType
import org.joda.time.DateTime

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ProfileVisitFragment(
  val __typename: String = "ProfileVisit",
  val id: String,
  val discoveryUser: DiscoveryUser,
  val lastVisitAt: DateTime
) : GraphqlFragment {
  /**
   * discoveryUser is non-null, so its marshaller is built unconditionally and the object is never
   * written as JSON null.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ProfileVisitFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@ProfileVisitFragment.id)
    writer.writeObject(RESPONSE_FIELDS[2], this@ProfileVisitFragment.discoveryUser.marshaller())
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@ProfileVisitFragment.lastVisitAt)
  }

  companion object {
    /**
     * Indexes 0 to 3 are __typename, id, discoveryUser and lastVisitAt, and both invoke and
     * marshaller depend on this order. Every entry has optional set to false.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forObject("discoveryUser", "discoveryUser", null, false, null),
        ResponseField.forCustomType("lastVisitAt", "lastVisitAt", null, false, CustomType.DATETIME, null)
        )

    /**
     * Selection text for documents that spread this fragment. It spreads DiscoveryUserFragment, so
     * any document that carries it must also define that fragment.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ProfileVisitFragment on ProfileVisit {
        |  __typename
        |  id
        |  discoveryUser {
        |    __typename
        |    ...DiscoveryUserFragment
        |  }
        |  lastVisitAt
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ProfileVisitFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      // readObject opens a nested reader for the discoveryUser object. !! turns a null object into
      // a NullPointerException, so a visit without a user cannot be built.
      val discoveryUser = readObject<DiscoveryUser>(RESPONSE_FIELDS[2]) { reader ->
        DiscoveryUser(reader)
      }!!
      // The DATETIME custom scalar is converted by the adapter registered for CustomType.DATETIME.
      // A null result also fails on !!.
      val lastVisitAt = readCustomType<DateTime>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      ProfileVisitFragment(
        __typename = __typename,
        id = id,
        discoveryUser = discoveryUser,
        lastVisitAt = lastVisitAt
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ProfileVisitFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DiscoveryUser.__typename)
      this@DiscoveryUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * The same reader is passed to Fragments, so the fragment is parsed from this object's own
       * fields.
       */
      operator fun invoke(reader: ResponseReader): DiscoveryUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        DiscoveryUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.discoveryUserFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * The forFragment descriptor makes readFragment use the enclosing object's fields. A null
         * fragment result throws on !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val discoveryUserFragment = readFragment<DiscoveryUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            DiscoveryUserFragment(reader)
          }!!
          Fragments(
            discoveryUserFragment = discoveryUserFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
