/*
 * Builds a GraphQL mutation that saves an installation record from seven required strings and
 * seven optional ones, then reads back the saved record's id and timestamps. The constructor
 * values pass through the variables object, where an optional Input is included only when defined,
 * into the body that composeRequestBody builds with QUERY_DOCUMENT. Replies go through parse to
 * SimpleOperationResponseParser and responseFieldMapper, which read Data and then the nested
 * SaveInstallation. The two marshallers write that tree back in the same field order, and the
 * DateTime fields depend on the scalar adapters passed in.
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
import com.backend.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Each optional field defaults to Input.absent(), so a caller who leaves it out sends no key for
 * it at all; only a defined Input reaches the request.
 */
data class SaveInstallationMutation(
  val installationId: String,
  val pushType: String,
  val localeIdentifier: String,
  val appVersion: String,
  val deviceType: String,
  val appIdentifier: String,
  val appName: String,
  val timeZone: Input<String> = Input.absent(),
  val deviceToken: Input<String> = Input.absent(),
  val deviceId: Input<String> = Input.absent(),
  val rawReferrer: Input<String> = Input.absent(),
  val appId: Input<String> = Input.absent(),
  val portalId: Input<String> = Input.absent(),
  val userId: Input<String> = Input.absent()
) : Mutation<SaveInstallationMutation.Data, SaveInstallationMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The seven required values are always added; each optional one is added only when its Input
    // is defined.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["installationId"] = this@SaveInstallationMutation.installationId
      this["pushType"] = this@SaveInstallationMutation.pushType
      this["localeIdentifier"] = this@SaveInstallationMutation.localeIdentifier
      this["appVersion"] = this@SaveInstallationMutation.appVersion
      this["deviceType"] = this@SaveInstallationMutation.deviceType
      this["appIdentifier"] = this@SaveInstallationMutation.appIdentifier
      this["appName"] = this@SaveInstallationMutation.appName
      // Example: with timeZone left absent and deviceToken defined as "t", the map gains a
      // "deviceToken" entry but no "timeZone" key, so GraphQL treats timeZone as not provided
      // rather than null. A defined Input holding null still adds its key, with a null value.
      if (this@SaveInstallationMutation.timeZone.defined) {
        this["timeZone"] = this@SaveInstallationMutation.timeZone.value
      }
      if (this@SaveInstallationMutation.deviceToken.defined) {
        this["deviceToken"] = this@SaveInstallationMutation.deviceToken.value
      }
      if (this@SaveInstallationMutation.deviceId.defined) {
        this["deviceId"] = this@SaveInstallationMutation.deviceId.value
      }
      if (this@SaveInstallationMutation.rawReferrer.defined) {
        this["rawReferrer"] = this@SaveInstallationMutation.rawReferrer.value
      }
      if (this@SaveInstallationMutation.appId.defined) {
        this["appId"] = this@SaveInstallationMutation.appId.value
      }
      if (this@SaveInstallationMutation.portalId.defined) {
        this["portalId"] = this@SaveInstallationMutation.portalId.value
      }
      if (this@SaveInstallationMutation.userId.defined) {
        this["userId"] = this@SaveInstallationMutation.userId.value
      }
    }

    // Writes the same fields in the same order as valueMap, all as strings, with the same defined
    // checks, so the two views of the variables never differ in which keys they hold.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("installationId", this@SaveInstallationMutation.installationId)
      writer.writeString("pushType", this@SaveInstallationMutation.pushType)
      writer.writeString("localeIdentifier", this@SaveInstallationMutation.localeIdentifier)
      writer.writeString("appVersion", this@SaveInstallationMutation.appVersion)
      writer.writeString("deviceType", this@SaveInstallationMutation.deviceType)
      writer.writeString("appIdentifier", this@SaveInstallationMutation.appIdentifier)
      writer.writeString("appName", this@SaveInstallationMutation.appName)
      // A defined Input passes its value, which may be null, to writeString; an absent one writes
      // nothing.
      if (this@SaveInstallationMutation.timeZone.defined) {
        writer.writeString("timeZone", this@SaveInstallationMutation.timeZone.value)
      }
      if (this@SaveInstallationMutation.deviceToken.defined) {
        writer.writeString("deviceToken", this@SaveInstallationMutation.deviceToken.value)
      }
      if (this@SaveInstallationMutation.deviceId.defined) {
        writer.writeString("deviceId", this@SaveInstallationMutation.deviceId.value)
      }
      if (this@SaveInstallationMutation.rawReferrer.defined) {
        writer.writeString("rawReferrer", this@SaveInstallationMutation.rawReferrer.value)
      }
      if (this@SaveInstallationMutation.appId.defined) {
        writer.writeString("appId", this@SaveInstallationMutation.appId.value)
      }
      if (this@SaveInstallationMutation.portalId.defined) {
        writer.writeString("portalId", this@SaveInstallationMutation.portalId.value)
      }
      if (this@SaveInstallationMutation.userId.defined) {
        writer.writeString("userId", this@SaveInstallationMutation.userId.value)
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

  /**
   * All four parse overloads end here. The adapters given here are what convert the DATETIME
   * scalar when SaveInstallation reads createdAt and updatedAt through readCustomType.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer for the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so DateTime conversion depends on what that default holds for
   * DATETIME.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text with persisted queries off; the adapters given encode the variables.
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
   * This is the only overload that hands both flags to the caller.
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
   * Holds the saved record as returned: a non-null id and two DateTime timestamps. The __typename
   * default of "Installation" applies only to hand-built values, because invoke always uses the
   * one read from the reply.
   */
  data class SaveInstallation(
    val __typename: String = "Installation",
    val id: String,
    val createdAt: DateTime,
    val updatedAt: DateTime
  ) {
    // Writes the fields at indices 0 to 3 of RESPONSE_FIELDS, in the same order invoke reads them.
    // The casts to CustomTypeField are needed because the array is typed as plain ResponseField,
    // and they hold only while indices 2 and 3 stay forCustomType entries.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SaveInstallation.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@SaveInstallation.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@SaveInstallation.createdAt)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@SaveInstallation.updatedAt)
    }

    companion object {
      /**
       * Index order matters here: marshaller and invoke address fields by position, so reordering
       * this array changes which value goes under which name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
          ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null)
          )

      /**
       * Each read uses !!, so a null or missing __typename, id, createdAt or updatedAt throws
       * NullPointerException. readCustomType converts createdAt and updatedAt to DateTime through
       * the adapter for CustomType.DATETIME.
       */
      operator fun invoke(reader: ResponseReader): SaveInstallation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])!!
        val createdAt = readCustomType<DateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val updatedAt = readCustomType<DateTime>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
        SaveInstallation(
          __typename = __typename,
          id = id,
          createdAt = createdAt,
          updatedAt = updatedAt
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SaveInstallation> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The root of the reply is the single non-null saveInstallation object.
   */
  data class Data(
    val saveInstallation: SaveInstallation
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.saveInstallation.marshaller())
    }

    companion object {
      /**
       * Binds all fourteen arguments of saveInstallation to the operation variables of the same
       * names, including the optional ones, so each value is resolved from variables() rather than
       * from a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("saveInstallation", "saveInstallation", mapOf<String, Any>(
            "installationId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "installationId"),
            "pushType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "pushType"),
            "localeIdentifier" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "localeIdentifier"),
            "appVersion" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "appVersion"),
            "deviceType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "deviceType"),
            "appIdentifier" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "appIdentifier"),
            "appName" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "appName"),
            "timeZone" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "timeZone"),
            "deviceToken" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "deviceToken"),
            "deviceId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "deviceId"),
            "rawReferrer" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "rawReferrer"),
            "appId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "appId"),
            "portalId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "portalId"),
            "userId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "userId")), false, null)
          )

      /**
       * Reads the nested object with its own reader via SaveInstallation(reader); the !! turns a
       * null saveInstallation into a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val saveInstallation = readObject<SaveInstallation>(RESPONSE_FIELDS[0]) { reader ->
          SaveInstallation(reader)
        }!!
        Data(
          saveInstallation = saveInstallation
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "444ec4a25c943b950020b62e113249e02f71235a4340255a4320454733aa1c3f"

    /**
     * The seven required variables are declared String! and the seven optional ones String,
     * matching which fields valueMap may leave out. ${'$'} yields literal dollar signs, trimMargin
     * removes the '|' margins, and minify compacts the query.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SaveInstallation(${'$'}installationId: String!, ${'$'}pushType: String!, ${'$'}localeIdentifier: String!, ${'$'}appVersion: String!, ${'$'}deviceType: String!, ${'$'}appIdentifier: String!, ${'$'}appName: String!, ${'$'}timeZone: String, ${'$'}deviceToken: String, ${'$'}deviceId: String, ${'$'}rawReferrer: String, ${'$'}appId: String, ${'$'}portalId: String, ${'$'}userId: String) {
          |  saveInstallation(
          |    installationId: ${'$'}installationId
          |    pushType: ${'$'}pushType
          |    localeIdentifier: ${'$'}localeIdentifier
          |    appVersion: ${'$'}appVersion
          |    deviceType: ${'$'}deviceType
          |    appIdentifier: ${'$'}appIdentifier
          |    appName: ${'$'}appName
          |    timeZone: ${'$'}timeZone
          |    deviceToken: ${'$'}deviceToken
          |    deviceId: ${'$'}deviceId
          |    rawReferrer: ${'$'}rawReferrer
          |    appId: ${'$'}appId
          |    portalId: ${'$'}portalId
          |    userId: ${'$'}userId
          |  ) {
          |    __typename
          |    id
          |    createdAt
          |    updatedAt
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Matches the mutation name SaveInstallation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SaveInstallation"
    }
  }
}
