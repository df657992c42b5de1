/*
 * Converts a GraphQL response for the PhotoFragment selection into an immutable Kotlin value, and
 * writes that value back out in the same field order. Reading starts at the companion's invoke,
 * which pulls each scalar by its RESPONSE_FIELDS entry and hands the thumbnail and original
 * sub-objects to their own companion readers. Each of those reads __typename, then delegates to a
 * nested Fragments reader that builds an ImageFragment from that same reader. Marshalling follows
 * the same path, with each level writing its own fields before calling its children's marshallers.
 * The index used in every read and write call must match the order of that level's
 * RESPONSE_FIELDS.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PhotoFragment(
  val __typename: String = "Photo",
  val id: String,
  val userId: String?,
  val thumbnail: Thumbnail,
  val original: Original,
  val likesCount: Int
) : GraphqlFragment {
  /**
   * Writes the fields in RESPONSE_FIELDS order. userId may be written as null because its field is
   * the only one declared nullable.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], userId)
      // Each nested object is written through its own marshaller, which writes that object's
      // __typename and then its fragment fields.
      writer.writeObject(RESPONSE_FIELDS[3], thumbnail.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], original.marshaller())
      writer.writeInt(RESPONSE_FIELDS[5], likesCount)
    }
  
  /**
   * Holds the thumbnail sub-selection: its __typename plus the ImageFragment spread, which is
   * wrapped in Fragments.
   */
  data class Thumbnail(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go into the same writer rather than a nested object, mirroring how
        // invoke reads them from the same reader.
        fragments.marshaller().marshal(writer)
      }
    
    data class Fragments(
      val imageFragment: ImageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(imageFragment.marshaller())
        }
      
      companion object {
        /**
         * A single fragment entry keyed on __typename, which readFragment uses to read the spread
         * at the current object level.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
        
        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws NullPointerException if readFragment returns null, so a missing
          // ImageFragment fails the whole parse.
          val imageFragment = reader.readFragment<ImageFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            ImageFragment(fragmentReader)
          }!!
          return Fragments(
            imageFragment = imageFragment
          )
        }
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      
      fun Mapper(): ResponseFieldMapper<Thumbnail> = ResponseFieldMapper { invoke(it) }
      
      operator fun invoke(reader: ResponseReader): Thumbnail {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, so the ImageFragment fields come from the
        // thumbnail object itself, not from a child object.
        val fragments = Fragments(reader)
        return Thumbnail(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }
  
  /**
   * Uses the same reading and writing path as Thumbnail, here applied to the original field.
   */
  data class Original(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    
    data class Fragments(
      val imageFragment: ImageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(imageFragment.marshaller())
        }
      
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
        
        operator fun invoke(reader: ResponseReader): Fragments {
          val imageFragment = reader.readFragment<ImageFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            ImageFragment(fragmentReader)
          }!!
          return Fragments(
            imageFragment = imageFragment
          )
        }
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      
      fun Mapper(): ResponseFieldMapper<Original> = ResponseFieldMapper { invoke(it) }
      
      operator fun invoke(reader: ResponseReader): Original {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Original(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }
  
  companion object {
    /**
     * The order of these entries fixes the indices used by marshaller and invoke. The fourth
     * argument marks nullability and is true only for userId.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("userId", "userId", null, true, null),
      ResponseField.forObject("thumbnail", "thumbnail", null, false, null),
      ResponseField.forObject("original", "original", null, false, null),
      ResponseField.forInt("likesCount", "likesCount", null, false, null)
    )
    
    /**
     * The GraphQL text for this fragment. It spreads ImageFragment inside both thumbnail and
     * original, so any document using it must also contain that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment PhotoFragment on Photo {\n  __typename\n  id\n  userId\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}"
    
    /**
     * Wraps invoke as a ResponseFieldMapper so callers can pass a mapper object instead of calling
     * the constructor-style invoke.
     */
    fun Mapper(): ResponseFieldMapper<PhotoFragment> = ResponseFieldMapper { invoke(it) }
    
    operator fun invoke(reader: ResponseReader): PhotoFragment {
      // Every field except userId is unwrapped with !!. A null __typename, id, thumbnail, original
      // or likesCount therefore throws NullPointerException instead of producing a partial object.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val userId = reader.readString(RESPONSE_FIELDS[2])
      // readObject supplies a reader scoped to the thumbnail object, and that reader is consumed
      // by Thumbnail's invoke.
      val thumbnail = reader.readObject<Thumbnail>(RESPONSE_FIELDS[3]) { objectReader ->
        Thumbnail(objectReader)
      }!!
      val original = reader.readObject<PhotoFragment.Original>(RESPONSE_FIELDS[4]) { objectReader ->
        Original(objectReader)
      }!!
      val likesCount = reader.readInt(RESPONSE_FIELDS[5])!!
      return PhotoFragment(
        __typename = __typename,
        id = id,
        userId = userId,
        thumbnail = thumbnail,
        original = original,
        likesCount = likesCount
      )
    }
  }
}
