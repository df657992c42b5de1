/*
 * Sends the FindProfileVisits query for one page of profile visits and turns the reply into typed
 * objects. The variables object exposes page and limit both as a map and through a marshaller, and
 * composeRequestBody combines them with QUERY_DOCUMENT. Every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper. Data reads the profileVisits
 * list, and each ProfileVisit reads __typename before reading a ProfileVisitFragment from the same
 * object. Marshalling walks the same objects back out in the same order.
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
import com.backend.fragment.ProfileVisitFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Both page and limit are required, so they are part of every request. They are passed on
 * unvalidated, so zero or negative values are sent as they are.
 */
data class FindProfileVisitsQuery(
  val page: Int,
  val limit: Int
) : Query<FindProfileVisitsQuery.Data, FindProfileVisitsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Both variables always appear in the map, since neither is optional.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["page"] = this@FindProfileVisitsQuery.page
      this["limit"] = this@FindProfileVisitsQuery.limit
    }

    // Second listing of the same variables, used for the request body. valueMap and this writer
    // must be changed together.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("page", this@FindProfileVisitsQuery.page)
      writer.writeInt("limit", this@FindProfileVisitsQuery.limit)
    }
  }

  /**
   * This id is placed in the body when it is composed with autoPersistQueries true.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The response data is handed back unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser invokes this with a reader on the "data" object, and Data(it) reads everything
   * below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The shared end point of the parse overloads. A ByteString is copied into an okio Buffer first,
   * and calls without adapters use ScalarTypeAdapters.DEFAULT.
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
   * Includes the query text and does not request persisted queries. The no-argument overload does
   * the same with the default adapters.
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
   * The overload to use when persisted queries are wanted or the query text should be left out.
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
   * One entry of profileVisits. Its data beyond __typename lives in
   * fragments.profileVisitFragment.
   */
  data class ProfileVisit(
    val __typename: String = "ProfileVisit",
    val fragments: Fragments
  ) {
    // Writes __typename, then merges the fragment's fields into the same object, in the order
    // invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ProfileVisit.__typename)
      this@ProfileVisit.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * If __typename is missing or null, the !! throws a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): ProfileVisit = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same reader is reused, because the fragment's fields sit beside __typename in one
        // JSON object.
        val fragments = Fragments(reader)
        ProfileVisit(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ProfileVisit> = ResponseFieldMapper { invoke(it) }
    }

    // Holds the fragment spread on a ProfileVisit, which here is only ProfileVisitFragment.
    data class Fragments(
      val profileVisitFragment: ProfileVisitFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.profileVisitFragment.marshaller())
      }

      companion object {
        /**
         * A __typename-keyed fragment entry with no conditions, through which readFragment passes
         * the current object to ProfileVisitFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * A null result from readFragment throws a NullPointerException via !!, so
         * profileVisitFragment is never null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val profileVisitFragment = readFragment<ProfileVisitFragment>(RESPONSE_FIELDS[0]) { reader ->
            ProfileVisitFragment(reader)
          }!!
          Fragments(
            profileVisitFragment = profileVisitFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Root result: the non-null profileVisits list for the requested page.
   */
  data class Data(
    val profileVisits: List<ProfileVisit>
  ) : Operation.Data {
    /**
     * Each ProfileVisit becomes one nested object item through its own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.profileVisits) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Binds the profileVisits field's page and limit arguments to the same-named variables. The
       * false marks the list as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("profileVisits", "profileVisits", mapOf<String, Any>(
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"),
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit")), false, null)
          )

      /**
       * A null list, or any null visit in it, throws a NullPointerException through !!. An empty
       * array produces an empty profileVisits list.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val profileVisits = readList<ProfileVisit>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<ProfileVisit> { reader ->
            ProfileVisit(reader)
          }
        }!!.map { it!! }
        Data(
          profileVisits = profileVisits
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "4650437ff7019f540fbedb04cc3441961684b1a10e913d03be3cc376aa9fd7a8"

    /**
     * Each ${'$'} inserts a literal $ instead of opening a Kotlin template, and trimMargin with
     * minify flattens the text. Every fragment reached from ProfileVisitFragment is defined once,
     * even though ImageFragment is spread twice: DiscoveryUserFragment, PhotoFragment,
     * ImageFragment and LocationFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindProfileVisits(${'$'}page: Int!, ${'$'}limit: Int!) {
          |  profileVisits(page: ${'$'}page, limit: ${'$'}limit) {
          |    __typename
          |    ...ProfileVisitFragment
          |  }
          |}
          |fragment ProfileVisitFragment on ProfileVisit {
          |  __typename
          |  id
          |  discoveryUser {
          |    __typename
          |    ...DiscoveryUserFragment
          |  }
          |  lastVisitAt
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
      override fun name(): String = "FindProfileVisits"
    }
  }
}
