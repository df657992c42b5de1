/*
 * Builds a GraphQL query that fetches one video by string id and maps the JSON reply onto typed
 * objects. The id goes from the constructor through the variables object into the body that
 * composeRequestBody builds alongside QUERY_DOCUMENT. Replies go through parse to
 * SimpleOperationResponseParser, which reads Data, then Video, then Fragments, then VideoFragment.
 * Each marshaller writes that tree back out in the same order.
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
import com.backend.fragment.VideoFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class GetVideoQuery(
  val id: String
) : Query<GetVideoQuery.Data, GetVideoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // For id "v1" this gives the map {"id" to "v1"}; the key must match the $id variable declared
    // in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@GetVideoQuery.id
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", this@GetVideoQuery.id)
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
   * Every other parse overload ends here, and SimpleOperationResponseParser reads the reply with
   * this query's responseFieldMapper, so parsing always starts at Data.invoke.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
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
   * Always sends the full query text with automatic persisted queries off; only the adapters used
   * to encode variables can be chosen.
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
   * This is the only overload that lets the caller turn persisted queries on or leave the query
   * text out.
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
   * The __typename default of "Video" applies only when a Video is built by hand, because invoke
   * always passes the value read from the reply. The remaining video fields are held in fragments.
   */
  data class Video(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    // Writes __typename first, then lets the fragment write its fields through the same writer,
    // mirroring the read order of invoke.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Video.__typename)
      this@Video.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * A null or missing __typename throws NullPointerException at the !! before the fragment is
       * read.
       */
      operator fun invoke(reader: ResponseReader): Video = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Video(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val videoFragment: VideoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.videoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * VideoFragment(reader) reads the field values, and the !! turns a null fragment into a
         * NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val videoFragment = readFragment<VideoFragment>(RESPONSE_FIELDS[0]) { reader ->
            VideoFragment(reader)
          }!!
          Fragments(
            videoFragment = videoFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Data(
    val video: Video
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.video.marshaller())
    }

    companion object {
      /**
       * Records that the video field's id argument is the operation variable named "id", so the
       * library resolves it from variables() instead of from a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("video", "video", mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id")), false, null)
          )

      /**
       * A null video in the reply throws NullPointerException at the !!, so a Data never holds a
       * missing video.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val video = readObject<Video>(RESPONSE_FIELDS[0]) { reader ->
          Video(reader)
        }!!
        Data(
          video = video
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "4000e1c497f1f96a016c0f44d3314f25645ddeb968b5a1d502243b0a1bd327ce"

    /**
     * trimMargin strips each line up to its leading '|', and ${'$'} puts a literal dollar sign
     * into the text so $id is not taken as a Kotlin template. minify then compacts the result.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetVideo(${'$'}id: String!) {
          |  video(id: ${'$'}id) {
          |    __typename
          |    ...VideoFragment
          |  }
          |}
          |fragment VideoFragment on Video {
          |  __typename
          |  id
          |  width
          |  height
          |  name
          |  url
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetVideo"
    }
  }
}
