/*
 * Defines the CreateFeedback GraphQL mutation, whose reason and body arguments are both optional.
 * Each argument is an Input that can be absent, set to a value, or set to null. The variables
 * object puts only the defined Inputs into the value map and the request JSON. composeRequestBody
 * passes the operation to OperationRequestBodyComposer to build the request. Every parse overload
 * ends in SimpleOperationResponseParser, which builds Data, holding one required Boolean, through
 * responseFieldMapper and Data.invoke.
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
import com.backend.type.FeedbackReason
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Both arguments default to Input.absent(), so CreateFeedbackMutation() sends no variables at all.
 * Input.optional(null) behaves differently: it counts as defined and sends an explicit null.
 */
data class CreateFeedbackMutation(
  val reason: Input<FeedbackReason> = Input.absent(),
  val body: Input<String> = Input.absent()
) : Mutation<CreateFeedbackMutation.Data, CreateFeedbackMutation.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization. It reads both Inputs from the enclosing instance each time
   * it is asked, so it never holds copies of them.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Example: with reason absent and body Input.optional("slow"), the result is {"body"="slow"}.
    // Here reason is stored as the FeedbackReason value itself, while the marshaller writes its
    // rawValue.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@CreateFeedbackMutation.reason.defined) {
        this["reason"] = this@CreateFeedbackMutation.reason.value
      }
      if (this@CreateFeedbackMutation.body.defined) {
        this["body"] = this@CreateFeedbackMutation.body.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@CreateFeedbackMutation.reason.defined) {
        // The enum is sent as its rawValue string. When reason is defined but null, the safe call
        // gives null, so an explicit null is written rather than the key being skipped.
        writer.writeString("reason", this@CreateFeedbackMutation.reason.value?.rawValue)
      }
      if (this@CreateFeedbackMutation.body.defined) {
        // Same rule as reason: an absent body adds no key, and a defined null body writes null.
        writer.writeString("body", this@CreateFeedbackMutation.body.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The operation's data needs no wrapping, so the parsed Data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Used by the parser to build the top-level Data through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here. The library parser reads the JSON and maps the data
   * object through responseFieldMapper, using the given adapters for scalars.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer and reuses the BufferedSource path.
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
   * Always includes the query text and never requests persisted queries.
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
   * The only overload where the caller chooses the flags. With withQueryDocument set to false, the
   * query text is left out of the body.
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

  data class Data(
    val createFeedback: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.createFeedback)
    }

    companion object {
      /**
       * The two Variable arguments mirror $reason and $body in QUERY_DOCUMENT. The false flag
       * marks the createFeedback field itself as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("createFeedback", "createFeedback", mapOf<String, Any>(
            "reason" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "reason"),
            "body" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "body")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null createFeedback makes !! throw NullPointerException, so the parse fails instead of
        // returning Data.
        val createFeedback = readBoolean(RESPONSE_FIELDS[0])!!
        Data(
          createFeedback = createFeedback
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * A fixed literal returned by operationId(); it does not follow edits to QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "183835bb1df1e53407df97ad31c08724eddff286b96b173bb32f73112261afa8"

    /**
     * Both variables are declared without !, which lets the marshaller omit either one. ${'$'} is
     * how a literal $ is written inside this raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateFeedback(${'$'}reason: FeedbackReason, ${'$'}body: String) {
          |  createFeedback(reason: ${'$'}reason, body: ${'$'}body)
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateFeedback"
    }
  }
}
