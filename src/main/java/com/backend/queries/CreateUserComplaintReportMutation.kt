/*
 * Builds the CreateUserComplaintReport GraphQL mutation, which sends a target id, an enum reason
 * and an optional text body and reads back a Boolean. The optional body is wrapped in Input so
 * that leaving it out differs from sending it: both valueMap and marshaller check Input.defined
 * before touching it. The reason travels as its rawValue string. The parse overloads end in
 * SimpleOperationResponseParser, and the responseFieldMapper builds Data from the single Boolean
 * field.
 */
package com.backend.queries

import com.apollographql.apollo.api.Input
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
import com.backend.type.UserComplaintReportReason
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * body defaults to Input.absent(), so a caller can omit it. Data-class equality compares the Input
 * wrapper as well as the other two fields.
 */
data class CreateUserComplaintReportMutation(
  val targetUserInfoId: String,
  val reason: UserComplaintReportReason,
  val body: Input<String> = Input.absent()
) : Mutation<CreateUserComplaintReportMutation.Data, CreateUserComplaintReportMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds the enum object itself under "reason"; the string form appears only in marshaller.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["targetUserInfoId"] = this@CreateUserComplaintReportMutation.targetUserInfoId
      this["reason"] = this@CreateUserComplaintReportMutation.reason
      // With Input.absent() the "body" key is left out of the map altogether, which differs from a
      // key that is present with a null value.
      if (this@CreateUserComplaintReportMutation.body.defined) {
        this["body"] = this@CreateUserComplaintReportMutation.body.value
      }
    }

    // Writes the two required variables first and the optional one last.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("targetUserInfoId", this@CreateUserComplaintReportMutation.targetUserInfoId)
      // The enum is sent as its rawValue string, matching the UserComplaintReportReason type in
      // the document.
      writer.writeString("reason", this@CreateUserComplaintReportMutation.reason.rawValue)
      // A defined Input writes its value, even when that value is null; an absent one writes
      // nothing, so the server receives no body variable.
      if (this@CreateUserComplaintReportMutation.body.defined) {
        writer.writeString("body", this@CreateUserComplaintReportMutation.body.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the response type and the result type, so the value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with the root reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other overloads end here.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer before parsing.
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
   * Always sends the document text, with automatic persisted queries off.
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
   * Lets the caller choose whether to send the document and whether to use automatic persisted
   * queries.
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
   * Holds only the Boolean the mutation returns.
   */
  data class Data(
    val createUserComplaintReport: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.createUserComplaintReport)
    }

    companion object {
      /**
       * All three arguments, including the optional body, are described as references to the
       * variables with the same names; false marks the result field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("createUserComplaintReport", "createUserComplaintReport", mapOf<String, Any>(
            "targetUserInfoId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "targetUserInfoId"),
            "reason" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "reason"),
            "body" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "body")), false, null)
          )

      /**
       * A null or missing result makes !! throw NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val createUserComplaintReport = readBoolean(RESPONSE_FIELDS[0])!!
        Data(
          createUserComplaintReport = createUserComplaintReport
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "dfbb6a37b1c8dbc3d36d9274207eba4e5bbdcfdf4c90ec02669ac5d5bd655446"

    /**
     * Minified once when the companion object is initialized; ${'$'} gives a literal dollar sign.
     * $body is declared as a nullable String, unlike the other two variables, which matches the
     * optional Input.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateUserComplaintReport(${'$'}targetUserInfoId: String!, ${'$'}reason: UserComplaintReportReason!, ${'$'}body: String) {
          |  createUserComplaintReport(
          |    targetUserInfoId: ${'$'}targetUserInfoId
          |    reason: ${'$'}reason
          |    body: ${'$'}body
          |  )
          |}
          """.trimMargin()
        )

    /**
     * Must match the mutation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateUserComplaintReport"
    }
  }
}
