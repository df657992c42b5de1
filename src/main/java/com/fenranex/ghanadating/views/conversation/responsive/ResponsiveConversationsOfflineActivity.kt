/*
 * Shows the offline screen for responsive conversations by inflating its layout on top of the
 * shared BaseActivity setup.
 */
package com.fenranex.ghanadating.views.conversation.responsive

import android.os.Bundle
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity

class ResponsiveConversationsOfflineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_responsive_conversations_offline)
    }
}
