/*
 * Sends the FindFeedPosts GraphQL query through the Apollo runtime and decodes the feedPosts list
 * it returns. The types, page and limit constructor values are exposed twice: as a plain map from
 * valueMap and as a wire writer from marshaller. Both name the variables declared in
 * QUERY_DOCUMENT. OperationRequestBodyComposer builds request bodies by reading the document, the
 * name and the variables back from this object. Responses go through SimpleOperationResponseParser
 * into Data, then FeedPost, then its Fragments, where FeedPostFragment decodes the post fields
 * from the same reader that supplied __typename.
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
import com.backend.fragment.FeedPostFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Being a data class, instances with equal types, page and limit are equal and share a hash code;
 * a types list with the same items in another order is not equal.
 */
data class FindFeedPostsQuery(
  val types: List<String>,
  val page: Int,
  val limit: Int
) : Query<FindFeedPostsQuery.Data, FindFeedPostsQuery.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization; the anonymous object reads the query's properties on every
   * call instead of holding its own values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // For FindFeedPostsQuery(listOf("a", "b"), 1, 10) this yields types=[a, b], page=1, limit=10,
    // under the names used by $types, $page and $limit in the document.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["types"] = this@FindFeedPostsQuery.types
      this["page"] = this@FindFeedPostsQuery.page
      this["limit"] = this@FindFeedPostsQuery.limit
    }

    // Writes types first, then page and limit. An empty types list is still sent as an empty
    // array, since the document declares it [String!]!.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeList("types") { listItemWriter ->
        this@FindFeedPostsQuery.types.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
      writer.writeInt("page", this@FindFeedPostsQuery.page)
      writer.writeInt("limit", this@FindFeedPostsQuery.limit)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the operation data and the wrapped type, so the value is returned as given.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Called by the parser with the root reader; the result is the Data built by Data's invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The ByteString and no-adapter overloads all end up here, in the library parser, which applies
   * the given adapters to custom scalars.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * These two overloads always include the query text and never enable automatic persisted
   * queries; the three-argument overload below exposes both choices.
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
   * One entry of feedPosts; the post's own fields are reached through fragments, while __typename
   * defaults to the schema type name.
   */
  data class FeedPost(
    val __typename: String = "FeedPost",
    val fragments: Fragments
  ) {
    // Writes __typename and then the fragment fields into the same writer, in the same order
    // invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FeedPost.__typename)
      this@FeedPost.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * The class reads and writes through index 0 alone.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename first, then passes the same reader to Fragments, so FeedPostFragment
       * reads from the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): FeedPost = reader.run {
        // Throws NullPointerException when __typename is absent or null, which aborts parsing of
        // the whole response.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        FeedPost(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<FeedPost> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val feedPostFragment: FeedPostFragment
    ) {
      /**
       * The fragment's marshaller writes its fields flat into the current object through
       * writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.feedPostFragment.marshaller())
      }

      companion object {
        /**
         * The single fragment entry, keyed on __typename with no conditions, that readFragment
         * uses below.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! turns a fragment that cannot be read into a NullPointerException, so every
          // FeedPost that is built carries a FeedPostFragment.
          val feedPostFragment = readFragment<FeedPostFragment>(RESPONSE_FIELDS[0]) { reader ->
            FeedPostFragment(reader)
          }!!
          Fragments(
            feedPostFragment = feedPostFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Data(
    val feedPosts: List<FeedPost>
  ) : Operation.Data {
    /**
     * Writes feedPosts as a list of nested objects, each through FeedPost's marshaller; value is
     * the non-null feedPosts list.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.feedPosts) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Binds the feedPosts arguments types, page and limit to the query variables of the same
       * names; the false marks the list field as required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("feedPosts", "feedPosts", mapOf<String, Any>(
            "types" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "types"),
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"),
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit")), false, null)
          )

      /**
       * A null feedPosts list or any null entry throws through the !! checks, so a parsed Data
       * holds only complete posts; an empty array gives an empty list.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val feedPosts = readList<FeedPost>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<FeedPost> { reader ->
            FeedPost(reader)
          }
        }!!.map { it!! }
        Data(
          feedPosts = feedPosts
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "c069345f63a56aef4fd47bdec2a44a89685ae3bdf4cc3a465757ef10215f4a91"

    /**
     * Minified once at companion initialisation. ${'$'} yields a literal dollar sign in the raw
     * string, and trimMargin removes the bar margins. Because FeedPostFragment spreads
     * DiscoveryUserFragment, its Photo and Location fragments must also be defined here.
     * PhotoFragment is defined once and serves both the post photo and the user's profile photo.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindFeedPosts(${'$'}types: [String!]!, ${'$'}page: Int!, ${'$'}limit: Int!) {
          |  feedPosts(types: ${'$'}types, page: ${'$'}page, limit: ${'$'}limit) {
          |    __typename
          |    ...FeedPostFragment
          |  }
          |}
          |fragment FeedPostFragment on FeedPost {
          |  __typename
          |  id
          |  photo {
          |    __typename
          |    ...PhotoFragment
          |  }
          |  discoveryUser {
          |    __typename
          |    ...DiscoveryUserFragment
          |  }
          |  likesCount
          |  commentsCount
          |  publishedAt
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
          |fragment LocationFragment on Location {
          |  __typename
          |  distance
          |  country
          |  city
          |}
          """.trimMargin()
        )

    /**
     * Returned by name() and equal to the query name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindFeedPosts"
    }
  }
}
