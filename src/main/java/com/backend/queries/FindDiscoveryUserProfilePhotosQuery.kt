/*
 * Describes a GraphQL query that fetches one page of a user's photos from
 * discoveryUserProfilePhotos, given a user info id, a page and a limit. All three inputs are
 * required and travel through the variables object into composeRequestBody together with
 * QUERY_DOCUMENT. Responses go from the parse overloads into Data, which reads the list item by
 * item into DiscoveryUserProfilePhoto. Each item reads __typename and then PhotoFragment from the
 * same reader through Fragments, and the marshallers write that shape back out.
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
import com.backend.fragment.PhotoFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * All three inputs are non-null Kotlin values rather than Input wrappers, so every request carries
 * all of them.
 */
data class FindDiscoveryUserProfilePhotosQuery(
  val userInfoId: String,
  val page: Int,
  val limit: Int
) : Query<FindDiscoveryUserProfilePhotosQuery.Data, FindDiscoveryUserProfilePhotosQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // With userInfoId "u1", page 2 and limit 20, valueMap is {userInfoId=u1, page=2, limit=20}.
      // The marshaller writes the same three keys, which must match the variables declared in
      // QUERY_DOCUMENT.
      this["userInfoId"] = this@FindDiscoveryUserProfilePhotosQuery.userInfoId
      this["page"] = this@FindDiscoveryUserProfilePhotosQuery.page
      this["limit"] = this@FindDiscoveryUserProfilePhotosQuery.limit
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("userInfoId", this@FindDiscoveryUserProfilePhotosQuery.userInfoId)
      writer.writeInt("page", this@FindDiscoveryUserProfilePhotosQuery.page)
      writer.writeInt("limit", this@FindDiscoveryUserProfilePhotosQuery.limit)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is used as both the raw and the wrapped type, so this is an identity.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other parse overloads all end here. ByteStrings become a fresh okio Buffer first, and
   * missing adapters fall back to ScalarTypeAdapters.DEFAULT.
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
   * This overload and the no-argument one always send the query text and never ask for persisted
   * queries. The three-argument overload lets the caller set both flags.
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
   * This is one photo in the list. The "Photo" default only matters for hand-built instances,
   * because invoke passes the __typename read from the response.
   */
  data class DiscoveryUserProfilePhoto(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DiscoveryUserProfilePhoto.__typename)
      // The fragment marshaller writes into the same writer, so the photo's fields sit beside
      // __typename in one object.
      this@DiscoveryUserProfilePhoto.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): DiscoveryUserProfilePhoto = reader.run {
        // __typename is read first, and !! throws NullPointerException if it is missing. The same
        // reader then feeds Fragments, so PhotoFragment reads from this same list item.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        DiscoveryUserProfilePhoto(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<DiscoveryUserProfilePhoto> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.photoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a null fragment throw NullPointerException, so photoFragment is never
          // null.
          val photoFragment = readFragment<PhotoFragment>(RESPONSE_FIELDS[0]) { reader ->
            PhotoFragment(reader)
          }!!
          Fragments(
            photoFragment = photoFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Holds the photos in response order. It may be empty but is never null.
   */
  data class Data(
    val discoveryUserProfilePhotos: List<DiscoveryUserProfilePhoto>
  ) : Operation.Data {
    /**
     * Items are written in list order, each as an object through its own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.discoveryUserProfilePhotos) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * userInfoId, page and limit are each bound to the variable of the same name. The false flag
       * marks the list as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("discoveryUserProfilePhotos", "discoveryUserProfilePhotos", mapOf<String, Any>(
            "userInfoId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "userInfoId"),
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"),
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readList returns a nullable list of nullable items. The !! throws for a null list and
        // map { it!! } throws for a null element, so Data never holds nulls, while an empty list
        // stays empty.
        val discoveryUserProfilePhotos = readList<DiscoveryUserProfilePhoto>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<DiscoveryUserProfilePhoto> { reader ->
            DiscoveryUserProfilePhoto(reader)
          }
        }!!.map { it!! }
        Data(
          discoveryUserProfilePhotos = discoveryUserProfilePhotos
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * operationId() returns this constant unchanged for any input values.
     */
    const val OPERATION_ID: String =
        "56df748cc41aa375f1e253aa9ca218553dc0edeb49a5b258e2952a99e8fdccc4"

    /**
     * Only PhotoFragment and the ImageFragment it spreads are needed, so just those two
     * definitions appear. $page and $limit are declared Int!, matching the non-null Kotlin Ints
     * that are always written.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindDiscoveryUserProfilePhotos(${'$'}userInfoId: String!, ${'$'}page: Int!, ${'$'}limit: Int!) {
          |  discoveryUserProfilePhotos(userInfoId: ${'$'}userInfoId, page: ${'$'}page, limit: ${'$'}limit) {
          |    __typename
          |    ...PhotoFragment
          |  }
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
          """.trimMargin()
        )

    /**
     * Matches the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindDiscoveryUserProfilePhotos"
    }
  }
}
