/*
 * Shows a settings screen with two legal entries and opens a web page for whichever entry the user
 * taps. onCreate connects a SettingsAdapter to the RecyclerView, attaches the click listener and
 * shows a progress bar. For a logged-in user it then requests the UserInfo asynchronously, and
 * only a successful fetch fills the list and hides the progress bar. Option ids 1400 and 1401 tie
 * the items built in load to the branches of the click listener.
 */
package com.fenranex.ghanadating.views.user.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

class LegalSettingsActivity : BaseActivity() {

    lateinit var userInfo: UserInfo
    lateinit var settingsAdapter: SettingsAdapter

    companion object {
        fun open(context: BaseActivity) {
            context.startActivity(Intent(context, LegalSettingsActivity::class.java))
        }
    }

    /**
     * Ids not matched by the when are ignored, so each id here must equal one passed to
     * SettingsItem in load.
     */
    val onItemClickListener: SettingsAdapter.OnItemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(optionId: Int, viewHolder: SettingsOptionViewHolder) {
            when (optionId) {
                1400 -> openUrl("https://app.example/web/rules/terms")
                1401 -> openUrl("https://app.example/web/rules/policies")
            }
        }
    }

    /**
     * A generic view intent lets the system pick whichever app handles the parsed URI.
     */
    private fun openUrl(url: String) = try {
        val viewIntent = Intent("android.intent.action.VIEW")
        viewIntent.data = Uri.parse(url)
        startActivity(viewIntent)
    } catch (e: Exception) {
    }

    /**
     * Builds a new list on every call and passes it to the adapter through updateDataSet, so
     * calling it again replaces rather than appends.
     */
    fun load() {
        val items = mutableListOf<SettingsItem>()
        items.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                1400,
                getString(R.string.terms_of_service)
            )
        )
        items.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                1401,
                getString(R.string.privacy_policy)
            )
        )
        settingsAdapter.updateDataSet(items)
        hideIndeterminateProgressBar()
    }

    /**
     * Runs as the getUserInfo callback. It does nothing when the exception is non-null; on success
     * it stores the fetched value before load builds the list.
     */
    private fun onUserInfoFetched(
        activity: LegalSettingsActivity,
        user: UserInfo?,
        e: ParseException?
    ) {
        if (e == null) {
            this.userInfo = user!!
            this.load()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_settings)

        setSupportActionBar(findViewById(R.id.toolbar))
        setBackArrow(findViewById(R.id.toolbar))

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        settingsAdapter = SettingsAdapter(this, findViewById(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = settingsAdapter
        settingsAdapter.setOnItemClickListener(onItemClickListener)

        showIndeterminateProgressBar()
        if (User.isLogged()) {
            // Captures the activity so the callback lambda can pass it on to onUserInfoFetched.
            val parentActiviy = this
            User.getLoggedUser()?.let {
                it.getUserInfo { t, e -> onUserInfoFetched(parentActiviy, t, e) }
            }
        }
    }
}
