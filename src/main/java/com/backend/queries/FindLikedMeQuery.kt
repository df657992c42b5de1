/*
 * Describes one GraphQL query for a page of likes and maps its reply into typed objects. The page
 * and limit values go through the variables object into the request body that composeRequestBody
 * builds with QUERY_DOCUMENT. On the way back, parse gives the bytes to
 * SimpleOperationResponseParser, which reaches Data through responseFieldMapper. Data reads a list
 * of LikedMe, and each LikedMe reads a nested DiscoveryUser object and a likedAt DateTime.
 * DiscoveryUser then reads its fields through DiscoveryUserFragment. Each marshaller writes the
 * same tree back out in the same field order.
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
 * Equality uses only page and limit. The positional order is page, then limit, the reverse of
 * FindFriendsWithoutConversationQuery, so FindLikedMeQuery(2, 20) asks for page 2 with 20 entries.
 */
data class FindLikedMeQuery(
  val page: Int,
  val limit: Int
) : Query<FindLikedMeQuery.Data, FindLikedMeQuery.Data, Operation.Variables> {
  /**
   * Transient keeps this field out of Java serialization. Being declared in the body, it is also
   * left out of the data class equals, hashCode and toString.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on every call; its keys are the two variable names in the query document,
    // kept in insertion order, page first.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["page"] = this@FindLikedMeQuery.page
      this["limit"] = this@FindLikedMeQuery.limit
    }

    // Mirrors valueMap: the same names and values, each written as an Int.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("page", this@FindLikedMeQuery.page)
      writer.writeInt("limit", this@FindLikedMeQuery.limit)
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
   * The other parse overloads all end here; this query is handed to the parser so that its
   * responseFieldMapper builds Data.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next pass ScalarTypeAdapters.DEFAULT, so likedAt is decoded by whatever
   * adapter DEFAULT holds for CustomType.DATETIME. Callers with their own adapters should use the
   * overloads that take them.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next always send the full minified query text, because
   * autoPersistQueries is false and withQueryDocument is true.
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
   * One like, with the liking user nested under the discoveryUser key, unlike the flat items of
   * FindFriendsWithoutConversationQuery.
   */
  data class LikedMe(
    val __typename: String = "LikedMe",
    val discoveryUser: DiscoveryUser,
    val likedAt: DateTime
  ) {
    // Fields go out in RESPONSE_FIELDS order; likedAt is written through writeCustom, so it is
    // encoded by the adapter registered for CustomType.DATETIME.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LikedMe.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@LikedMe.discoveryUser.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@LikedMe.likedAt)
    }

    companion object {
      /**
       * invoke and marshaller both use these by index (0 __typename, 1 discoveryUser, 2 likedAt),
       * so reordering the array shifts both. Index 2 is cast to CustomTypeField because the read
       * and write calls for custom scalars take that type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("discoveryUser", "discoveryUser", null, false, null),
          ResponseField.forCustomType("likedAt", "likedAt", null, false, CustomType.DATETIME, null)
          )

      operator fun invoke(reader: ResponseReader): LikedMe = reader.run {
        // Each of the three reads ends in !!, so a null or missing __typename, discoveryUser or
        // likedAt throws a NullPointerException instead of building a partial LikedMe.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val discoveryUser = readObject<DiscoveryUser>(RESPONSE_FIELDS[1]) { reader ->
          DiscoveryUser(reader)
        }!!
        // readCustomType turns the raw value into a DateTime through the adapter that the
        // ScalarTypeAdapters given to parse hold for CustomType.DATETIME.
        val likedAt = readCustomType<DateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        LikedMe(
          __typename = __typename,
          discoveryUser = discoveryUser,
          likedAt = likedAt
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<LikedMe> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The object under discoveryUser: its own __typename, with the DiscoveryUserFragment fields in
   * that same JSON object.
   */
  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the fragment into the same writer, so its fields land beside
     * __typename, the way invoke reads them.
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
        // Fragments reads from the same reader as __typename, at the level of the discoveryUser
        // object.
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
          // A null fragment throws here, so DiscoveryUser always carries one.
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
    val likedMe: List<LikedMe>
  ) : Operation.Data {
    /**
     * Because value is non-null, forEach always runs; each LikedMe is written as a nested object
     * through its own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.likedMe) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The arguments map ties the page and limit arguments of likedMe to the operation variables
       * of the same names, as in likedMe(page: $page, limit: $limit) in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("likedMe", "likedMe", mapOf<String, Any>(
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"),
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! after readList rejects a null list, and map rejects each null element; both throw
        // a NullPointerException. An empty array gives an empty likedMe list, and three likes give
        // three LikedMe entries.
        val likedMe = readList<LikedMe>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<LikedMe> { reader ->
            LikedMe(reader)
          }
        }!!.map { it!! }
        Data(
          likedMe = likedMe
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "97b80f3917993f43e469b0f4beee62d25cf9903384f824c3ab2418b069345cae"

    /**
     * trimMargin strips each line up to and including its bar, and ${'$'} is a literal dollar sign
     * rather than a template; the minifier then shrinks the whitespace. The query spreads
     * DiscoveryUserFragment, which needs PhotoFragment and LocationFragment, and PhotoFragment
     * needs ImageFragment, so all four definitions stay.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindLikedMe(${'$'}page: Int!, ${'$'}limit: Int!) {
          |  likedMe(page: ${'$'}page, limit: ${'$'}limit) {
          |    __typename
          |    discoveryUser {
          |      __typename
          |      ...DiscoveryUserFragment
          |    }
          |    likedAt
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
     * The same name that follows query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindLikedMe"
    }
  }
}
