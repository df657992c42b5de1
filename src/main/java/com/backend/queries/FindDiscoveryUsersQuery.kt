/*
 * Builds the FindDiscoveryUsers GraphQL query for the Apollo runtime and decodes the
 * discoveryUsers list it returns into typed objects. The constructor arguments become the $limit,
 * $page and $avoidUserInfoIds variables. OperationRequestBodyComposer reads the minified
 * QUERY_DOCUMENT, the operation name and the variables marshaller back from this object when a
 * request body is composed. Every parse overload ends in SimpleOperationResponseParser, which
 * calls responseFieldMapper. From there Data reads the list, each DiscoveryUser reads its
 * __typename, and its Fragments then read DiscoveryUserFragment from the same reader. The
 * marshallers walk the same tree in the same order to write parsed data back out.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.DiscoveryUserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * As a data class, equals and hashCode cover only limit, page and avoidUserInfoIds, so two
 * instances built with the same arguments compare equal.
 */
data class FindDiscoveryUsersQuery(
  val limit: Int,
  val page: Int,
  val avoidUserInfoIds: List<String>
) : Query<FindDiscoveryUsersQuery.Data, FindDiscoveryUsersQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the variable names in QUERY_DOCUMENT and in Data's argument map. For
    // example, FindDiscoveryUsersQuery(20, 2, listOf("a", "b")) yields limit=20, page=2,
    // avoidUserInfoIds=[a, b].
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["limit"] = this@FindDiscoveryUsersQuery.limit
      this["page"] = this@FindDiscoveryUsersQuery.page
      this["avoidUserInfoIds"] = this@FindDiscoveryUsersQuery.avoidUserInfoIds
    }

    // Writes the same three values in wire form; both Ints are non-null Kotlin values, which
    // matches the Int! declarations in the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("limit", this@FindDiscoveryUsersQuery.limit)
      writer.writeInt("page", this@FindDiscoveryUsersQuery.page)
      // The list is written even when empty, as the document declares it [String!]!; each id
      // becomes one string item, in list order.
      writer.writeList("avoidUserInfoIds") { listItemWriter ->
        this@FindDiscoveryUsersQuery.avoidUserInfoIds.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are the same Data class, so the value, null included,
   * passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with the root reader; Data's invoke then descends into DiscoveryUser and
   * Fragments.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All other parse overloads end here; the parser decodes the response through
   * responseFieldMapper, using the given adapters for custom scalars.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so the BufferedSource overload does the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads send the full query text with automatic persisted queries off; only the
   * three-argument form lets the caller change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Passes both flags straight to the composer; with withQueryDocument false the composer leaves
   * the query text out of the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * One element of discoveryUsers; __typename defaults to the schema type name, and every user
   * field is held in fragments rather than here.
   */
  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    // Writes __typename first and then lets the fragment write into the same writer, mirroring the
    // order in which invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DiscoveryUser.__typename)
      this@DiscoveryUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read or written in this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename, then builds Fragments from the same reader, so the fragment's fields
       * come from this same response object rather than a nested one.
       */
      operator fun invoke(reader: ResponseReader): DiscoveryUser = reader.run {
        // A missing or null __typename throws NullPointerException here and fails the whole parse.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        DiscoveryUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Exposes invoke as a ResponseFieldMapper for code that needs a mapper object instead of a
       * function.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      /**
       * writeFragment lets DiscoveryUserFragment's marshaller write its fields into the enclosing
       * object, not into a nested one.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.discoveryUserFragment.marshaller())
      }

      companion object {
        /**
         * Fragment entry keyed on __typename with no type conditions, passed to readFragment
         * below.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // If the fragment cannot be read, the !! throws NullPointerException rather than
          // producing a user without data.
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

  /**
   * Root of the response, holding discoveryUsers in the order the server sent them.
   */
  data class Data(
    val discoveryUsers: List<DiscoveryUser>
  ) : Operation.Data {
    /**
     * Each user is written as a nested object through its own marshaller; value is the
     * discoveryUsers list passed in, which is non-null here.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.discoveryUsers) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Each argument of discoveryUsers is marked as taken from the variable of the same name,
       * tying the field to this query's values rather than literals; the false marks the field as
       * not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("discoveryUsers", "discoveryUsers", mapOf<String, Any>(
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit"),
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"),
            "avoidUserInfoIds" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "avoidUserInfoIds")), false, null)
          )

      /**
       * A null list throws at the first !!, and any null element throws in map, so a successful
       * parse yields only fully built users; an empty array gives an empty list.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val discoveryUsers = readList<DiscoveryUser>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<DiscoveryUser> { reader ->
            DiscoveryUser(reader)
          }
        }!!.map { it!! }
        Data(
          discoveryUsers = discoveryUsers
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "eee06e15c5b9501a00e5f2745cb54c7c65fe2a70dd9f33d079e073fa04ea239d"

    /**
     * Minified once when the companion initialises. ${'$'} puts a literal dollar sign into the raw
     * string, which would otherwise start a template, and trimMargin strips the leading bars.
     * Every fragment spread anywhere in the query is defined after DiscoveryUserFragment,
     * including the nested ones.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindDiscoveryUsers(${'$'}limit: Int!, ${'$'}page: Int!, ${'$'}avoidUserInfoIds: [String!]!) {
          |  discoveryUsers(limit: ${'$'}limit, page: ${'$'}page, avoidUserInfoIds: ${'$'}avoidUserInfoIds) {
          |    __typename
          |    ...DiscoveryUserFragment
          |  }
          |}
          |fragment DiscoveryUserFragment on DiscoveryUser {
          |  __typename
          |  profilePhoto {
          |    __typename
          |    ...PhotoFragment
          |  }
          |  location {
          |    __typename
          |    ...LocationFragment
          |  }
          |  userId
          |  userInfoId
          |  displayName
          |  age
          |  profilePhotosCount
          |  children
          |  lastActiveAt
          |  occupation
          |  maritalStatus
          |  lookingForRelationship
          |  education
          |  followersCount
          |  online
          |}
          |fragment PhotoFragment on Photo {
          |  __typename
          |  id
          |  userId
          |  thumbnail {
          |    __typename
          |    ...ImageFragment
          |  }
          |  original {
          |    __typename
          |    ...ImageFragment
          |  }
          |  likesCount
          |}
          |fragment ImageFragment on Image {
          |  __typename
          |  url
          |  width
          |  height
          |}
          |fragment LocationFragment on Location {
          |  __typename
          |  distance
          |  country
          |  city
          |}
          """.trimMargin()
        )

    /**
     * Returned by name(); it matches the name after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindDiscoveryUsers"
    }
  }
}
