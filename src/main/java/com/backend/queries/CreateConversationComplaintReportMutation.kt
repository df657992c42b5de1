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
import com.backend.type.ConversationComplaintReportReason
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class CreateConversationComplaintReportMutation(
  val targetUserInfoId: String,
  val reason: ConversationComplaintReportReason,
  val conversationId: String,
  val body: Input<String> = Input.absent()
) : Mutation<CreateConversationComplaintReportMutation.Data, CreateConversationComplaintReportMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["targetUserInfoId"] = this@CreateConversationComplaintReportMutation.targetUserInfoId
      this["reason"] = this@CreateConversationComplaintReportMutation.reason
      this["conversationId"] = this@CreateConversationComplaintReportMutation.conversationId
      if (this@CreateConversationComplaintReportMutation.body.defined) {
        this["body"] = this@CreateConversationComplaintReportMutation.body.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("targetUserInfoId", this@CreateConversationComplaintReportMutation.targetUserInfoId)
      writer.writeString("reason", this@CreateConversationComplaintReportMutation.reason.rawValue)
      writer.writeString("conversationId", this@CreateConversationComplaintReportMutation.conversationId)
      if (this@CreateConversationComplaintReportMutation.body.defined) {
        writer.writeString("body", this@CreateConversationComplaintReportMutation.body.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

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

  data class Data(
    val createConversationComplaintReport: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.createConversationComplaintReport)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("createConversationComplaintReport", "createConversationComplaintReport", mapOf<String, Any>(
            "targetUserInfoId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "targetUserInfoId"),
            "reason" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "reason"),
            "conversationId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "conversationId"),
            "body" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "body")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val createConversationComplaintReport = readBoolean(RESPONSE_FIELDS[0])!!
        Data(
          createConversationComplaintReport = createConversationComplaintReport
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "db02c8ba6b7bdb26d35adfd3431435c7f6c2418f03ab06481d81d3407e35bcb7"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateConversationComplaintReport(${'$'}targetUserInfoId: String!, ${'$'}reason: ConversationComplaintReportReason!, ${'$'}conversationId: String!, ${'$'}body: String) {
          |  createConversationComplaintReport(
          |    targetUserInfoId: ${'$'}targetUserInfoId
          |    reason: ${'$'}reason
          |    conversationId: ${'$'}conversationId
          |    body: ${'$'}body
          |  )
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateConversationComplaintReport"
    }
  }
}
