/*
 * Runs a GraphQL query that fetches one page of discovery users for a given page and limit, and
 * turns the response into typed Kotlin objects. On the way out, composeRequestBody passes this
 * operation to OperationRequestBodyComposer, which takes the minified document and the variables
 * from operationVariables. On the way back, parse sends the response through
 * SimpleOperationResponseParser, and responseFieldMapper builds Data from it. Data reads the
 * allDiscoveryUsers list, and each item becomes an AllDiscoveryUser whose Fragments reads
 * DiscoveryUserFragment from the same reader. The marshallers walk the same tree to write the
 * objects back out.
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
import com.backend.fragment.DiscoveryUserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * page and limit go to the server as the two required Int variables exactly as given, with no
 * range check here.
 */
data class FindAllDiscoveryUsersQuery(
  val page: Int,
  val limit: Int
) : Query<FindAllDiscoveryUsersQuery.Data, FindAllDiscoveryUsersQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The parsed and wrapped data types are both Data, so the value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an Okio Buffer so that the BufferedSource overload does the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next one fill in ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full document text and never asks for automatic persisted queries.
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
   * The caller chooses whether the body holds the document text and whether it uses automatic
   * persisted queries.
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

  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // The names here and in marshaller must match $page and $limit in QUERY_DOCUMENT. For example,
    // page 2 and limit 20 produce {page=2, limit=20}.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("page", this@FindAllDiscoveryUsersQuery.page)
      put("limit", this@FindAllDiscoveryUsersQuery.limit)
    }

    override fun marshaller() = InputFieldMarshaller {
      writer ->
      writer.writeInt("page", this@FindAllDiscoveryUsersQuery.page)
      writer.writeInt("limit", this@FindAllDiscoveryUsersQuery.limit)
    }
  }

  data class Data(
    val allDiscoveryUsers: List<AllDiscoveryUser>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeList(fields[0], this@Data.allDiscoveryUsers) { value, listItemWriter ->
        value?.forEach { user ->
          listItemWriter.writeObject(user.marshaller())
        }
      }
    }

    companion object {
      /**
       * The arguments map records that allDiscoveryUsers is called with the page and limit
       * variables, and false marks the field as non-optional.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forList("allDiscoveryUsers", "allDiscoveryUsers", mapOf("page" to mapOf("kind" to "Variable", "variableName" to "page"), "limit" to mapOf("kind" to "Variable", "variableName" to "limit")), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data(reader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // The !! on the list and the map { it!! } mean that a missing list or any null item throws
        // NullPointerException, so a partly filled Data is never built.
        val allDiscoveryUsers = reader.readList<AllDiscoveryUser>(fields[0]) { listItemReader ->
          listItemReader.readObject<AllDiscoveryUser> { objectReader ->
            AllDiscoveryUser(objectReader)
          }
        }!!.map { it!! }
        return Data(allDiscoveryUsers)
      }
    }
  }

  /**
   * __typename defaults to "DiscoveryUser" only when the object is built directly. When it is read
   * from a response, it holds the server's value.
   */
  data class AllDiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(fields[0], this@AllDiscoveryUser.__typename)
      // The fragment's fields go into the same writer as __typename, matching how invoke reads
      // them from a single reader.
      this@AllDiscoveryUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AllDiscoveryUser> = ResponseFieldMapper.invoke { reader ->
        AllDiscoveryUser(reader)
      }

      operator fun invoke(reader: ResponseReader): AllDiscoveryUser {
        val __typename = reader.readString(fields[0])!!
        // The same reader is passed on because the query spreads the fragment's fields into this
        // object rather than nesting them under another key.
        val fragments = Fragments.invoke(reader)
        return AllDiscoveryUser(__typename, fragments)
      }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(this@Fragments.discoveryUserFragment.marshaller())
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result from readFragment throws through the !!, so every AllDiscoveryUser
          // carries a DiscoveryUserFragment.
          val discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(fields[0]) {
            DiscoveryUserFragment.invoke(it) }!!
          return Fragments(discoveryUserFragment)
        }
      }

    }
  }

  companion object {
    /**
     * operationId() returns this constant, which lets a request name the operation without sending
     * the document text.
     */
    const val OPERATION_ID: String = "d3ce8943832d0f18170b904385b0cfc607776713e6f2402b09252f4544a3c380"

    /**
     * The document includes every fragment it depends on, directly or through other fragments. The
     * fields listed for DiscoveryUserFragment must stay in step with what DiscoveryUserFragment
     * reads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FindAllDiscoveryUsers(\$page: Int!, \$limit: Int!) {\n  allDiscoveryUsers(page: \$page, limit: \$limit) {\n    __typename\n    ...DiscoveryUserFragment\n  }\n}\nfragment DiscoveryUserFragment on DiscoveryUser {\n  __typename\n  profilePhoto {\n    __typename\n    ...PhotoFragment\n  }\n  location {\n    __typename\n    ...LocationFragment\n  }\n  userId\n  userInfoId\n  displayName\n  age\n  profilePhotosCount\n  children\n  lastActiveAt\n  occupation\n  maritalStatus\n  lookingForRelationship\n  education\n  followersCount\n  online\n}\nfragment PhotoFragment on Photo {\n  __typename\n  id\n  userId\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}\nfragment ImageFragment on Image {\n  __typename\n  url\n  width\n  height\n}\nfragment LocationFragment on Location {\n  __typename\n  distance\n  country\n  city\n}")

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindAllDiscoveryUsers"
    }
  }
}
