/*
 * Builds the CreateTextMessage GraphQL mutation, which sends a conversation id, a text body and a
 * timestamp and reads back the created message. The inputs become variables, and the timestamp
 * goes through the DATETIME custom scalar. composeRequestBody combines those variables with the
 * minified document. Parsing goes from Data to the createTextMessage object, then to its
 * __typename, and then to the MessageFragment fields read from the same object. The variable keys,
 * the document's $ names and the argument descriptors in Data name the same values and must change
 * together.
 */
package com.backend.queries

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
 * Three required inputs; data-class equality compares all three.
 */
data class CreateTextMessageMutation(
  val conversationId: String,
  val body: String,
  val timestamp: DateTime
) : Mutation<CreateTextMessageMutation.Data, CreateTextMessageMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Raw values, with the DateTime stored as an object; conversion happens only in marshaller.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["conversationId"] = this@CreateTextMessageMutation.conversationId
      this["body"] = this@CreateTextMessageMutation.body
      this["timestamp"] = this@CreateTextMessageMutation.timestamp
    }

    // conversationId and body are written as plain strings; timestamp uses writeCustom with
    // DATETIME, so the adapters passed to composeRequestBody decide its text form.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", this@CreateTextMessageMutation.conversationId)
      writer.writeString("body", this@CreateTextMessageMutation.body)
      writer.writeCustom("timestamp", CustomType.DATETIME, this@CreateTextMessageMutation.timestamp)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the response type and the result type, so the value is passed through.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with the root reader to begin building Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The remaining parse overloads end here.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Turns the bytes into a BufferedSource through a new Buffer.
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
   * Sends the full document with automatic persisted queries off; only the adapters vary.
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
   * The only variant that exposes both flags to the caller.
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
   * The created message; __typename defaults to "Message", the type MessageFragment is declared
   * on.
   */
  data class CreateTextMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    // After __typename, the fragment writes its fields into the same writer, at the same level in
    // the output.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CreateTextMessage.__typename)
      this@CreateTextMessage.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * A null __typename makes !! throw NullPointerException; Fragments then reads from the same
       * reader, so the fragment comes from this same object.
       */
      operator fun invoke(reader: ResponseReader): CreateTextMessage = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        CreateTextMessage(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<CreateTextMessage> = ResponseFieldMapper { invoke(it) }
    }

    // Holds the MessageFragment read alongside __typename.
    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      /**
       * Adds the fragment's fields to the enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.messageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * If readFragment returns null, !! throws NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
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
   * Root of the response; its only field is the created message.
   */
  data class Data(
    val createTextMessage: CreateTextMessage
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.createTextMessage.marshaller())
    }

    companion object {
      /**
       * Each argument refers to the variable with the same name, so all three values are taken
       * from variables(); false marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createTextMessage", "createTextMessage", mapOf<String, Any>(
            "conversationId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "conversationId"),
            "body" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "body"),
            "timestamp" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "timestamp")), false, null)
          )

      /**
       * readObject opens the nested object for CreateTextMessage; a null object makes !! throw
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val createTextMessage = readObject<CreateTextMessage>(RESPONSE_FIELDS[0]) { reader ->
          CreateTextMessage(reader)
        }!!
        Data(
          createTextMessage = createTextMessage
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "b9a8fb50f73810068e3a45303f577f01136828f4bc240be3200d0c9d31f1353b"

    /**
     * Minified once when the companion object is initialized; ${'$'} gives a literal dollar sign
     * and trimMargin drops the bars. MessageFragment spreads PhotoFragment and VideoFragment, and
     * PhotoFragment spreads ImageFragment, so all four fragment definitions must stay.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateTextMessage(${'$'}conversationId: String!, ${'$'}body: String!, ${'$'}timestamp: DateTime!) {
          |  createTextMessage(
          |    conversationId: ${'$'}conversationId
          |    body: ${'$'}body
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
     * Must match the mutation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateTextMessage"
    }
  }
}
