/*
 * Describes one GraphQL query for a page of matches and maps its reply into typed objects. page
 * and limit go through the variables object into the request body that composeRequestBody builds
 * with QUERY_DOCUMENT. parse passes the reply to SimpleOperationResponseParser, which reaches Data
 * through responseFieldMapper. Data reads a list of MatchedMe, and each MatchedMe holds a nested
 * DiscoveryUser and a matchedAt DateTime. The user's fields come through DiscoveryUserFragment,
 * read from the same reader. Each marshaller writes the tree back out in the order it was read.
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
import com.backend.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Equality uses only page and limit. The order is page, then limit, so FindMatchedMeQuery(3, 10)
 * means page 3 with 10 entries; the friends query takes its two values the other way round.
 */
data class FindMatchedMeQuery(
  val page: Int,
  val limit: Int
) : Query<FindMatchedMeQuery.Data, FindMatchedMeQuery.Data, Operation.Variables> {
  /**
   * Transient keeps this field out of Java serialization, and being declared in the body keeps it
   * out of the data class equals, hashCode and toString.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each call returns a new map with the two variable names from the query document, in
    // insertion order: page, then limit.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["page"] = this@FindMatchedMeQuery.page
      this["limit"] = this@FindMatchedMeQuery.limit
    }

    // Same names and values as valueMap, each written as an Int.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("page", this@FindMatchedMeQuery.page)
      writer.writeInt("limit", this@FindMatchedMeQuery.limit)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here; passing this query lets the parser use its
   * responseFieldMapper to build Data.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next use ScalarTypeAdapters.DEFAULT, so matchedAt is decoded by whatever
   * adapter DEFAULT holds for CustomType.DATETIME. Pass adapters explicitly to use other ones.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next fix autoPersistQueries to false and withQueryDocument to true, so
   * the full minified query text is always in the body.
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
   * One match, with the matched user nested under the discoveryUser key and the time of the match
   * as a DateTime.
   */
  data class MatchedMe(
    val __typename: String = "MatchedMe",
    val discoveryUser: DiscoveryUser,
    val matchedAt: DateTime
  ) {
    // Fields are written in RESPONSE_FIELDS order; matchedAt goes through writeCustom, so the
    // adapter for CustomType.DATETIME does the encoding.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MatchedMe.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@MatchedMe.discoveryUser.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@MatchedMe.matchedAt)
    }

    companion object {
      /**
       * Shared by index between invoke and marshaller (0 __typename, 1 discoveryUser, 2
       * matchedAt); reordering changes both. Index 2 is cast to CustomTypeField because the custom
       * scalar read and write calls require it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("discoveryUser", "discoveryUser", null, false, null),
          ResponseField.forCustomType("matchedAt", "matchedAt", null, false, CustomType.DATETIME, null)
          )

      operator fun invoke(reader: ResponseReader): MatchedMe = reader.run {
        // Every read here ends in !!, so a null or missing __typename, discoveryUser or matchedAt
        // throws a NullPointerException and no partial MatchedMe is built.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val discoveryUser = readObject<DiscoveryUser>(RESPONSE_FIELDS[1]) { reader ->
          DiscoveryUser(reader)
        }!!
        // readCustomType converts the raw value into a DateTime through the adapter for
        // CustomType.DATETIME in the ScalarTypeAdapters that parse received.
        val matchedAt = readCustomType<DateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        MatchedMe(
          __typename = __typename,
          discoveryUser = discoveryUser,
          matchedAt = matchedAt
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MatchedMe> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The object under discoveryUser, with __typename and the DiscoveryUserFragment fields side by
   * side in one JSON object.
   */
  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, then the fragment writes into the same writer, keeping its
     * fields at this level as invoke expects.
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
        // Fragments continues on the same reader, at the level of the discoveryUser object.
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
          // The !! rejects a null fragment, so DiscoveryUser never holds one.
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

  data class Data(
    val matchedMe: List<MatchedMe>
  ) : Operation.Data {
    /**
     * value is non-null, so forEach always runs and writes each MatchedMe as a nested object
     * through its own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.matchedMe) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The arguments map links the page and limit arguments of matchedMe to the operation
       * variables of the same names, matching matchedMe(page: $page, limit: $limit) in the
       * document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("matchedMe", "matchedMe", mapOf<String, Any>(
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"),
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null list fails at !! and a null element fails in map, each with a
        // NullPointerException. An empty array gives an empty matchedMe list, and five matches
        // give five entries in reply order.
        val matchedMe = readList<MatchedMe>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<MatchedMe> { reader ->
            MatchedMe(reader)
          }
        }!!.map { it!! }
        Data(
          matchedMe = matchedMe
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "a767f1c78373ec171a9601e3ec00afebdc23f00f95dbfd1be6415b2530a7ae3b"

    /**
     * trimMargin strips each line up to and including its bar, and ${'$'} inserts a literal dollar
     * sign instead of a template; the minifier shrinks the whitespace afterward.
     * DiscoveryUserFragment spreads PhotoFragment and LocationFragment, which in turn spreads
     * ImageFragment through PhotoFragment, so all four definitions must remain.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindMatchedMe(${'$'}page: Int!, ${'$'}limit: Int!) {
          |  matchedMe(page: ${'$'}page, limit: ${'$'}limit) {
          |    __typename
          |    discoveryUser {
          |      __typename
          |      ...DiscoveryUserFragment
          |    }
          |    matchedAt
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
     * Equals the name given after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindMatchedMe"
    }
  }
}
