/*
 * Converts one GraphQL Conversation fragment between Apollo's ResponseReader/ResponseWriter and an
 * immutable Kotlin data class. The companion invoke reads each field through its descriptor in
 * FIELDS, and hands the partner and lastMessage objects to Partner and LastMessage. Those two read
 * their typename and then build a Fragments wrapper that holds DiscoveryUserFragment or
 * MessageFragment. marshaller() runs the same path in reverse, writing each property against the
 * same FIELDS index it was read from. The order of FIELDS therefore ties reading and writing
 * together.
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
 * Both __typename defaults are only used when a caller builds an instance by hand, because invoke
 * always passes the value it read.
 */
data class ConversationFragment(
    val __typename: String = "Conversation",
    val id: String,
    val portalId: String,
    val partner: Partner,
    val lastMessage: LastMessage?,
    val unreadMessagesCount: Int,
    val favorite: Boolean,
    val blocked: Boolean,
    val lastMessageCreatedAt: DateTime?,
    val createdAt: DateTime,
    val updatedAt: DateTime
) : GraphqlFragment {
    /**
     * Each property is written against the descriptor at the same index invoke uses to read it.
     * The two nullable properties, lastMessage and lastMessageCreatedAt, are passed on as null
     * when absent.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], id)
            writer.writeString(FIELDS[2], portalId)
            writer.writeObject(FIELDS[3], partner.marshaller())
            writer.writeObject(FIELDS[4], lastMessage?.marshaller())
            writer.writeInt(FIELDS[5], unreadMessagesCount)
            writer.writeBoolean(FIELDS[6], favorite)
            writer.writeBoolean(FIELDS[7], blocked)
            // The casts are needed because FIELDS is typed as plain ResponseField. They succeed
            // only while indices 8 to 10 stay forCustomType entries.
            writer.writeCustom(FIELDS[8] as ResponseField.CustomTypeField, lastMessageCreatedAt)
            writer.writeCustom(FIELDS[9] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(FIELDS[10] as ResponseField.CustomTypeField, updatedAt)
        }
    }

    /**
     * Wraps the partner object. Its own fields come only from the spread DiscoveryUserFragment,
     * which sits inside fragments.
     */
    data class Partner(
        val __typename: String = "DiscoveryUser",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], __typename)
                // The fragment's fields go into the same writer instead of a nested object,
                // because the spread fragment's fields belong to the partner object itself.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val discoveryUserFragment: DiscoveryUserFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(discoveryUserFragment.marshaller())
                }
            }

            companion object {
                /**
                 * A fragment descriptor with no conditions, so readFragment is attempted for every
                 * partner object.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { reader ->
                        invoke(reader)
                    }

                /**
                 * Reads from the partner object's reader, the same reader Partner.invoke used for
                 * __typename.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(
                        discoveryUserFragment = reader.readFragment(FIELDS[0]) { reader: ResponseReader ->
                            DiscoveryUserFragment(reader)
                        }!!
                    )
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Partner> =
                ResponseFieldMapper.invoke { reader ->
                    invoke(reader)
                }

            /**
             * __typename is read first. Fragments then reads from the same reader, so both come
             * from one partner object.
             */
            operator fun invoke(reader: ResponseReader): Partner =
                Partner(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
        }
    }

    /**
     * Has the same shape as Partner, with MessageFragment as the spread fragment. It is only built
     * when the response's lastMessage is non-null.
     */
    data class LastMessage(
        val __typename: String = "Message",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], __typename)
                // Writes the MessageFragment fields flat into the lastMessage object, the same way
                // Partner does.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val messageFragment: MessageFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(messageFragment.marshaller())
                }
            }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { reader ->
                        invoke(reader)
                    }

                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(
                        messageFragment = reader.readFragment(FIELDS[0]) { reader: ResponseReader ->
                            MessageFragment(reader)
                        }!!
                    )
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<LastMessage> =
                ResponseFieldMapper.invoke { reader ->
                    invoke(reader)
                }

            /**
             * Reads __typename and then the fragment from the single reader for the lastMessage
             * object.
             */
            operator fun invoke(reader: ResponseReader): LastMessage =
                LastMessage(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
        }
    }

    companion object {
        /**
         * The index of each entry is used directly by marshaller and invoke, so inserting or
         * reordering entries shifts every later field. Only lastMessage (4) and
         * lastMessageCreatedAt (8) are flagged nullable, which matches the two reads in invoke
         * that have no !!.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("portalId", "portalId", null, false, null),
            ResponseField.forObject("partner", "partner", null, false, null),
            ResponseField.forObject("lastMessage", "lastMessage", null, true, null),
            ResponseField.forInt("unreadMessagesCount", "unreadMessagesCount", null, false, null),
            ResponseField.forBoolean("favorite", "favorite", null, false, null),
            ResponseField.forBoolean("blocked", "blocked", null, false, null),
            ResponseField.forCustomType(
                "lastMessageCreatedAt",
                "lastMessageCreatedAt",
                null,
                true,
                CustomType.DATETIME,
                null
            ),
            ResponseField.forCustomType(
                "createdAt",
                "createdAt",
                null,
                false,
                CustomType.DATETIME,
                null
            ),
            ResponseField.forCustomType(
                "updatedAt",
                "updatedAt",
                null,
                false,
                CustomType.DATETIME,
                null
            )
        )

        /**
         * Its selections mirror FIELDS. Adding a field means changing this text, FIELDS, the
         * constructor, marshaller and invoke together.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment ConversationFragment on Conversation {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  portalId\n" +
                    "  partner {\n" +
                    "    __typename\n" +
                    "    ...DiscoveryUserFragment\n" +
                    "  }\n" +
                    "  lastMessage {\n" +
                    "    __typename\n" +
                    "    ...MessageFragment\n" +
                    "  }\n" +
                    "  unreadMessagesCount\n" +
                    "  favorite\n" +
                    "  blocked\n" +
                    "  lastMessageCreatedAt\n" +
                    "  createdAt\n" +
                    "  updatedAt\n" +
                    "}"

        /**
         * Wraps invoke for Apollo APIs that take a ResponseFieldMapper instead of calling invoke
         * directly.
         */
        fun Mapper(): ResponseFieldMapper<ConversationFragment> =
            ResponseFieldMapper.invoke { reader ->
                invoke(reader)
            }

        /**
         * For a response whose lastMessage and lastMessageCreatedAt are null, those two properties
         * become null. A null createdAt or id throws a NullPointerException at its !!.
         */
        operator fun invoke(reader: ResponseReader): ConversationFragment =
            ConversationFragment(
                __typename = reader.readString(FIELDS[0])!!,
                id = reader.readString(FIELDS[1])!!,
                portalId = reader.readString(FIELDS[2])!!,
                partner = reader.readObject(FIELDS[3]) { reader: ResponseReader ->
                    Partner(reader)
                }!!,
                lastMessage = reader.readObject(FIELDS[4]) { reader: ResponseReader ->
                    LastMessage(reader)
                },
                unreadMessagesCount = reader.readInt(FIELDS[5])!!,
                favorite = reader.readBoolean(FIELDS[6])!!,
                blocked = reader.readBoolean(FIELDS[7])!!,
                lastMessageCreatedAt = reader.readCustomType<DateTime>(FIELDS[8] as ResponseField.CustomTypeField),
                createdAt = reader.readCustomType<DateTime>(FIELDS[9] as ResponseField.CustomTypeField)!!,
                updatedAt = reader.readCustomType<DateTime>(FIELDS[10] as ResponseField.CustomTypeField)!!
            )
    }
}
