/*
 * Defines a GraphQL query that fetches one message by id, plus the types that map its JSON
 * response to objects and back. The caller supplies the id, which `variables()` exposes both as a
 * map and as the string argument "id". Request bodies come from `OperationRequestBodyComposer`,
 * and every `parse` overload ends in `SimpleOperationResponseParser`, which reads through
 * `responseFieldMapper`. Reading nests `Data`, then `Message`, then `Fragments`, then
 * `MessageFragment`, and each layer's marshaller writes back in the same nesting.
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
import com.backend.fragment.MessageFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetMessageQuery(
  val id: String
) : Query<GetMessageQuery.Data, GetMessageQuery.Data, Operation.Variables> {
  @Transient
  private val variables = object : Operation.Variables() {
    // `linkedMapOf` keeps insertion order; for id "42" the map is exactly {"id"="42"}.
    override fun valueMap(): Map<String, Any?> =
        linkedMapOf("id" to this@GetMessageQuery.id)

    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
          writer.writeString("id", this@GetMessageQuery.id)
        }
  }

  companion object {
    const val OPERATION_ID: String =
        "5dcdc35b8d91964fe25020230fcc5992a8f02aef662802c304307a73fb5f5f5e"

    /**
     * Holds the query and every fragment definition it spreads, since the server needs all of them
     * in one document. `${'$'}` emits a literal dollar sign instead of Kotlin interpolation.
     * `trimMargin` strips the "|" margins before `minify` compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |query GetMessage(${'$'}id: String!) {
      |  message(id: ${'$'}id) {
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
      """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetMessage"
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Sends the full query document with automatic persisted queries turned off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose the persisted-query flag and whether to include the document text.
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

  override fun variables(): Operation.Variables = variables

  /**
   * Data and view types are the same class here, so the data passes through unchanged.
   */
  override fun wrapData(data: GetMessageQuery.Data?): GetMessageQuery.Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<GetMessageQuery.Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<GetMessageQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a fresh okio `Buffer` so the `BufferedSource` overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<GetMessageQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<GetMessageQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser calls this mapper with a reader positioned on the response's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<GetMessageQuery.Data> =
      ResponseFieldMapper.invoke { reader -> Data(reader) }

  data class Data(
    val message: Message
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], message.marshaller())
    }

    companion object {
      /**
       * One field, "message". Its "id" argument is bound to the operation variable "id", matching
       * `message(id: $id)` in the document.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            responseName = "message",
            fieldName = "message",
            arguments = mapOf(
                "id" to mapOf(
                "kind" to "Variable", 
                "variableName" to "id")
            ),
            optional = false,
            conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<GetMessageQuery.Data> =
          ResponseFieldMapper.invoke { reader -> Data(reader) }

      operator fun invoke(reader: ResponseReader): GetMessageQuery.Data = reader.run {
        // `!!` throws NullPointerException when the response has a null or absent message, in line
        // with `optional = false`.
        val message = readObject<Message>(FIELDS[0]) { reader ->
          Message.invoke(reader) }!!

        Data(
          message = message)
      }
    }
  }

  /**
   * Pairs the concrete `__typename` with the fragment data read from the same JSON object.
   */
  data class Message(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    /**
     * Writes `__typename`, then lets the fragment write its fields into this same object. This
     * mirrors the response, where fragment fields sit beside `__typename` rather than in a nested
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
        ), 
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<GetMessageQuery.Message> =
          ResponseFieldMapper.invoke { reader -> Message(reader) }

      /**
       * The same reader is passed to `Fragments`, so the fragment's fields are read from this
       * message object and not from a child.
       */
      operator fun invoke(reader: ResponseReader): GetMessageQuery.Message = reader.run {
        val __typename = readString(FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        Message(
          __typename = __typename,
          fragments = fragments)
      }
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        val `$messageFragment` = messageFragment.marshaller()
        writer.writeFragment(`$messageFragment`)
      }

      companion object {
        /**
         * A fragment field with no type conditions, so `readFragment` reads `MessageFragment`
         * whatever `__typename` holds.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = null
          )
        )

        fun Mapper(): ResponseFieldMapper<GetMessageQuery.Message.Fragments> =
            ResponseFieldMapper.invoke { reader -> Fragments(reader) }

        operator fun invoke(reader: ResponseReader): GetMessageQuery.Message.Fragments =
            reader.run {
          // `!!` throws if `readFragment` yields null instead of a parsed `MessageFragment`.
          val messageFragment = readFragment(FIELDS[0]) { reader ->
            MessageFragment.invoke(reader) }!!

          Fragments(
            messageFragment = messageFragment)
        }
      }
    }
  }
}
