/*
 * Builds the FindMessages GraphQL request and turns its response into typed Kotlin objects. A
 * FindMessagesQuery holds the variables, and the variables object hands them to Apollo both as a
 * plain map and through a marshaller. composeRequestBody packs those variables with QUERY_DOCUMENT
 * into a request body. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper: Data reads the messages list,
 * and each Message reads its __typename and then a MessageFragment from the same reader. The
 * marshaller methods walk the same tree in the other direction.
 */
package com.backend.queries

import com.apollographql.apollo.api.Input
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
 * limit and lastMessageCreatedAt default to Input.absent(), so a caller who sets neither sends
 * only conversationId, newer and types. To send one of them, wrap the value in a defined Input
 * such as Input.fromNullable.
 */
data class FindMessagesQuery(
  val conversationId: String,
  val newer: Boolean,
  val types: List<String>,
  val limit: Input<Int> = Input.absent(),
  val lastMessageCreatedAt: Input<DateTime> = Input.absent()
) : Query<FindMessagesQuery.Data, FindMessagesQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The required variables are always put in the map. The optional ones appear only when their
    // Input is defined, so an absent limit leaves no "limit" key at all rather than a null one.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["conversationId"] = this@FindMessagesQuery.conversationId
      this["newer"] = this@FindMessagesQuery.newer
      this["types"] = this@FindMessagesQuery.types
      if (this@FindMessagesQuery.limit.defined) {
        this["limit"] = this@FindMessagesQuery.limit.value
      }
      if (this@FindMessagesQuery.lastMessageCreatedAt.defined) {
        this["lastMessageCreatedAt"] = this@FindMessagesQuery.lastMessageCreatedAt.value
      }
    }

    // Lists the variables a second time for the request body. A new variable has to be added both
    // here and in valueMap, since each lists them separately.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", this@FindMessagesQuery.conversationId)
      writer.writeBoolean("newer", this@FindMessagesQuery.newer)
      // Each element of types is written as a string item. An empty list still writes the field,
      // just with no items.
      writer.writeList("types") { listItemWriter ->
        this@FindMessagesQuery.types.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
      // This is the same defined check as in valueMap. A defined Input is written even when it
      // holds null, while an absent one is skipped.
      if (this@FindMessagesQuery.limit.defined) {
        writer.writeInt("limit", this@FindMessagesQuery.limit.value)
      }
      if (this@FindMessagesQuery.lastMessageCreatedAt.defined) {
        // The DateTime is converted by the adapter that the ScalarTypeAdapters in use maps to
        // CustomType.DATETIME. Composing a body with lastMessageCreatedAt set therefore relies on
        // such an adapter being present.
        writer.writeCustom("lastMessageCreatedAt", CustomType.DATETIME, this@FindMessagesQuery.lastMessageCreatedAt.value)
      }
    }
  }

  /**
   * This id goes into the request body when it is composed with autoPersistQueries true.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is already the type callers get, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this with a reader on the "data" object. Everything below Data is
   * read from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Both ByteString overloads and both single-argument overloads end up here. The ByteString forms
   * are copied into an okio Buffer, and the single-argument forms supply
   * ScalarTypeAdapters.DEFAULT.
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
   * This overload and the no-argument one always include the query text and never ask for
   * persisted queries. Only the three-argument overload lets a caller change either setting.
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
   * With autoPersistQueries true and withQueryDocument false, the body identifies the query by
   * OPERATION_ID instead of carrying its text.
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
   * One element of the messages list. Apart from __typename, all of its data sits in
   * fragments.messageFragment.
   */
  data class Message(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    // Writes __typename first and then the fragment's fields into the same object, mirroring the
    // read order in invoke.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Message.__typename)
      this@Message.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * The !! makes a missing or null __typename throw a NullPointerException, so a Message is
       * never built without one.
       */
      operator fun invoke(reader: ResponseReader): Message = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not from a nested object. The fragment's fields
        // sit beside __typename in one JSON object.
        val fragments = Fragments(reader)
        Message(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Message> = ResponseFieldMapper { invoke(it) }
    }

    // Holds the fragment spreads selected on the field, which here is only MessageFragment.
    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.messageFragment.marshaller())
      }

      companion object {
        /**
         * This fragment entry is keyed on __typename and has no conditions. readFragment uses it
         * to hand the current object to the fragment reader.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * A null result from readFragment becomes a NullPointerException through !!, so every
         * Fragments has a messageFragment.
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
   * Root of the response: the non-null messages list from the query's single top-level field.
   */
  data class Data(
    val messages: List<Message>
  ) : Operation.Data {
    /**
     * Each Message is written as its own object item through its marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.messages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Declares the messages field with five arguments, each bound to the variable of the same
       * name; for example, the limit argument takes $limit. The false marks the list as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("messages", "messages", mapOf<String, Any>(
            "conversationId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "conversationId"),
            "newer" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "newer"),
            "types" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "types"),
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit"),
            "lastMessageCreatedAt" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "lastMessageCreatedAt")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readList yields a List<Message?>. The !! on the list and the it!! on each item mean a
        // null list or any null element throws a NullPointerException. An empty array gives an
        // empty messages list.
        val messages = readList<Message>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Message> { reader ->
            Message(reader)
          }
        }!!.map { it!! }
        Data(
          messages = messages
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "14ee3237db1fb56a27d7f9821c46faea10f2aba7812e39b73411e84957710caf"

    /**
     * Each ${'$'} puts a literal dollar sign into the raw string, because a bare $ would start a
     * Kotlin template. trimMargin removes everything up to each '|', and minify collapses the
     * whitespace. The definitions of the nested fragments, such as PhotoFragment, ImageFragment
     * and VideoFragment, are appended because a GraphQL document must define every fragment it
     * spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindMessages(${'$'}conversationId: String!, ${'$'}newer: Boolean!, ${'$'}types: [String!]!, ${'$'}limit: Int, ${'$'}lastMessageCreatedAt: DateTime) {
          |  messages(
          |    conversationId: ${'$'}conversationId
          |    newer: ${'$'}newer
          |    types: ${'$'}types
          |    limit: ${'$'}limit
          |    lastMessageCreatedAt: ${'$'}lastMessageCreatedAt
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
     * The name Apollo reports for this operation. It matches the name after "query" in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindMessages"
    }
  }
}
