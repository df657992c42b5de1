/*
 * Converts a GraphQL Message selection between Apollo's response reader and writer and an
 * immutable Kotlin value, including nested photo and video objects that each carry a named
 * fragment. Reading goes through the companion Mapper, which pulls each field from the
 * ResponseReader by its position in RESPONSE_FIELDS. Writing goes through marshaller, which emits
 * the same fields in the same order. Photo and Video read their own __typename and then pass the
 * same reader to their Fragments wrapper, which hands off to PhotoFragment or VideoFragment.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.type.CustomType
import org.joda.time.DateTime

/**
 * Properties follow RESPONSE_FIELDS order. The nullable ones (body, photo, video) match the fields
 * declared optional, so an absent value there becomes null instead of failing.
 */
data class MessageFragment(
  val __typename: String = "Message",
  val id: String,
  val conversationId: String,
  val body: String?,
  val photo: Photo?,
  val type: String,
  val userId: String,
  val video: Video?,
  val createdAt: DateTime,
  val updatedAt: DateTime
) : GraphqlFragment {
  /**
   * Each write uses the descriptor at the same index the Mapper reads from, so adding or
   * reordering a field means changing both places together.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.conversationId)
      writer.writeString(RESPONSE_FIELDS[3], this.body)
      // A null photo makes the safe call pass null, so the writer gets a null object for this
      // optional field.
      writer.writeObject(RESPONSE_FIELDS[4], this.photo?.marshaller())
      writer.writeString(RESPONSE_FIELDS[5], this.type)
      writer.writeString(RESPONSE_FIELDS[6], this.userId)
      writer.writeObject(RESPONSE_FIELDS[7], this.video?.marshaller())
      // The cast holds because indices 8 and 9 are built with forCustomType. The DateTime values
      // are handed to the writer under the DATETIME custom type.
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this.createdAt)
      writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, this.updatedAt)
    }

  data class Photo(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    /**
     * Writes the typename first and then marshals the fragment content into the same writer. The
     * fragment's fields therefore sit alongside __typename instead of one level deeper.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        this.fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reads __typename, then passes the same reader to Fragments, which reads PhotoFragment's
       * fields from the same object. The !! throws if __typename comes back null.
       */
      fun Mapper(): ResponseFieldMapper<Photo> = ResponseFieldMapper { reader ->
          Photo(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
        }

      operator fun invoke(reader: ResponseReader): Photo =
          Mapper().map(reader)
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(this.photoFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The fragment read is keyed on the __typename field. The !! turns a null result into a
         * NullPointerException, so every photo object must yield a PhotoFragment.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader.readFragment<PhotoFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
              PhotoFragment.invoke(fragmentReader)
            }!!)
          }

        operator fun invoke(reader: ResponseReader): Fragments =
            Mapper().map(reader)
      }
    }
  }

  data class Video(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        this.fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Same sequence as Photo's Mapper: the typename first, then the VideoFragment fields read
       * from the same reader.
       */
      fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper { reader ->
          Video(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
        }

      operator fun invoke(reader: ResponseReader): Video =
          Mapper().map(reader)
    }

    data class Fragments(
      val videoFragment: VideoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(this.videoFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader.readFragment<VideoFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
              VideoFragment.invoke(fragmentReader)
            }!!)
          }

        operator fun invoke(reader: ResponseReader): Fragments =
            Mapper().map(reader)
      }
    }
  }

  companion object {
    /**
     * The marshaller and the Mapper both use these entries by position. The boolean argument marks
     * a field optional, and it is true only for body, photo and video.
     */
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("conversationId", "conversationId", null, false, null),
        ResponseField.forString("body", "body", null, true, null),
        ResponseField.forObject("photo", "photo", null, true, null),
        ResponseField.forString("type", "type", null, false, null),
        ResponseField.forString("userId", "userId", null, false, null),
        ResponseField.forObject("video", "video", null, true, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null))

    /**
     * Query text for this fragment. The photo and video selections spread PhotoFragment and
     * VideoFragment, which the nested Fragments classes read.
     */
    val FRAGMENT_DEFINITION: String = "fragment MessageFragment on Message {\n" +
        "  __typename\n" +
        "  id\n" +
        "  conversationId\n" +
        "  body\n" +
        "  photo {\n" +
        "    __typename\n" +
        "    ...PhotoFragment\n" +
        "  }\n" +
        "  type\n" +
        "  userId\n" +
        "  video {\n" +
        "    __typename\n" +
        "    ...VideoFragment\n" +
        "  }\n" +
        "  createdAt\n" +
        "  updatedAt\n" +
        "}"

    /**
     * Required fields are unwrapped with !!, so a response missing id, type, userId or either
     * timestamp throws instead of producing a partial object. Optional fields keep the reader's
     * result, so a message with no photo object leaves photo null.
     */
    fun Mapper(): ResponseFieldMapper<MessageFragment> = ResponseFieldMapper { reader ->
        MessageFragment(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!,
            reader.readString(RESPONSE_FIELDS[2])!!, reader.readString(RESPONSE_FIELDS[3]), reader.readObject<Photo>(RESPONSE_FIELDS[4]) { objectReader ->
            Photo.invoke(objectReader)
          }
            , reader.readString(RESPONSE_FIELDS[5])!!, reader.readString(RESPONSE_FIELDS[6])!!,
            reader.readObject<Video>(RESPONSE_FIELDS[7]) { objectReader ->
            Video.invoke(objectReader)
          }
            , reader.readCustomType<DateTime>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!,
            reader.readCustomType<DateTime>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)!!)
      }

    /**
     * Lets callers write MessageFragment(reader); each call builds a fresh mapper.
     */
    operator fun invoke(reader: ResponseReader): MessageFragment =
        Mapper().map(reader)
  }
}
