/*
 * Defines an Apollo GraphQL query that sends one string variable, userId, and reads back the
 * __typename and id of the userInfoByUserId object. composeRequestBody hands this object to
 * OperationRequestBodyComposer, which sends it along with the query text and variables. Every
 * parse overload ends in SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data then reads the nested UserInfoByUserId through that class's own
 * RESPONSE_FIELDS, and the marshallers write the same fields back out.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetUserInfoIdByUserIdQuery(
  val userId: String
) : Query<GetUserInfoIdByUserIdQuery.Data, GetUserInfoIdByUserIdQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parsed data is returned unchanged, so the data type and the wrapped type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call with the single userId entry, under the name the query
    // document declares as $userId.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["userId"] = userId
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("userId", userId)
      }
    }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString overloads copy the bytes into a new okio Buffer and delegate, and the
   * one-argument overloads supply ScalarTypeAdapters.DEFAULT.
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
   * false and true fill the autoPersistQueries and withQueryDocument parameters of the
   * three-argument overload below, so by default the full query text is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val userInfoByUserId: UserInfoByUserId
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], userInfoByUserId.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's userId argument to the operation variable userId, and
       * false marks the field non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("userInfoByUserId", "userInfoByUserId", mapOf<String, Any?>(
        "userId" to mapOf<String, Any?>(
        "kind" to "Variable", 
        "variableName" to "userId")
        ), false, null)
      )

      /**
       * If readObject yields null, the !! throws a NullPointerException instead of producing a
       * Data with a missing field.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        userInfoByUserId = reader.readObject<UserInfoByUserId>(RESPONSE_FIELDS[0]) { reader ->
          UserInfoByUserId(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        GetUserInfoIdByUserIdQuery.Data(reader)
      }
    }
  }

  data class UserInfoByUserId(
    val __typename: String = "UserInfo",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      /**
       * Order matters because marshaller and invoke index this array by position: 0 for __typename
       * and 1 for id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * invoke always takes __typename from the response, so the constructor default applies only
       * when the class is built directly.
       */
      operator fun invoke(reader: ResponseReader): UserInfoByUserId = UserInfoByUserId(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<UserInfoByUserId> = ResponseFieldMapper { reader ->
        UserInfoByUserId(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "90af7fa990ffb2b0fca846b0b0b86f0f01ed96f30855db35db496b1d7bacd070"

    /**
     * minify compacts the multi-line text returned by queryDocument(), and each ${'$'} emits a
     * literal dollar sign for the GraphQL variable rather than a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetUserInfoIdByUserId(${'$'}userId: String!) {
          |  userInfoByUserId(userId: ${'$'}userId) {
          |    __typename
          |    id
          |  }
          |}
          """.trimMargin()
        )

    /**
     * name() returns the same name as the query declaration in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetUserInfoIdByUserId"
    }
  }
}
