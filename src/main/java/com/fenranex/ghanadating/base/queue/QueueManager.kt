/*
 * Process-wide hub that forwards foreground and connectivity changes to the message and
 * conversation queue managers, in that order. Both managers are built lazily on the first event,
 * and each event reaches both of them.
 */
package com.fenranex.ghanadating.base.queue

class QueueManager {

    companion object {
        /**
         * Lazy singleton, created on the first access to instance.
         */
        private val instanceHolder = lazy { QueueManager() }
        val instance by instanceHolder
    }

    private val messageQueueManager = lazy { MessageQueueManager() }
    private val conversationQueueManager = lazy { ConversationQueueManager() }

    private fun getConversationQueueManager() = conversationQueueManager.value

    private fun getMessageQueueManager() = messageQueueManager.value

    fun foregroundListener(isForeground: Boolean) {
        getMessageQueueManager().foregroundListener(isForeground)
        getConversationQueueManager().foregroundListener(isForeground)
    }

    fun internetConnectionListener(isConnected: Boolean) {
        getMessageQueueManager().internetConnectionListener(isConnected)
        getConversationQueueManager().internetConnectionListener(isConnected)
    }

    /**
     * Contract that each queue manager implements to receive the two events forwarded above.
     */
    interface QueueManagerInterface {
        fun foregroundListener(isForeground: Boolean)
        fun internetConnectionListener(isConnected: Boolean)
    }


}
