/*
 * Defines a GraphQL query that takes no variables and asks the server for one integer,
 * countUnseenMatches, then decodes the reply into Data. Request bodies are built by
 * OperationRequestBodyComposer from the minified QUERY_DOCUMENT. Every parse overload ends in the
 * BufferedSource one, where SimpleOperationResponseParser hands a reader to responseFieldMapper
 * and so to Data.invoke. Data's marshaller writes the same field back out through the shared
 * RESPONSE_FIELDS entry, so reading and writing use one field definition.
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

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public class CountUnseenMatchesQuery : Query<CountUnseenMatchesQuery.Data, CountUnseenMatchesQuery.Data, Operation.Variables> {

  /**
   * Passing false then true asks for no persisted-query hash and always includes the full query
   * text in the body.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  public override fun name(): OperationName = OPERATION_NAME

  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The parser calls this mapper with a reader over the response data object, and building Data
   * here is what turns the JSON into the typed result.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { Data(it) }

  public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun composeRequestBody(): ByteString {
      return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<CountUnseenMatchesQuery.Data> {
      // Wraps the bytes in an okio Buffer so the ByteString form reuses the streaming parser path
      // instead of having its own.
      return this.parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<CountUnseenMatchesQuery.Data> {
      return this.parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString): Response<CountUnseenMatchesQuery.Data> {
      return this.parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
          scalarTypeAdapters)
  }

  override fun operationId(): String {
      return OPERATION_ID
  }

  /**
   * The data type and the wrapped type are the same class, so the value comes back unchanged, null
   * included.
   */
  override fun wrapData(data: CountUnseenMatchesQuery.Data?): CountUnseenMatchesQuery.Data? {
      return data
  }

  public data class Data(
    public val countUnseenMatches: Int
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeInt(RESPONSE_FIELDS[0], countUnseenMatches)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forInt("countUnseenMatches", "countUnseenMatches", null, false, null)
      )

      /**
       * The field is declared non-optional, so a missing or null countUnseenMatches reaches the !!
       * and throws NullPointerException rather than becoming zero.
       */
      public operator fun invoke(reader: ResponseReader): Data = Data(
        countUnseenMatches = reader.readInt(RESPONSE_FIELDS[0])!!
      )

       fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "17b4ee4f06295fc7bbc12f06e575a943d6abf46db2366dc982fe62b6f0084f7d"

    /**
     * trimMargin strips the leading bars, then minify collapses the whitespace, so the text sent
     * is a compact single-line query.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query CountUnseenMatches {
      |  countUnseenMatches
      |}
      """.trimMargin()
    )

    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "CountUnseenMatches"
    }
  }
}
