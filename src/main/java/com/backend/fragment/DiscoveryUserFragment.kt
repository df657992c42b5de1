/*
 * Converts a DiscoveryUser object in a GraphQL response to an immutable Kotlin value and back,
 * using Apollo's ResponseReader and ResponseWriter. The companion's FIELDS array is the schema
 * that both directions share: invoke(reader) reads each entry by index, and marshaller() writes
 * the same indices. Index and field type must therefore stay aligned in all three places. The
 * nested profilePhoto and location objects read only their __typename themselves and hand the rest
 * to PhotoFragment and LocationFragment through a Fragments wrapper. Required values are forced
 * with !!, so a null required value makes reading throw NullPointerException.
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

/**
 * Each property matches one FIELDS entry, and a property is nullable exactly where its entry is
 * declared optional (the fourth argument is true).
 */
data class DiscoveryUserFragment(
	val __typename: String = "DiscoveryUser",
	val profilePhoto: ProfilePhoto,
	val location: Location?,
	val userId: String,
	val userInfoId: String,
	val displayName: String?,
	val age: Int?,
	val profilePhotosCount: Int,
	val children: Boolean,
	val lastActiveAt: DateTime,
	val occupation: String?,
	val maritalStatus: String?,
	val lookingForRelationship: String?,
	val education: String?,
	val followersCount: Int,
	val online: Boolean
) : GraphqlFragment {
	/**
	 * Writes the properties in the same index order that invoke reads them, so a round trip
	 * through the writer and reader gives back an equal instance.
	 */
	override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
		writer.writeString(FIELDS[0], __typename)
		writer.writeObject(FIELDS[1], profilePhoto.marshaller())
		// When location is null, a null marshaller is passed, so the field is written as an absent
		// value; FIELDS[2] is the optional object entry that allows this.
		writer.writeObject(FIELDS[2], location?.marshaller())
		writer.writeString(FIELDS[3], userId)
		writer.writeString(FIELDS[4], userInfoId)
		writer.writeString(FIELDS[5], displayName)
		writer.writeInt(FIELDS[6], age)
		writer.writeInt(FIELDS[7], profilePhotosCount)
		writer.writeBoolean(FIELDS[8], children)
		// The cast succeeds only because entry 9 is built with forCustomType; reordering FIELDS
		// without updating the indices would throw ClassCastException here and in invoke.
		writer.writeCustom(FIELDS[9] as ResponseField.CustomTypeField, lastActiveAt)
		writer.writeString(FIELDS[10], occupation)
		writer.writeString(FIELDS[11], maritalStatus)
		writer.writeString(FIELDS[12], lookingForRelationship)
		writer.writeString(FIELDS[13], education)
		writer.writeInt(FIELDS[14], followersCount)
		writer.writeBoolean(FIELDS[15], online)
	}

	companion object {
		/**
		 * The text spreads PhotoFragment and LocationFragment, so any operation document using
		 * this fragment must also contain those two definitions, as GraphQL requires.
		 */
		val FRAGMENT_DEFINITION: String =
            "fragment DiscoveryUserFragment on DiscoveryUser {\n"+
                "  __typename\n"+
                "  profilePhoto {\n"+
                "    __typename\n"+
                "    ...PhotoFragment\n"+
                "  }\n"+
                "  location {\n"+
                "    __typename\n"+
                "    ...LocationFragment\n"+
                "  }\n"+
                "  userId\n"+
                "  userInfoId\n"+
                "  displayName\n"+
                "  age\n"+
                "  profilePhotosCount\n"+
                "  children\n"+
                "  lastActiveAt\n"+
                "  occupation\n"+
                "  maritalStatus\n"+
                "  lookingForRelationship\n"+
                "  education\n"+
                "  followersCount\n"+
                "  online\n"+
                "}"

        /**
         * Array position is the key used by marshaller and invoke. Each entry takes response name,
         * field name, arguments, optional flag and conditions, in that order; for example,
         * location has optional set to true, which is why its read result may stay null.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
                "__typename", "__typename", null, false, null
            ),
			ResponseField.forObject(
                "profilePhoto", "profilePhoto", null, false, null
            ),
			ResponseField.forObject(
                "location", "location", null, true, null
            ),
			ResponseField.forString(
                "userId", "userId", null, false, null
            ),
			ResponseField.forString(
                "userInfoId", "userInfoId", null, false, null
            ),
			ResponseField.forString(
                "displayName", "displayName", null, true, null
            ),
			ResponseField.forInt(
                "age", "age", null, true, null
            ),
			ResponseField.forInt(
                "profilePhotosCount", "profilePhotosCount", null, false, null
            ),
			ResponseField.forBoolean(
                "children", "children", null, false, null
            ),
			ResponseField.forCustomType(
                "lastActiveAt", "lastActiveAt", null, false, CustomType.DATETIME, null
            ),
			ResponseField.forString(
                "occupation", "occupation", null, true, null
            ),
			ResponseField.forString(
                "maritalStatus", "maritalStatus", null, true, null
            ),
			ResponseField.forString(
                "lookingForRelationship", "lookingForRelationship", null, true, null
            ),
			ResponseField.forString(
                "education", "education", null, true, null
            ),
			ResponseField.forInt("followersCount", "followersCount", null, false, null),
			ResponseField.forBoolean("online", "online", null, false, null)
		)

		/**
		 * Gives Apollo a factory that builds this fragment from a reader by delegating to invoke.
		 */
		fun Mapper(): ResponseFieldMapper<DiscoveryUserFragment> = ResponseFieldMapper.invoke {
			DiscoveryUserFragment(it)
		}

		/**
		 * Required entries are unwrapped with !!: if userId comes back null, readString returns
		 * null and construction fails with NullPointerException rather than producing a partial
		 * object. In the nested lambdas, the inner reader parameter shadows the outer one and
		 * points at the nested object.
		 */
		operator fun invoke(reader: ResponseReader): DiscoveryUserFragment {
			return DiscoveryUserFragment(
                __typename = reader.readString(FIELDS[0])!!,
                profilePhoto = reader.readObject(FIELDS[1]){ reader -> ProfilePhoto.Companion.invoke(reader) }!!,
                location = reader.readObject(FIELDS[2]){ reader -> Location.Companion.invoke(reader) },
                userId = reader.readString(FIELDS[3])!!,
                userInfoId = reader.readString(FIELDS[4])!!,
                displayName = reader.readString(FIELDS[5]),
                age = reader.readInt(FIELDS[6]),
                profilePhotosCount = reader.readInt(FIELDS[7])!!,
                children = reader.readBoolean(FIELDS[8])!!,
                lastActiveAt = reader.readCustomType<DateTime>(FIELDS[9] as ResponseField.CustomTypeField)!!,
                occupation = reader.readString(FIELDS[10]),
                maritalStatus = reader.readString(FIELDS[11]),
                lookingForRelationship = reader.readString(FIELDS[12]),
                education = reader.readString(FIELDS[13]),
                followersCount = reader.readInt(FIELDS[14])!!,
                online = reader.readBoolean(FIELDS[15])!!
            )
		}
	}

	/**
	 * The photo carries no data fields of its own; everything besides __typename comes from the
	 * PhotoFragment held in fragments.
	 */
	data class ProfilePhoto(
		val __typename: String = "Photo",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(FIELDS[0], __typename)
			// The fragment writes into the same writer, so PhotoFragment's fields end up flat
			// inside the profilePhoto object next to __typename.
			fragments.marshaller().marshal(writer)
		}

		companion object {
			/**
			 * Only index 0 is read or written by this class.
			 */
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString(
                    "__typename", "__typename", null, false, null
                ),
				ResponseField.forString(
                    "__typename", "__typename", null, false, null
                )
			)

			fun Mapper(): ResponseFieldMapper<DiscoveryUserFragment.ProfilePhoto> =
				ResponseFieldMapper.invoke { DiscoveryUserFragment.ProfilePhoto(it) }

			/**
			 * The same reader is handed to Fragments, so PhotoFragment reads from the very object
			 * whose __typename was just read.
			 */
			operator fun invoke(reader: ResponseReader): DiscoveryUserFragment.ProfilePhoto {
				return DiscoveryUserFragment.ProfilePhoto(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = DiscoveryUserFragment.ProfilePhoto.Fragments.Companion.invoke(reader)
                )
			}
		}

		data class Fragments(
			val photoFragment: PhotoFragment
		) {
			/**
			 * writeFragment merges the PhotoFragment's output into the enclosing object instead of
			 * nesting it under a key.
			 */
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
				writer.writeFragment(photoFragment.marshaller()) }

			companion object {
				/**
				 * readFragment uses this forFragment entry to hand the current object's reader to
				 * the fragment's own parser.
				 */
				private val FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment(
                        "__typename", "__typename", null
                    )
				)

				fun Mapper(): ResponseFieldMapper<DiscoveryUserFragment.ProfilePhoto.Fragments> =
					ResponseFieldMapper.invoke { DiscoveryUserFragment.ProfilePhoto.Fragments(it) }

				/**
				 * The result is forced with !!, so a null fragment result throws instead of
				 * yielding a photo without data.
				 */
				operator fun invoke(reader: ResponseReader): DiscoveryUserFragment.ProfilePhoto.Fragments {
					return DiscoveryUserFragment.ProfilePhoto.Fragments(
						photoFragment = reader.readFragment<PhotoFragment>(FIELDS[0]
						) { reader -> PhotoFragment.Companion.invoke(reader) }!!)
				}
			}
		}
	}

	/**
	 * Mirrors ProfilePhoto, with LocationFragment supplying every field except __typename.
	 */
	data class Location(
		val __typename: String = "Location",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(FIELDS[0], __typename)
			// Like the photo, the location fields are written flat into this object by the
			// fragment's marshaller.
			fragments.marshaller().marshal(writer)
		}

		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString(
                    "__typename", "__typename", null, false, null
                ),
				ResponseField.forString(
                    "__typename", "__typename", null,
                    false, null
                )
			)

			fun Mapper(): ResponseFieldMapper<DiscoveryUserFragment.Location> =
				ResponseFieldMapper.invoke { DiscoveryUserFragment.Location(it) }

			/**
			 * This is reached only when the parent's readObject finds a non-null location; a null
			 * location never gets here.
			 */
			operator fun invoke(reader: ResponseReader): DiscoveryUserFragment.Location {
				return DiscoveryUserFragment.Location(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = DiscoveryUserFragment.Location.Fragments.Companion.invoke(reader)
                )
			}
		}

		data class Fragments(
			val locationFragment: LocationFragment
		) {
			/**
			 * Merges the LocationFragment's fields into the enclosing location object.
			 */
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
				writer.writeFragment(locationFragment.marshaller()) }

			companion object {
				private val FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment(
                        "__typename",
                        "__typename", null
                    )
				)

				fun Mapper(): ResponseFieldMapper<DiscoveryUserFragment.Location.Fragments> =
					ResponseFieldMapper.invoke { DiscoveryUserFragment.Location.Fragments(it) }

				/**
				 * Reads the LocationFragment from the location object's reader, and !! turns a
				 * null result into a NullPointerException.
				 */
				operator fun invoke(reader: ResponseReader): DiscoveryUserFragment.Location.Fragments {
					return DiscoveryUserFragment.Location.Fragments(
						locationFragment = reader.readFragment<LocationFragment>(FIELDS[0]
						) { reader -> LocationFragment.Companion.invoke(reader) }!!)
				}
			}
		}
	}
}
