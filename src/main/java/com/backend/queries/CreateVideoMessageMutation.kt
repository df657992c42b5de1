/*
 * Sends a GraphQL mutation that posts a video message into a conversation, uploading a still image
 * and a video file with a timestamp, and reads back the created message as a MessageFragment. The
 * variables object keeps the raw FileUpload and DateTime values in its map. Its marshaller writes
 * the uploads and the timestamp through writeCustom, so their wire form depends on the
 * ScalarTypeAdapters given to composeRequestBody or parse. Responses flow from
 * SimpleOperationResponseParser into Data.invoke, then CreateVideoMessage.invoke, which reads
 * __typename and hands the same reader to Fragments to fill MessageFragment. The query document
 * carries MessageFragment and every fragment it nests.
 */
package com.backend.queries

import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.backend.fragment.MessageFragment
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
 * All four inputs are required. Unlike nullable String arguments, each upload and the timestamp
 * must be present on the instance, matching the non-null Upload! and DateTime! types declared in
 * the document.
 */
data class CreateVideoMessageMutation(
  val conversationId: String,
  val image: FileUpload,
  val video: FileUpload,
  val timestamp: DateTime
) : Mutation<CreateVideoMessageMutation.Data, CreateVideoMessageMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map holds the FileUpload and DateTime objects themselves, not serialized forms. Any
    // conversion happens only in the marshaller.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["conversationId"] = this@CreateVideoMessageMutation.conversationId
      this["image"] = this@CreateVideoMessageMutation.image
      this["video"] = this@CreateVideoMessageMutation.video
      this["timestamp"] = this@CreateVideoMessageMutation.timestamp
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", this@CreateVideoMessageMutation.conversationId)
      // writeCustom converts the value with the adapter registered for CustomType.UPLOAD in the
      // active ScalarTypeAdapters, not with a built-in string writer.
      writer.writeCustom("image", CustomType.UPLOAD, this@CreateVideoMessageMutation.image)
      writer.writeCustom("video", CustomType.UPLOAD, this@CreateVideoMessageMutation.video)
      // The Joda DateTime goes through the adapter for CustomType.DATETIME. The overloads without
      // an adapters argument use ScalarTypeAdapters.DEFAULT, so the date format comes from that
      // default set.
      writer.writeCustom("timestamp", CustomType.DATETIME, this@CreateVideoMessageMutation.timestamp)
    }
  }

  /**
   * Fixed id of this document, sent in place of the text when persisted-query mode is on.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * No wrapping: the parsed Data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All the other parse overloads end here. Custom scalars in the response, such as DateTime
   * values inside the message, are decoded with the adapters passed in.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so the BufferedSource overload can read them.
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

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so the upload and timestamp conversions rely on whatever that
   * default set provides.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets a caller switch to persisted-query mode or drop the document text. The other two
   * overloads fix these flags to false and true.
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
   * The object returned by createVideoMessage. __typename defaults to "Message", and the message
   * contents live only in fragments.
   */
  data class CreateVideoMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    // __typename is written first, and then the fragment marshaller writes its fields into the
    // same writer, so the output is one flat object rather than a nested one.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CreateVideoMessage.__typename)
      this@CreateVideoMessage.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * __typename is read through the first field definition. The same reader, still positioned
       * on this object, is then passed to Fragments, because the fragment's fields sit beside
       * __typename and not under a separate key.
       */
      operator fun invoke(reader: ResponseReader): CreateVideoMessage = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        CreateVideoMessage(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<CreateVideoMessage> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.messageFragment.marshaller())
      }

      companion object {
        /**
         * The fragment is declared with no type conditions, so the reader is not asked to match it
         * against a specific __typename before reading.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a missing MessageFragment fail with NullPointerException instead of
          // producing a message without contents.
          val messageFragment = readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
            MessageFragment(reader)
          }!!
          Fragments(
            messageFragment = messageFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Top-level response: one required createVideoMessage object.
   */
  data class Data(
    val createVideoMessage: CreateVideoMessage
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.createVideoMessage.marshaller())
    }

    companion object {
      /**
       * All four arguments are tied to the operation variables of the same names. The false marks
       * createVideoMessage as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createVideoMessage", "createVideoMessage", mapOf<String, Any>(
            "conversationId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "conversationId"),
            "image" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "image"),
            "video" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "video"),
            "timestamp" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "timestamp")), false, null)
          )

      /**
       * readObject gives the lambda a reader scoped to the nested object. The !! rejects a null
       * result for the non-nullable field.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val createVideoMessage = readObject<CreateVideoMessage>(RESPONSE_FIELDS[0]) { reader ->
          CreateVideoMessage(reader)
        }!!
        Data(
          createVideoMessage = createVideoMessage
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "49bf55d3e99207b58f82f2a7041e57fcd6cd8558c3cb7a9de20bf8ca7f7fe280"

    /**
     * GraphQL requires every fragment a document spreads to be defined in it. So besides
     * MessageFragment, the text also defines PhotoFragment, ImageFragment and VideoFragment, which
     * it nests. ${'$'} emits the literal dollar sign that raw strings would otherwise treat as
     * interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateVideoMessage(${'$'}conversationId: String!, ${'$'}image: Upload!, ${'$'}video: Upload!, ${'$'}timestamp: DateTime!) {
          |  createVideoMessage(
          |    conversationId: ${'$'}conversationId
          |    image: ${'$'}image
          |    video: ${'$'}video
          |    timestamp: ${'$'}timestamp
          |  ) {
          |    __typename
          |    ...MessageFragment
          |  }
          |}
          |fragment MessageFragment on Message {
          |  __typename
          |  id
          |  conversationId
          |  body
          |  photo {
          |    __typename
          |    ...PhotoFragment
          |  }
          |  type
          |  userId
          |  video {
          |    __typename
          |    ...VideoFragment
          |  }
          |  createdAt
          |  updatedAt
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

    /**
     * Matches the name in the document's mutation header.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateVideoMessage"
    }
  }
}
