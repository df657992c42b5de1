/*
 * Converts a follower entry of a GraphQL response between its JSON form and a typed value. The
 * companion invoke pulls __typename, id, createdAt and the optional discoveryUser object out of a
 * ResponseReader, addressing each field through the shared RESPONSE_FIELDS array. marshaller
 * writes the same fields back through a ResponseFieldMarshaller. The nested DiscoveryUser reads
 * its own __typename and then passes the same reader to Fragments, so DiscoveryUserFragment is
 * built from that same JSON object, not from a child of it. Mapper() exposes each invoke as a
 * ResponseFieldMapper.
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
data class FollowerFragment(
  val __typename: String = "Follower",
  val id: String,
  val createdAt: DateTime,
  val discoveryUser: DiscoveryUser?
) : GraphqlFragment {
  /**
   * Writes each field under the descriptor at the same RESPONSE_FIELDS index that invoke reads. A
   * null discoveryUser is written as JSON null, because the safe call skips building its
   * marshaller.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FollowerFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@FollowerFragment.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@FollowerFragment.createdAt)
    writer.writeObject(RESPONSE_FIELDS[3], this@FollowerFragment.discoveryUser?.marshaller())
  }

  companion object {
    /**
     * The index order is a contract shared by invoke and marshaller: 0 is __typename, 1 is id, 2
     * is createdAt and 3 is discoveryUser. The fourth argument is the optional flag, and it is
     * true only for discoveryUser.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
        ResponseField.forObject("discoveryUser", "discoveryUser", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment FollowerFragment on Follower {
        |  __typename
        |  id
        |  createdAt
        |  discoveryUser {
        |    __typename
        |    ...DiscoveryUserFragment
        |  }
        |}
        """.trimMargin()

    /**
     * If the reader returns null for __typename, id or createdAt, !! throws NullPointerException
     * instead of producing a partial object. createdAt is converted by the adapter registered for
     * CustomType.DATETIME.
     */
    operator fun invoke(reader: ResponseReader): FollowerFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      val createdAt = readCustomType<DateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      // This read has no !!, so a null discoveryUser in the response stays null, which matches the
      // nullable property.
      val discoveryUser = readObject<DiscoveryUser>(RESPONSE_FIELDS[3]) { reader ->
        DiscoveryUser(reader)
      }
      FollowerFragment(
        __typename = __typename,
        id = id,
        createdAt = createdAt,
        discoveryUser = discoveryUser
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<FollowerFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first. The fragment marshaller then writes into the same writer, so
     * DiscoveryUserFragment's fields land flat in this object, which is where invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DiscoveryUser.__typename)
      this@DiscoveryUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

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
