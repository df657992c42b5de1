/*
 * Turns the response data of the `AppFragment` GraphQL fragment into typed Kotlin objects and
 * writes those objects back out. Reading starts at `AppFragment.invoke(reader)`, which reads the
 * scalar fields and then passes `defaultPortal` and each `portalsList` item to the nested `invoke`
 * functions. Each nested `invoke` reads `__typename` and then hands the same reader to its
 * `Fragments`, which reads `PortalFragment`. The `marshaller` functions walk the same tree and
 * write through a `ResponseWriter`. Reading and writing both pick fields by index into
 * `RESPONSE_FIELDS`, so each array has to stay in step with those indices.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class AppFragment(
  val __typename: String = "App",
  val id: String,
  val androidIdentifier: String,
  val defaultPortal: DefaultPortal,
  val portalsList: List<PortalsList>
) : GraphqlFragment {
  /**
   * Writes the fields in the same index order that `invoke` reads them, and hands each nested
   * portal to that portal's own marshaller.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], androidIdentifier)
    writer.writeObject(RESPONSE_FIELDS[3], defaultPortal.marshaller())
    // Each list element is written as an object through its own marshaller, so a list of two
    // portals gives two object entries.
    writer.writeList(RESPONSE_FIELDS[4], portalsList) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }

  data class DefaultPortal(
    val __typename: String = "Portal",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer as `__typename` rather than into a nested
      // object, matching the way `...PortalFragment` is spread inside the selection.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val portalFragment: PortalFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(portalFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Wraps `invoke` so that callers expecting a `ResponseFieldMapper` can build `Fragments`
         * from a reader.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The `!!` throws if the reader returns no fragment data, so one portal without
          // `PortalFragment` fields makes the whole parse fail.
          val portalFragment = reader.readFragment<PortalFragment>(RESPONSE_FIELDS[0]) {
            PortalFragment(it)
          }!!
          return Fragments(
            portalFragment = portalFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<DefaultPortal> = ResponseFieldMapper.invoke {
        DefaultPortal(it)
      }

      /**
       * Reads `__typename` first and then gives the same reader to `Fragments`, so the fragment
       * fields are read at the same object level.
       */
      operator fun invoke(reader: ResponseReader): DefaultPortal {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return DefaultPortal(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Has the same shape and read/write logic as `DefaultPortal`, but is used once for each element
   * of `portalsList`.
   */
  data class PortalsList(
    val __typename: String = "Portal",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val portalFragment: PortalFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(portalFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        /**
         * Parses `PortalFragment` from the reader of one list element, and fails through `!!` just
         * as `DefaultPortal.Fragments` does.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val portalFragment = reader.readFragment<PortalFragment>(RESPONSE_FIELDS[0]) {
            PortalFragment(it)
          }!!
          return Fragments(
            portalFragment = portalFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<PortalsList> = ResponseFieldMapper.invoke {
        PortalsList(it)
      }

      operator fun invoke(reader: ResponseReader): PortalsList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PortalsList(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * The index of each entry is what the marshaller and `invoke` use, for example index 3 for
     * `defaultPortal` and index 4 for `portalsList`. Reordering this array without changing those
     * indices would swap fields.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("androidIdentifier", "androidIdentifier", null, false, null),
      ResponseField.forObject("defaultPortal", "defaultPortal", null, false, null),
      ResponseField.forList("portalsList", "portalsList", null, false, null)
    )

    /**
     * Under GraphQL rules, the `...PortalFragment` spreads mean any document that uses this text
     * must also contain the `PortalFragment` definition.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment AppFragment on App {
          |  __typename
          |  id
          |  androidIdentifier
          |  defaultPortal {
          |    __typename
          |    ...PortalFragment
          |  }
          |  portalsList {
          |    __typename
          |    ...PortalFragment
          |  }
          |}""".trimMargin()

    fun Mapper(): ResponseFieldMapper<AppFragment> = ResponseFieldMapper.invoke {
      AppFragment(it)
    }

    /**
     * All five fields are required, and each `!!` throws if the reader returns null for its field.
     */
    operator fun invoke(reader: ResponseReader): AppFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val androidIdentifier = reader.readString(RESPONSE_FIELDS[2])!!
      val defaultPortal = reader.readObject<DefaultPortal>(RESPONSE_FIELDS[3]) {
        DefaultPortal(it)
      }!!
      // The first `!!` rejects a missing list. `map { it!! }` then rejects any null element, so a
      // three-item list with one null throws instead of giving two portals.
      val portalsList = reader.readList<PortalsList>(RESPONSE_FIELDS[4]) {
        it.readObject<PortalsList> {
          PortalsList(it)
        }
      }!!.map { it!! }
      return AppFragment(
        __typename = __typename,
        id = id,
        androidIdentifier = androidIdentifier,
        defaultPortal = defaultPortal,
        portalsList = portalsList
      )
    }
  }
}
