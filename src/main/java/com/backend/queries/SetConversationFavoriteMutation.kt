/*
 * Sends the SetConversationFavorite GraphQL mutation, which takes a conversation id and a favorite
 * flag, and turns the server's reply into typed objects. The constructor values reach the request
 * through the variables object, and QUERY_DOCUMENT refers to them as $conversationId and
 * $isFavorite. OperationRequestBodyComposer builds the body from this operation, and every parse
 * overload ends in SimpleOperationResponseParser. Reading goes from Data to
 * SetConversationFavorite to Fragments to ConversationFragment, and each marshaller writes the
 * same fields back in the same order.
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
import com.backend.fragment.ConversationFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * As with any data class, equality and hashCode use only conversationId and isFavorite, not the
 * variables object.
 */
data class SetConversationFavoriteMutation(
  val conversationId: String,
  val isFavorite: Boolean
) : Mutation<SetConversationFavoriteMutation.Data, SetConversationFavoriteMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // These keys must match the $-names in QUERY_DOCUMENT and the variableName entries in Data's
      // RESPONSE_FIELDS; renaming one in only one place breaks the link.
      this["conversationId"] = this@SetConversationFavoriteMutation.conversationId
      this["isFavorite"] = this@SetConversationFavoriteMutation.isFavorite
    }

    // Writes the same two values as valueMap, as a String and a Boolean, matching the non-null
    // String! and Boolean! declared in the mutation.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", this@SetConversationFavoriteMutation.conversationId)
      writer.writeBoolean("isFavorite", this@SetConversationFavoriteMutation.isFavorite)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type, so the value, null included, passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds Data from a ResponseReader by delegating to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other parse overloads all end here. For example, parse(byteString) calls parse(byteString,
   * ScalarTypeAdapters.DEFAULT), which wraps the bytes in a Buffer and calls this one.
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
   * the full query text always goes in the body. They differ only in whether the scalar adapters
   * are passed in or DEFAULT is used.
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
   * Lets the caller choose. For example, withQueryDocument = false leaves the document text out of
   * the body.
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
   * __typename defaults to "Conversation" only when built by hand; invoke takes whatever the
   * server sent.
   */
  data class SetConversationFavorite(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    // Writes __typename and then the fragment's fields into the same writer, the same way invoke
    // reads both from one reader.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SetConversationFavorite.__typename)
      this@SetConversationFavorite.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename first, then hands the same reader to Fragments, so the fragment's fields
       * come from this object and not from a nested one. The !! throws a NullPointerException if
       * __typename is null.
       */
      operator fun invoke(reader: ResponseReader): SetConversationFavorite = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        SetConversationFavorite(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SetConversationFavorite> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      /**
       * writeFragment puts the fragment's fields into the current object instead of nesting them
       * under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.conversationFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // readFragment passes the reader to ConversationFragment; a null result makes the !!
          // throw, so the fragment must be present.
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
    val setConversationFavorite: SetConversationFavorite
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.setConversationFavorite.marshaller())
    }

    companion object {
      /**
       * The arguments map ties each field argument to the request variable of the same name; the
       * false marks the field as required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("setConversationFavorite", "setConversationFavorite", mapOf<String, Any>(
            "conversationId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "conversationId"),
            "isFavorite" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "isFavorite")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Builds SetConversationFavorite from the nested object's reader; a null field makes the
        // !! throw.
        val setConversationFavorite = readObject<SetConversationFavorite>(RESPONSE_FIELDS[0]) { reader ->
          SetConversationFavorite(reader)
        }!!
        Data(
          setConversationFavorite = setConversationFavorite
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "6c22622d0f7f95cb1d782ee0c311ea7c4ed728b95687004278d8212a8ebd88d4"

    /**
     * trimMargin strips everything up to each '|', and ${'$'} inserts a literal dollar sign
     * because a bare $ would start a Kotlin template. The minifier then shrinks the whitespace.
     * Every fragment reachable from ConversationFragment is defined here, because a GraphQL
     * document must contain each fragment it spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SetConversationFavorite(${'$'}conversationId: String!, ${'$'}isFavorite: Boolean!) {
          |  setConversationFavorite(
          |    conversationId: ${'$'}conversationId
          |    isFavorite: ${'$'}isFavorite
          |  ) {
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
     * Must match the name after "mutation" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetConversationFavorite"
    }
  }
}
