/*
 * Defines a GraphQL query that fetches one page of photos in a conversation, and it turns the
 * server's JSON reply into typed Kotlin objects. The query object carries the three variables. It
 * serialises them into the request body and hands response parsing to the Apollo library. Parsing
 * then runs down a fixed chain: Data reads the conversationPhotos list, each ConversationPhoto
 * reads its __typename, and Fragments builds a PhotoFragment from the same object. The field
 * tables in the companion objects must match the selection set in QUERY_DOCUMENT, or reads will
 * find missing keys.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.PhotoFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * page and limit are passed through unchanged; this class applies no range check or default to
 * them.
 */
data class FindConversationPhotosQuery(
  val conversationId: String,
  val page: Int,
  val limit: Int
) : Query<FindConversationPhotosQuery.Data, FindConversationPhotosQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Kept out of Java serialisation, and captures the outer properties at construction so both
   * views below always reflect the same three values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap and marshaller must list the same names as the $-variables declared in
    // QUERY_DOCUMENT, or the server rejects the request.
    override fun valueMap(): Map<String, Any?> =
        mapOf(
      "conversationId" to conversationId,
          "page" to page,
          "limit" to limit
    )

    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", conversationId)
          writer.writeInt("page", page)
          writer.writeInt("limit", limit)
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type here, so no conversion happens.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  /**
   * The parser drives responseFieldMapper, so parsing ends up in Data.invoke.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they can be read through the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the body carries the
   * full document rather than relying on a persisted-query lookup.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  companion object {
    // Fixed identifier returned by operationId(); treat it as opaque.
    const val OPERATION_ID: String =
        "1858bbd7223f7fe391f297b88e1dcfc284115cc43e126164ba9e8af404982b5e"

    // Minified once when the class loads; the inline PhotoFragment and ImageFragment definitions
    // must stay in step with the PhotoFragment class that parses them.
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("query FindConversationPhotos(\$conversationId: String!, \$page: Int!, \$limit: Int!) {\n  conversationPhotos(conversationId: \$conversationId, page: \$page, limit: \$limit) {\n    __typename\n    ...PhotoFragment\n  }\n}\nfragment PhotoFragment on Photo {\n  __typename\n  id\n  userId\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}\nfragment ImageFragment on Image {\n  __typename\n  url\n  width\n  height\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindConversationPhotos"
    }
  }

  data class Data(
    val conversationPhotos: List<ConversationPhoto>
  ) : Operation.Data {
    /**
     * Writes each photo through its own marshaller, so output nests in the same shape the reader
     * expects.
     */
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(FIELDS[0], conversationPhotos) { value, listItemWriter ->
           value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
    }

    companion object {
      /**
       * Each argument is bound by variable name, so the server substitutes the values from
       * variables() rather than literals.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
          responseName = "conversationPhotos",
          fieldName = "conversationPhotos",
          arguments = mapOf(
            "conversationId" to mapOf(
               "kind" to "Variable",
               "variableName" to "conversationId"
             ),
            "page" to mapOf(
               "kind" to "Variable",
               "variableName" to "page"
             ),
            "limit" to mapOf(
               "kind" to "Variable",
               "variableName" to "limit"
             )
          ),
          optional = false,
          conditions = null
        )
      )

      /**
       * The double !! makes a null list or any null item throw a NullPointerException. For
       * example, [] yields Data(emptyList()), while [null] throws instead of being skipped.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          conversationPhotos = reader.readList(FIELDS[0]) { listItemReader ->
              listItemReader.readObject<ConversationPhoto> { reader ->
                ConversationPhoto(reader)
              }
            }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data(reader)
      }
    }
  }

  data class ConversationPhoto(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then merges the fragment's fields into the same object rather than
     * a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], this@ConversationPhoto.__typename)
          this@ConversationPhoto.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * FIELDS[0] is non-optional, so a missing __typename throws here; Fragments then reads
       * further fields from this same reader.
       */
      operator fun invoke(reader: ResponseReader): ConversationPhoto = ConversationPhoto(
          __typename = reader.readString(FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<ConversationPhoto> = ResponseFieldMapper.invoke { reader ->
        ConversationPhoto(reader)
      }
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(photoFragment.marshaller())
      }

      companion object {
        /**
         * A fragment field with no type conditions, so the reader always attempts PhotoFragment
         * for every photo.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * The !! means a reply lacking the fragment's fields fails with a NullPointerException
         * instead of producing a partial photo.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val photoFragment = reader.readFragment<PhotoFragment>(FIELDS[0]) { reader ->
              PhotoFragment(reader)
            }!!

          return Fragments(
              photoFragment = photoFragment
          )
        }

        /**
         * Same construction path as invoke, wrapped for callers that need a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments(reader)
        }
      }
    }
  }
}
