/*
 * Defines a GraphQL query that fetches one photo by its string id and maps the response into Data,
 * Photo and a Fragments holder for PhotoFragment. The id given to the constructor is exposed
 * through a variables object that both builds the value map and writes the id into the request.
 * OperationRequestBodyComposer combines that object with the static document. The response parser
 * descends Data, Photo, Fragments on a single reader, and the marshaller() methods write them back
 * in that order.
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
 * Equality and hashCode of this data class depend only on id; the variables property is not in the
 * constructor.
 */
data class GetPhotoQuery(
  val id: String
) : Query<GetPhotoQuery.Data, GetPhotoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map each call with only the key id, the name declared for the variable in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@GetPhotoQuery.id
    }

    // Writes the non-null id as a string, matching its String! declaration in the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", this@GetPhotoQuery.id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Raw and wrapped data share the type Data, so nothing is transformed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Starting point of response mapping; Data.invoke reads the photo from the root.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Turns the ByteString into a Buffer and reuses the BufferedSource path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * e.g. parse(source) becomes parse(source, ScalarTypeAdapters.DEFAULT) and then
   * SimpleOperationResponseParser.parse.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The document is always sent, and no persisted query is requested.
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
   * The caller controls persisted-query use and whether the document text goes with the request.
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
   * Pairs the read __typename with PhotoFragment's fields kept in fragments.
   */
  data class Photo(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    // The fragment writes into the same writer after the typename, so its fields end up in the
    // photo object itself.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Photo.__typename)
      this@Photo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * !! rejects a null __typename; Fragments continues reading from this reader.
       */
      operator fun invoke(reader: ResponseReader): Photo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Photo(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Photo> = ResponseFieldMapper { invoke(it) }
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

        /**
         * The lambda constructs PhotoFragment from the current object; !! turns a missing fragment
         * into an exception.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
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
   * Root of the result; photo must be present.
   */
  data class Data(
    val photo: Photo
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.photo.marshaller())
    }

    companion object {
      /**
       * Binds photo's id argument to the operation variable id, so its value comes from
       * variables().valueMap() at runtime.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("photo", "photo", mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null photo throws here rather than producing Data.
        val photo = readObject<Photo>(RESPONSE_FIELDS[0]) { reader ->
          Photo(reader)
        }!!
        Data(
          photo = photo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * operationId() returns this constant as-is.
     */
    const val OPERATION_ID: String =
        "8258059f7804941745d5e63266c46f72733541c619fae8d06ceff26083aef256"

    /**
     * ImageFragment is defined too because PhotoFragment spreads it; the ${'$'} escape keeps a
     * literal dollar sign, and trimMargin runs before minify.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetPhoto(${'$'}id: String!) {
          |  photo(id: ${'$'}id) {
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
     * Matches the operation name GetPhoto in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetPhoto"
    }
  }
}
