/*
 * Sends the UpdateMyLocation mutation with two required coordinates and three optional place
 * strings, then decodes the single required Boolean it returns. The constructor values are exposed
 * twice by the private variables object: as a map through valueMap and as a stream through
 * marshaller. Both include the coordinates unconditionally and the optional strings only when
 * defined. The request body is composed from QUERY_DOCUMENT plus those variables. A reply passes
 * from the parse overloads to SimpleOperationResponseParser and, through responseFieldMapper, into
 * Data.invoke.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * longitude and latitude are plain Doubles because the document declares them Float!. The three
 * strings default to Input.absent(), so a caller passing only coordinates sends just those two
 * variables.
 */
data class UpdateMyLocationMutation(
  val longitude: Double,
  val latitude: Double,
  val countryCode: Input<String> = Input.absent(),
  val country: Input<String> = Input.absent(),
  val city: Input<String> = Input.absent()
) : Mutation<UpdateMyLocationMutation.Data, UpdateMyLocationMutation.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization and rebuilt from the constructor values on each instance. As
   * a body property, it is ignored by the data-class equals, hashCode and copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The coordinates go in unconditionally because the document declares them non-null.
      this["longitude"] = this@UpdateMyLocationMutation.longitude
      this["latitude"] = this@UpdateMyLocationMutation.latitude
      // Each optional string is added only when its Input is defined. For example,
      // UpdateMyLocationMutation(12.5, 41.9, city = Input.fromNullable("A")) gives
      // {longitude=12.5, latitude=41.9, city=A}. An Input that is defined but holds null adds its
      // key with a null value.
      if (this@UpdateMyLocationMutation.countryCode.defined) {
        this["countryCode"] = this@UpdateMyLocationMutation.countryCode.value
      }
      if (this@UpdateMyLocationMutation.country.defined) {
        this["country"] = this@UpdateMyLocationMutation.country.value
      }
      if (this@UpdateMyLocationMutation.city.defined) {
        this["city"] = this@UpdateMyLocationMutation.city.value
      }
    }

    // Mirrors valueMap key for key, with the same conditions, in the same order. The names must
    // match the $-variables declared in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeDouble("longitude", this@UpdateMyLocationMutation.longitude)
      writer.writeDouble("latitude", this@UpdateMyLocationMutation.latitude)
      if (this@UpdateMyLocationMutation.countryCode.defined) {
        writer.writeString("countryCode", this@UpdateMyLocationMutation.countryCode.value)
      }
      if (this@UpdateMyLocationMutation.country.defined) {
        writer.writeString("country", this@UpdateMyLocationMutation.country.value)
      }
      if (this@UpdateMyLocationMutation.city.defined) {
        writer.writeString("city", this@UpdateMyLocationMutation.city.value)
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
   * All parse overloads end here. Bytes are buffered into an okio Buffer, and missing adapters
   * become ScalarTypeAdapters.DEFAULT.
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
   * This overload and the next always include the document text and keep automatic persisted
   * queries off. The three-argument overload passes caller-chosen flags through.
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
    val updateMyLocation: Boolean
  ) : Operation.Data {
    // Writes the Boolean result with the same field definition that invoke reads.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.updateMyLocation)
    }

    companion object {
      /**
       * Each argument of updateMyLocation is tied to the variable of the same name, mirroring the
       * argument list in QUERY_DOCUMENT. The false marks the Boolean result as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("updateMyLocation", "updateMyLocation", mapOf<String, Any>(
            "longitude" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "longitude"),
            "latitude" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "latitude"),
            "countryCode" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "countryCode"),
            "country" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "country"),
            "city" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "city")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! turns a null or missing result into a NullPointerException, so Data always holds
        // a real Boolean.
        val updateMyLocation = readBoolean(RESPONSE_FIELDS[0])!!
        Data(
          updateMyLocation = updateMyLocation
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "48edf03c2f95408471f215191ffbf54604df5ed180dcb98f253779b40c1ead7c"

    /**
     * ${'$'} yields a literal dollar sign inside the raw string, where a bare $ would start a
     * Kotlin template. trimMargin strips the '|' margins and minify compacts the whitespace,
     * including the line breaks between the five arguments.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation UpdateMyLocation(${'$'}longitude: Float!, ${'$'}latitude: Float!, ${'$'}countryCode: String, ${'$'}country: String, ${'$'}city: String) {
          |  updateMyLocation(
          |    longitude: ${'$'}longitude
          |    latitude: ${'$'}latitude
          |    countryCode: ${'$'}countryCode
          |    country: ${'$'}country
          |    city: ${'$'}city
          |  )
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateMyLocation"
    }
  }
}
