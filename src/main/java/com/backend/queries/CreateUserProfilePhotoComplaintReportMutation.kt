/*
 * Sends a GraphQL mutation that files a complaint about one of a user's profile photos and reads
 * back a single Boolean answer, through Apollo's Mutation contract. The constructor values become
 * the operation variables. The variables object exposes them as a plain map and as a marshaller
 * that writes them into the request, and both leave out the optional body when it was never set.
 * The composeRequestBody overloads pair those variables with the minified query document. Every
 * parse overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to turn the
 * response into Data.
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
import com.backend.type.UserProfilePhotoComplaintReportReason
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * One instance is one complete request, and its four constructor values are its only inputs.
 * Because it is a data class, two mutations built with equal arguments compare equal, hash the
 * same and can be copied with one argument changed.
 */
data class CreateUserProfilePhotoComplaintReportMutation(
  val targetUserInfoId: String,
  val reason: UserProfilePhotoComplaintReportReason,
  val photoId: String,
  val body: Input<String> = Input.absent()
) : Mutation<CreateUserProfilePhotoComplaintReportMutation.Data, CreateUserProfilePhotoComplaintReportMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["targetUserInfoId"] = this@CreateUserProfilePhotoComplaintReportMutation.targetUserInfoId
      // The map keeps the enum object itself, while the marshaller below sends its rawValue
      // string.
      this["reason"] = this@CreateUserProfilePhotoComplaintReportMutation.reason
      this["photoId"] = this@CreateUserProfilePhotoComplaintReportMutation.photoId
      // Input.absent(), the default, leaves body undefined, so the key is left out entirely. A
      // defined Input holding null would still add the key with a null value, and the server sees
      // that as a different case.
      if (this@CreateUserProfilePhotoComplaintReportMutation.body.defined) {
        this["body"] = this@CreateUserProfilePhotoComplaintReportMutation.body.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("targetUserInfoId", this@CreateUserProfilePhotoComplaintReportMutation.targetUserInfoId)
      // GraphQL enum values travel in JSON as plain strings, so only the raw name is written.
      writer.writeString("reason", this@CreateUserProfilePhotoComplaintReportMutation.reason.rawValue)
      writer.writeString("photoId", this@CreateUserProfilePhotoComplaintReportMutation.photoId)
      // This is the same check as in valueMap, so the map view and the written request agree on
      // whether body is present.
      if (this@CreateUserProfilePhotoComplaintReportMutation.body.defined) {
        writer.writeString("body", this@CreateUserProfilePhotoComplaintReportMutation.body.value)
      }
    }
  }

  /**
   * Fixed identifier of this exact document, used when the request is sent as a persisted query
   * instead of with the full text.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Nothing is wrapped: the parsed Data is also the value callers receive, which is why both type
   * arguments of Mutation are Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload delegates here. Data.invoke runs through responseFieldMapper, and
   * IOException from reading the source propagates to the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * An okio Buffer is itself a BufferedSource, so the bytes are copied into one and parsed by the
   * overload above.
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
   * Default request shape: the whole query document is included and persisted-query mode is off.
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
   * With autoPersistQueries true and withQueryDocument false, only the operation id identifies the
   * query instead of the document text.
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
   * The mutation field returns a bare Boolean, so Data holds no nested objects.
   */
  data class Data(
    val createUserProfilePhotoComplaintReport: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.createUserProfilePhotoComplaintReport)
    }

    companion object {
      /**
       * Each argument is recorded as a reference to the operation variable of the same name rather
       * than a literal. The trailing false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("createUserProfilePhotoComplaintReport", "createUserProfilePhotoComplaintReport", mapOf<String, Any>(
            "targetUserInfoId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "targetUserInfoId"),
            "reason" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "reason"),
            "photoId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "photoId"),
            "body" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "body")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! throws NullPointerException if the response carries null for this non-nullable
        // field.
        val createUserProfilePhotoComplaintReport = readBoolean(RESPONSE_FIELDS[0])!!
        Data(
          createUserProfilePhotoComplaintReport = createUserProfilePhotoComplaintReport
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "3adf62375d8e185c34a9bd64a6eeebb44e4abee48170d0712077337350b70ae2"

    /**
     * Raw strings interpolate $, so ${'$'} is needed to emit the literal dollar sign of each
     * GraphQL variable. minify then strips the indentation and line breaks that trimMargin left in
     * place.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateUserProfilePhotoComplaintReport(${'$'}targetUserInfoId: String!, ${'$'}reason: UserProfilePhotoComplaintReportReason!, ${'$'}photoId: String!, ${'$'}body: String) {
          |  createUserProfilePhotoComplaintReport(
          |    targetUserInfoId: ${'$'}targetUserInfoId
          |    reason: ${'$'}reason
          |    photoId: ${'$'}photoId
          |    body: ${'$'}body
          |  )
          |}
          """.trimMargin()
        )

    /**
     * Operation name as it appears in the document header.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateUserProfilePhotoComplaintReport"
    }
  }
}
