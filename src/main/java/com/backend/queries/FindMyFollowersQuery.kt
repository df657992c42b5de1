/*
 * Builds the FindMyFollowers GraphQL request for one page of followers and reads the reply into
 * typed objects. page and limit travel through the variables object into composeRequestBody
 * alongside QUERY_DOCUMENT. The parse overloads all reach SimpleOperationResponseParser, which
 * calls responseFieldMapper. Data then reads the myFollowers list, and each Follower reads
 * __typename followed by a FollowerFragment from the same JSON object. The marshaller methods
 * write that same tree back out in matching order.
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
import com.backend.fragment.FollowerFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Both variables are plain, required Ints, so every request carries page and limit. Nothing here
 * checks their range, so zero or negative values reach the server as given.
 */
data class FindMyFollowersQuery(
  val page: Int,
  val limit: Int
) : Query<FindMyFollowersQuery.Data, FindMyFollowersQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Both keys are always present, because neither variable is optional.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["page"] = this@FindMyFollowersQuery.page
      this["limit"] = this@FindMyFollowersQuery.limit
    }

    // Writer form of the same two variables. A new variable must be added both here and in
    // valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("page", this@FindMyFollowersQuery.page)
      writer.writeInt("limit", this@FindMyFollowersQuery.limit)
    }
  }

  /**
   * This id is placed in the body when it is composed with autoPersistQueries true.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * No wrapping is needed, so the query's Data is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this with a reader on the "data" object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All four parse overloads share this path. The ByteString forms are first copied into an okio
   * Buffer, and the one-argument forms add ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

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
   * This overload sends the full query text with no persisted-query request. So does the
   * no-argument overload, which also uses the default adapters.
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
   * The only overload that lets a caller switch on persisted queries or leave out the query text.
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
   * One entry of myFollowers. Apart from __typename, its data is held in
   * fragments.followerFragment.
   */
  data class Follower(
    val __typename: String = "Follower",
    val fragments: Fragments
  ) {
    // The order matches invoke: __typename first, then the fragment's fields into the same object.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Follower.__typename)
      this@Follower.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * A missing or null __typename makes the !! throw a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Follower = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from this same reader because its fields share the Follower's JSON
        // object.
        val fragments = Fragments(reader)
        Follower(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Follower> = ResponseFieldMapper { invoke(it) }
    }

    // Holds the fragment spreads on a Follower, which here is only FollowerFragment.
    data class Fragments(
      val followerFragment: FollowerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.followerFragment.marshaller())
      }

      companion object {
        /**
         * This entry is keyed on __typename and has null conditions. readFragment uses it to pass
         * the current object on to FollowerFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * The !! turns a null fragment result into a NullPointerException, so every Fragments has
         * a followerFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val followerFragment = readFragment<FollowerFragment>(RESPONSE_FIELDS[0]) { reader ->
            FollowerFragment(reader)
          }!!
          Fragments(
            followerFragment = followerFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Top-level result: the non-null myFollowers list for the requested page.
   */
  data class Data(
    val myFollowers: List<Follower>
  ) : Operation.Data {
    /**
     * Each Follower is written as a nested object item through its own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.myFollowers) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The page and limit arguments of myFollowers are bound to the variables of the same names.
       * The false marks the list as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("myFollowers", "myFollowers", mapOf<String, Any>(
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"),
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit")), false, null)
          )

      /**
       * A null list, or any null element, throws a NullPointerException through !!. An empty page
       * yields an empty myFollowers list.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val myFollowers = readList<Follower>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Follower> { reader ->
            Follower(reader)
          }
        }!!.map { it!! }
        Data(
          myFollowers = myFollowers
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "eaa343b2a69ed43128668981909c5a5b43e98646eb7d1279b64d0c808eca3ca4"

    /**
     * Each ${'$'} yields a literal $ inside the raw string, and trimMargin plus minify reduce the
     * text to one compact line. The chain FollowerFragment, DiscoveryUserFragment, PhotoFragment,
     * LocationFragment and ImageFragment is spelled out in full, because a GraphQL document must
     * define every fragment it spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindMyFollowers(${'$'}page: Int!, ${'$'}limit: Int!) {
          |  myFollowers(page: ${'$'}page, limit: ${'$'}limit) {
          |    __typename
          |    ...FollowerFragment
          |  }
          |}
          |fragment FollowerFragment on Follower {
          |  __typename
          |  id
          |  createdAt
          |  discoveryUser {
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
     * The operation name reported to Apollo, which matches the query name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindMyFollowers"
    }
  }
}
