package com.fenranex.ghanadating.views.user.blocked.users

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.LinearLazyLoader
import com.fenranex.ghanadating.models.Blocked
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseQuery
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The users the logged-in user has blocked, newest first, paged as the list scrolls. Each row can
 * unblock its user.
 */
class BlockedUsersListActivity : BaseActivity() {

    private var adapter: BlockedUsersListAdapter? = null
    private var welcomeTextView: TextView? = null
    private var userInfo: UserInfo? = null

    companion object {
        private const val PAGE_SIZE = 20

        /**
         * The Blocked field that points at the UserInfo of the user who blocks.
         */
        private const val FIELD_USER_INFO = "userInfo"

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, BlockedUsersListActivity::class.java))
        }
    }

    /**
     * Needs userInfo; the blocked user's UserInfo, User and profile photo come with each row.
     */
    private fun loadPage(page: Int) {
        ParseQuery.getQuery(Blocked::class.java)
                .whereEqualTo(FIELD_USER_INFO, userInfo)
                .include(Blocked.FIELD_TARGET_USER_INFO + "." + UserInfo.FIELD_USER + "." + User.FIELD_PROFILE_PHOTO)
                .orderByDescending("createdAt")
                .setLimit(PAGE_SIZE)
                .setSkip(page * PAGE_SIZE)
                .findInBackground(FindCallback<Blocked> { list, e -> onBlockedLoaded(page, list, e) })
    }

    /**
     * Page 0 replaces the rows and decides the empty text; later pages append. An error changes
     * nothing but the progress bar.
     */
    private fun onBlockedLoaded(page: Int, list: List<Blocked>?, e: ParseException?) {
        hideIndeterminateProgressBar()
        if (e != null) {
            return
        }
        val blocked = list ?: emptyList()
        if (page == 0) {
            adapter!!.updateDataSet(blocked)
            welcomeTextView!!.visibility = if (blocked.isEmpty()) View.VISIBLE else View.GONE
        } else {
            adapter!!.addItems(blocked)
        }
    }

    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener {
        loadPage(adapter!!.lazyLoader.nextPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_users_list)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))

        welcomeTextView = findViewById(R.id.welcome_text_view)
        welcomeTextView!!.setText(R.string.you_do_not_have_blocked_users)
        welcomeTextView!!.visibility = View.GONE

        val recyclerView = findViewById<RecyclerView>(R.id.blocked_users_list_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = BlockedUsersListAdapter(this, recyclerView, welcomeTextView!!)
        adapter!!.lazyLoader.setOnLoadMoreListener(loadMoreListener)
        recyclerView.adapter = adapter

        // Without a logged-in user there is nobody whose blocks could be listed.
        if (User.isLogged()) {
            showIndeterminateProgressBar()
            addDisposable(User.getLoggedUser()!!.getUserInfoAsync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        userInfo = it
                        loadPage(0)
                    }, {
                        hideIndeterminateProgressBar()
                    }))
        }
    }
}
