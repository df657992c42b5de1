/*
 * Defines a GraphQL query with no arguments that asks for myUserInfo and maps the answer into
 * Data, MyUserInfo and a Fragments holder for UserInfoFragment. Request bodies come from the
 * static document through OperationRequestBodyComposer. Parsing descends from Data to MyUserInfo
 * to the fragment on one reader, and the marshaller() methods write the same tree back in the same
 * order.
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
import com.backend.fragment.UserInfoFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Has no constructor properties, so equality is by identity, and every instance sends the same
 * request.
 */
class GetMyUserInfoQuery : Query<GetMyUserInfoQuery.Data, GetMyUserInfoQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  /**
   * No inputs exist for this operation, so the library's shared empty variables are returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this to start mapping the response at Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a Buffer so the BufferedSource overload does the work.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Parsing without adapters falls back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The document text is always included here, and no persisted query is requested.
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
   * Lets the caller set both composer flags directly.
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
   * Keeps __typename beside UserInfoFragment's fields; the read value replaces the default.
   */
  data class MyUserInfo(
    val __typename: String = "UserInfo",
    val fragments: Fragments
  ) {
    // Writes the typename, then the fragment's fields into the same writer, so the object stays
    // flat.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MyUserInfo.__typename)
      this@MyUserInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Throws through !! if __typename is missing, then reads the fragment from this same object.
       */
      operator fun invoke(reader: ResponseReader): MyUserInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        MyUserInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MyUserInfo> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val userInfoFragment: UserInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.userInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * readFragment builds UserInfoFragment from the current object; !! makes its absence an
         * error rather than a null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val userInfoFragment = readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
            UserInfoFragment(reader)
          }!!
          Fragments(
            userInfoFragment = userInfoFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Top-level result; myUserInfo is required.
   */
  data class Data(
    val myUserInfo: MyUserInfo
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.myUserInfo.marshaller())
    }

    companion object {
      /**
       * No argument map, because myUserInfo is queried without arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("myUserInfo", "myUserInfo", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // !! throws when myUserInfo is null, so a Data always holds a user info object.
        val myUserInfo = readObject<MyUserInfo>(RESPONSE_FIELDS[0]) { reader ->
          MyUserInfo(reader)
        }!!
        Data(
          myUserInfo = myUserInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Handed back unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "3e07d8a35ed71060b5117d9d9a9c70879e247e03f78b83a1cc87811943f6ee81"

    /**
     * UserInfoFragment is defined alongside the query because the query spreads it; trimMargin
     * drops the | margins before minify.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetMyUserInfo {
          |  myUserInfo {
          |    __typename
          |    ...UserInfoFragment
          |  }
          |}
          |fragment UserInfoFragment on UserInfo {
          |  __typename
          |  id
          |  hasProfilePhoto
          |}
          """.trimMargin()
        )

    /**
     * Its string equals the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetMyUserInfo"
    }
  }
}
