/*
 * Declares a GraphQL query with no variables that fetches a single count, the unseen liked-me
 * total. It follows the same path as the three-count query: request bodies come from the composer,
 * and replies go through the shared parser into responseFieldMapper and then into Data.invoke.
 * That method and the marshaller both use the one RESPONSE_FIELDS entry.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * query CountUnseenLikedMe {
 *   countUnseenLikedMe
 * }
 */
class CountUnseenLikedMeQuery() : Query<CountUnseenLikedMeQuery.Data, CountUnseenLikedMeQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * No wrapper type exists, so Data passes straight through, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query text declares no variables.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Invoked by the parser with a reader over the data object; it delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The ByteString overload and the default-adapter overloads all funnel into this one.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh buffer before parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short forms turn off automatic persisted queries and send the query document.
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

  /**
   * The count is a non-null Int, so Data only exists once the field has been read successfully.
   */
  data class Data(
    /**
     * Returns total amount of unseen liked me
     */
    val countUnseenLikedMe: Int
  ) : Operation.Data {
    // Writes the count back under RESPONSE_FIELDS[0], the same entry invoke reads, so a value of 4
    // is written as countUnseenLikedMe 4.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer
      ->
      writer.writeInt(RESPONSE_FIELDS[0], this@Data.countUnseenLikedMe)
    }

    companion object {
      /**
       * A single non-optional Int field with no arguments or conditions, addressed by index 0 in
       * both directions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("countUnseenLikedMe", "countUnseenLikedMe", null, false, null)
          )

      /**
       * Throws NullPointerException through !! when the reader yields null for the field.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val countUnseenLikedMe = reader.readInt(RESPONSE_FIELDS[0])!!
        return Data(
            countUnseenLikedMe = countUnseenLikedMe
          )
      }

      /**
       * Same mapping as responseFieldMapper, available without a query instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "d04bdb9e9b174d48cf9d79e182881b531d82f0426245a0127527ded1b54c9ee2"

    /**
     * Built once from the margin-stripped text and minified; queryDocument() returns it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query CountUnseenLikedMe {
          |  countUnseenLikedMe
          |}
          """.trimMargin()
        )

    /**
     * Returned by name() and matches the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CountUnseenLikedMe"
    }
  }
}
