/*
 * Converts a FeedPost GraphQL fragment between Apollo's response reader and writer and an
 * immutable Kotlin value, with nested Photo and DiscoveryUser wrappers that each carry one
 * embedded fragment. Reading enters through a companion invoke or Mapper, which pulls each field
 * by its index in that level's FIELDS array and recurses into the nested companions. Writing goes
 * back through marshaller(), which emits the same fields at the same indices. Both directions rely
 * on FIELDS order, so reading, writing and the array must change together.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.backend.type.CustomType
import org.joda.time.DateTime

data class FeedPostFragment(
  val __typename: String = "FeedPost",
  val id: String,
  val photo: Photo?,
  val discoveryUser: DiscoveryUser,
  val likesCount: Int,
  val commentsCount: Int,
  val publishedAt: DateTime
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], id)
      // Photo is the only nullable object here, so a null photo passes a null marshaller to
      // writeObject, matching the nullable field built at index 2.
      writer.writeObject(FIELDS[2], photo?.marshaller())
      writer.writeObject(FIELDS[3], discoveryUser.marshaller())
      writer.writeInt(FIELDS[4], likesCount)
      writer.writeInt(FIELDS[5], commentsCount)
      // The cast holds only because index 6 is built with forCustomType, and writeCustom needs a
      // CustomTypeField to look up the DATETIME conversion.
      writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, publishedAt)
    }
  }

  data class Photo(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // The embedded fragment is written through the same writer right after __typename, so its
        // fields land on the photo object itself rather than on a sub-object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this.photoFragment.marshaller())
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment runs PhotoFragment's reader over the same response object, and the !!
         * throws if no fragment is produced.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment(FIELDS[0]) { reader -> PhotoFragment(reader) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(reader: ResponseReader): Fragments = invoke(reader)
          }
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written here, and the embedded fragment uses the FIELDS of
       * Fragments.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is required, and then Fragments reads from the same reader, so both parts come
       * from one JSON object.
       */
      operator fun invoke(reader: ResponseReader): Photo {
        return Photo(
          __typename = reader.readString(FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Photo> {
        return object : ResponseFieldMapper<Photo> {
          override fun map(reader: ResponseReader): Photo = invoke(reader)
        }
      }
    }
  }

  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this.discoveryUserFragment.marshaller())
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // This works like Photo.Fragments: a missing DiscoveryUserFragment throws on the !!.
          return Fragments(
            reader.readFragment(
                FIELDS[0]) { reader ->
              DiscoveryUserFragment(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(reader: ResponseReader): Fragments = invoke(reader)
          }
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DiscoveryUser {
        // As with Photo, __typename must be present before the embedded fragment is read from the
        // same reader.
        return DiscoveryUser(
          __typename = reader.readString(FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<DiscoveryUser> {
        return object : ResponseFieldMapper<DiscoveryUser> {
          override fun map(reader: ResponseReader): DiscoveryUser = invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * This is the GraphQL text sent for the fragment, and its selection order matches FIELDS and
     * the marshaller.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment FeedPostFragment on FeedPost {\n  __typename\n  id\n  photo {\n    __typename\n    ...PhotoFragment\n  }\n  discoveryUser {\n    __typename\n    ...DiscoveryUserFragment\n  }\n  likesCount\n  commentsCount\n  publishedAt\n}"

    /**
     * The indices 0 to 6 are shared by invoke and marshaller, and the nullable flag is true only
     * for photo.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forObject("photo", "photo", null, true, null),
      ResponseField.forObject("discoveryUser", "discoveryUser", null, false, null),
      ResponseField.forInt("likesCount", "likesCount", null, false, null),
      ResponseField.forInt("commentsCount", "commentsCount", null, false, null),
      ResponseField.forCustomType("publishedAt", "publishedAt", null, false, CustomType.DATETIME,
          null)
    )

    /**
     * Every field except photo is asserted with !!, so a null or absent value such as likesCount
     * throws instead of building a partial object. A missing photo simply becomes null.
     */
    operator fun invoke(reader: ResponseReader): FeedPostFragment {
      return FeedPostFragment(
        __typename = reader.readString(FIELDS[0])!!,
        id = reader.readString(FIELDS[1])!!,
        photo = reader.readObject<Photo>(FIELDS[2]) { reader -> Photo(reader) },
        discoveryUser = reader.readObject<DiscoveryUser>(FIELDS[3]) { reader ->
          DiscoveryUser(reader) }!!,
        likesCount = reader.readInt(FIELDS[4])!!,
        commentsCount = reader.readInt(FIELDS[5])!!,
        publishedAt = reader.readCustomType<DateTime>(FIELDS[6] as
            ResponseField.CustomTypeField)!!
      )
    }

    /**
     * Mapper adapts invoke to Apollo's ResponseFieldMapper interface, and each call returns a new
     * wrapper that delegates map to invoke.
     */
    fun Mapper(): ResponseFieldMapper<FeedPostFragment> {
      return object : ResponseFieldMapper<FeedPostFragment> {
        override fun map(reader: ResponseReader): FeedPostFragment = invoke(reader)
      }
    }
  }
}
