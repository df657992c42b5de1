/*
 * Describes a GraphQL mutation that sends one user info id and reads back a deleteFollower object
 * made of __typename plus the fields selected by FollowerFragment. composeRequestBody builds
 * requests from the variables and QUERY_DOCUMENT. On the way in, a response goes from the parse
 * overloads to Data, which reads the deleteFollower object into DeleteFollower. DeleteFollower
 * reads __typename and then passes the same reader to Fragments, which builds FollowerFragment.
 * Writing back reverses the path: each marshaller writes its own field and delegates to the nested
 * one, so the fragment's fields end up beside __typename in one object.
 */
package com.backend.queries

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
import com.backend.fragment.FollowerFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class DeleteFollowerMutation(
  val userInfoId: String
) : Mutation<DeleteFollowerMutation.Data, DeleteFollowerMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Both valueMap and marshaller expose exactly one key, userInfoId. It must match the
    // $userInfoId variable in QUERY_DOCUMENT and the variableName in Data's argument map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["userInfoId"] = this@DeleteFollowerMutation.userInfoId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("userInfoId", this@DeleteFollowerMutation.userInfoId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Raw and wrapped result types are both Data, so the value passes through untouched, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload funnels here. A ByteString is first copied into a new okio Buffer, and
   * overloads without adapters use ScalarTypeAdapters.DEFAULT.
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
   * With false and true fixed here and in the no-argument overload, the request always carries the
   * whole query text. Only the three-argument overload exposes both flags.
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

  /**
   * This is the object returned under deleteFollower. The "Follower" default only applies when the
   * class is built by hand, because invoke always passes the __typename it read.
   */
  data class DeleteFollower(
    val __typename: String = "Follower",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DeleteFollower.__typename)
      // The fragment marshaller writes into this same writer rather than into a nested object.
      // This mirrors the inline ...FollowerFragment spread in the query.
      this@DeleteFollower.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): DeleteFollower = reader.run {
        // __typename is read before the fragment, and !! throws NullPointerException if it is
        // missing. The same reader then goes to Fragments, so FollowerFragment reads its fields
        // from this very object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        DeleteFollower(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<DeleteFollower> = ResponseFieldMapper { invoke(it) }
    }

    // Wraps the one fragment spread on deleteFollower, so further spreads would become extra
    // properties here.
    data class Fragments(
      val followerFragment: FollowerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.followerFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a null result from readFragment throw NullPointerException, so Fragments
          // never holds a null FollowerFragment.
          val followerFragment = readFragment<FollowerFragment>(RESPONSE_FIELDS[0]) { reader ->
            FollowerFragment(reader)
          }!!
          Fragments(
            followerFragment = followerFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Data(
    val deleteFollower: DeleteFollower
  ) : Operation.Data {
    /**
     * deleteFollower is written as a nested object whose contents come from DeleteFollower's
     * marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.deleteFollower.marshaller())
    }

    companion object {
      /**
       * The userInfoId argument of deleteFollower is bound to the operation variable of the same
       * name. The false flag marks the object as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("deleteFollower", "deleteFollower", mapOf<String, Any>(
            "userInfoId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "userInfoId")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readObject gives DeleteFollower a reader scoped to the deleteFollower object. The !!
        // throws NullPointerException when that object is null, in line with the non-optional
        // flag.
        val deleteFollower = readObject<DeleteFollower>(RESPONSE_FIELDS[0]) { reader ->
          DeleteFollower(reader)
        }!!
        Data(
          deleteFollower = deleteFollower
        )
      }

      /**
       * Produces the same Data as invoke and responseFieldMapper.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * operationId() returns this constant as is. It does not depend on userInfoId.
     */
    const val OPERATION_ID: String =
        "03f5f978ef7c04be24d7140a52edf7a5ca3998cf22a0ccc30868b54876f42ab6"

    /**
     * Every fragment reachable from the selection is defined here. FollowerFragment spreads
     * DiscoveryUserFragment, which spreads PhotoFragment and LocationFragment, and PhotoFragment
     * spreads ImageFragment. Dropping any of these definitions would leave a spread with no
     * definition, which GraphQL rejects. trimMargin and ${'$'} shape the raw string before minify
     * shrinks its whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation DeleteFollower(${'$'}userInfoId: String!) {
          |  deleteFollower(userInfoId: ${'$'}userInfoId) {
          |    __typename
          |    ...FollowerFragment
          |  }
          |}
          |fragment FollowerFragment on Follower {
          |  __typename
          |  id
          |  createdAt
          |  discoveryUser {
          |    __typename
          |    ...DiscoveryUserFragment
          |  }
          |}
          |fragment DiscoveryUserFragment on DiscoveryUser {
          |  __typename
          |  profilePhoto {
          |    __typename
          |    ...PhotoFragment
          |  }
          |  location {
          |    __typename
          |    ...LocationFragment
          |  }
          |  userId
          |  userInfoId
          |  displayName
          |  age
          |  profilePhotosCount
          |  children
          |  lastActiveAt
          |  occupation
          |  maritalStatus
          |  lookingForRelationship
          |  education
          |  followersCount
          |  online
          |}
          |fragment PhotoFragment on Photo {
          |  __typename
          |  id
          |  userId
          |  thumbnail {
          |    __typename
          |    ...ImageFragment
          |  }
          |  original {
          |    __typename
          |    ...ImageFragment
          |  }
          |  likesCount
          |}
          |fragment ImageFragment on Image {
          |  __typename
          |  url
          |  width
          |  height
          |}
          |fragment LocationFragment on Location {
          |  __typename
          |  distance
          |  country
          |  city
          |}
          """.trimMargin()
        )

    /**
     * This name matches the one after the mutation keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteFollower"
    }
  }
}
