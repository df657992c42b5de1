/*
 * Declares a GraphQL query with no variables that asks the server for three counts (unseen profile
 * visits, matches and liked-me entries) in one request. The request body is built from the query
 * text and its ID by the library's composer. Replies take one path: byte strings are wrapped in a
 * buffer, the shared parser calls responseFieldMapper, and Data.invoke reads each count by its
 * entry in RESPONSE_FIELDS. The marshaller writes the same entries back, so the reader and the
 * writer must stay in the same order.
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
 * query CountTotalUnseenNotifications {
 *   countUnseenProfileVisits
 *   countUnseenMatches
 *   countUnseenLikedMe
 * }
 */
class CountTotalUnseenNotificationsQuery() : Query<CountTotalUnseenNotificationsQuery.Data, CountTotalUnseenNotificationsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped result, so it is returned unchanged, and null
   * stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query text declares no variables, so the shared empty set is used.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this on the response's data object, and Data.invoke turns it into a Data
   * holding all three counts.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here, either after copying bytes into a buffer or after
   * filling in ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * These two overloads fix the flags to no automatic persisted queries and include the full query
   * document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes the caller's flags through unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * All three counts are non-null Int, so a reply lacking any one of them fails in invoke and
   * never yields a partial Data.
   */
  data class Data(
    /**
     * Returns total amount of unseen profile visits
     */
    val countUnseenProfileVisits: Int,
    /**
     * Returns total amount of unseen matches
     */
    val countUnseenMatches: Int,
    /**
     * Returns total amount of unseen liked me
     */
    val countUnseenLikedMe: Int
  ) : Operation.Data {
    // Writes each count under the same RESPONSE_FIELDS entry that invoke reads it from. For
    // example, Data(3, 1, 0) writes 3 under countUnseenProfileVisits, 1 under countUnseenMatches
    // and 0 under countUnseenLikedMe.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer
      ->
      writer.writeInt(RESPONSE_FIELDS[0], this@Data.countUnseenProfileVisits)
      writer.writeInt(RESPONSE_FIELDS[1], this@Data.countUnseenMatches)
      writer.writeInt(RESPONSE_FIELDS[2], this@Data.countUnseenLikedMe)
    }

    companion object {
      /**
       * Indexes 0 to 2 are shared by invoke and marshaller, so reordering this array without
       * changing both would swap counts. Each entry is a non-optional Int with no arguments or
       * conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forInt("countUnseenProfileVisits", "countUnseenProfileVisits", null, false, null),
          ResponseField.forInt("countUnseenMatches", "countUnseenMatches", null, false, null),
          ResponseField.forInt("countUnseenLikedMe", "countUnseenLikedMe", null, false, null)
          )

      /**
       * If the reader returns null for any count, for example when the server sends null, the !!
       * throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val countUnseenProfileVisits = reader.readInt(RESPONSE_FIELDS[0])!!
        val countUnseenMatches = reader.readInt(RESPONSE_FIELDS[1])!!
        val countUnseenLikedMe = reader.readInt(RESPONSE_FIELDS[2])!!
        return Data(
            countUnseenProfileVisits = countUnseenProfileVisits,
            countUnseenMatches = countUnseenMatches,
            countUnseenLikedMe = countUnseenLikedMe
          )
      }

      /**
       * Gives the same mapping as responseFieldMapper but needs no query instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "99d24f7b890479d096cdfc57bb9777486ff620f1cc80063c7734194ca8ffe2ce"

    /**
     * Computed once, when the companion object loads. trimMargin strips the leading '|' margins,
     * and the minifier then compacts the text that queryDocument() returns.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query CountTotalUnseenNotifications {
          |  countUnseenProfileVisits
          |  countUnseenMatches
          |  countUnseenLikedMe
          |}
          """.trimMargin()
        )

    /**
     * Returned by name(). It matches the name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CountTotalUnseenNotifications"
    }
  }
}
