/*
 * Builds the UnreadConversations GraphQL request and decodes its reply into a Data object that
 * holds a list of UnreadConversation entries. An optional limit travels out through the private
 * variables object. The request body is composed from QUERY_DOCUMENT and those variables. A reply
 * goes through SimpleOperationResponseParser, which calls responseFieldMapper and so Data(reader),
 * and that in turn builds each UnreadConversation and its Fragments from nested readers. Each
 * marshaller writes the same fields, in the same order, that the matching reader reads, so a
 * change to the document has to be made on both sides.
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
import com.backend.fragment.ConversationFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class UnreadConversationsQuery(
  val limit: Input<Int> = Input.absent()
) : Query<UnreadConversationsQuery.Data, UnreadConversationsQuery.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization and rebuilt from limit whenever an instance is created. Being
   * a body property, it takes no part in the data-class equals, hashCode or copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The key is added only for a defined Input. With the default Input.absent() the map stays
      // empty and no limit is sent. An Input that is defined but holds null still puts "limit" in
      // the map with a null value. For example, limit = Input.fromNullable(20) gives {limit=20}.
      if (this@UnreadConversationsQuery.limit.defined) {
        this["limit"] = this@UnreadConversationsQuery.limit.value
      }
    }

    // Writes the same key under the same condition as valueMap, so the serialized variables match
    // the map. The key must equal the $limit name declared in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@UnreadConversationsQuery.limit.defined) {
        writer.writeInt("limit", this@UnreadConversationsQuery.limit.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so the parsed data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hook the response parser uses to turn the top-level reader into Data; it delegates to
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here. The ByteString forms first copy the bytes into an okio Buffer,
   * and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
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
   * This overload and the next fix autoPersistQueries to false and withQueryDocument to true, so
   * the whole QUERY_DOCUMENT text goes into the body. Here only the scalar adapters can vary.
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
   * Passes both flags through unchanged, so a caller can, for instance, leave the document text
   * out by setting withQueryDocument to false.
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
   * One element of the unreadConversations list. It holds __typename plus the ConversationFragment
   * fields, which are read from the same JSON object rather than from a nested one.
   */
  data class UnreadConversation(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    // Writes __typename first and then lets the fragment write its own fields into the same
    // writer, mirroring the order invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UnreadConversation.__typename)
      this@UnreadConversation.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): UnreadConversation = reader.run {
        // The !! turns a missing or null __typename into a NullPointerException, because the field
        // is declared non-optional.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        UnreadConversation(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object rather than a
       * function.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<UnreadConversation> = ResponseFieldMapper { invoke(it) }
    }

    // Holds the fragments spread into a conversation, which here is only ConversationFragment;
    // that type decodes its own fields.
    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.conversationFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Because of the !!, a reply whose fragment cannot be read fails with a
          // NullPointerException instead of yielding an empty Fragments.
          val conversationFragment = readFragment<ConversationFragment>(RESPONSE_FIELDS[0]) { reader ->
            ConversationFragment(reader)
          }!!
          Fragments(
            conversationFragment = conversationFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Data(
    val unreadConversations: List<UnreadConversation>
  ) : Operation.Data {
    /**
     * Writes each element as a nested object through UnreadConversation.marshaller. The
     * value?.forEach guard means a null list writes no items.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.unreadConversations) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The argument map records that the field's limit argument comes from the limit variable,
       * mirroring unreadConversations(limit: $limit). The false marks the list as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("unreadConversations", "unreadConversations", mapOf<String, Any>(
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Each item is a nested object decoded by UnreadConversation(reader). The outer !! rejects
        // a null list, and map { it!! } rejects any null element. So three objects in the reply
        // give a list of three, while a single null among them throws.
        val unreadConversations = readList<UnreadConversation>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<UnreadConversation> { reader ->
            UnreadConversation(reader)
          }
        }!!.map { it!! }
        Data(
          unreadConversations = unreadConversations
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "f9844265b58adc404d6e53945a742a5032cae68a14fecb200a9f34a753166a31"

    /**
     * trimMargin drops everything up to each leading '|', and ${'$'} yields a literal dollar sign
     * where a bare $ would start a template. Every fragment the query spreads, directly or through
     * another fragment, is defined once below it: ConversationFragment pulls in
     * DiscoveryUserFragment and MessageFragment, and PhotoFragment is shared by both of those.
     * GraphQL rejects a spread whose fragment is absent and a fragment name defined twice.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query UnreadConversations(${'$'}limit: Int) {
          |  unreadConversations(limit: ${'$'}limit) {
          |    __typename
          |    ...ConversationFragment
          |  }
          |}
          |fragment ConversationFragment on Conversation {
          |  __typename
          |  id
          |  portalId
          |  partner {
          |    __typename
          |    ...DiscoveryUserFragment
          |  }
          |  lastMessage {
          |    __typename
          |    ...MessageFragment
          |  }
          |  unreadMessagesCount
          |  favorite
          |  blocked
          |  lastMessageCreatedAt
          |  createdAt
          |  updatedAt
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
     * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnreadConversations"
    }
  }
}
