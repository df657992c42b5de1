/*
 * Shows the signed-in user's friends as a paged list. onCreate sets up the toolbar and
 * RecyclerView, attaches the adapter, registers a load-more callback and requests page 0. Each
 * page is fetched in a coroutine on the main dispatcher. Page 0 replaces the list and later pages
 * are appended, with the adapter's lazyLoader supplying the next page number. The progress bar
 * stays visible while a fetch runs.
 */
package com.fenranex.ghanadating.views.friends.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.views.friends.list.adapter.FriendsListAdapter

import kotlinx.android.synthetic.main.activity_friends.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FriendsListActivity : BaseActivity() {

    /**
     * This is first read in onCreate after setContentView, so recyclerView is already inflated
     * when the adapter is built.
     */
    private val adapter by lazy {
        FriendsListAdapter(this, recyclerView)
    }

    private fun loadFriends(page: Int) {
        progressBar.visibility = View.VISIBLE
        GlobalScope.launch(Dispatchers.Main) {
            val friends = try {
                // If the fetch fails, the spinner is hidden, the exception's message is shown as a
                // toast and the current rows are left as they are.
                backendManager.backend().discoveryUser.friends(page)
            } catch (ex: Exception) {
                progressBar.visibility = View.GONE
                Toast.makeText(this@FriendsListActivity, ex.localizedMessage ?: ex.toString(), Toast.LENGTH_SHORT).show()
                return@launch
            }
            try {
                val items = friends.map {
                    FriendsListAdapter.FriendItem(it)
                }

                // Page 0 replaces whatever is shown, so a fresh load does not duplicate rows; any
                // other page is appended to the end.
                if (page == 0) {
                    adapter.updateDataSet(items)
                } else {
                    adapter.addItems(items)
                }

                progressBar.visibility = View.GONE
                // The hint only appears for an empty first page. An empty later page keeps the
                // existing rows and hides the hint.
                if (friends.isEmpty() && page == 0) {
                    welcome_text_view.text = getString(R.string.you_do_not_have_matches_yet)
                    welcome_text_view.visibility = View.VISIBLE
                } else {
                    welcome_text_view.visibility = View.INVISIBLE
                }
            } catch (ex: java.lang.Exception) {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friends)

        setBackArrow(toolbar)
        toolbar.title = getString(R.string.friends)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // The adapter calls this when more rows are needed, and the next page number comes from
        // the same lazy loader.
        adapter.lazyLoader.setOnLoadMoreListener {
            loadNextPage()
        }

        loadFriends(0)
    }

    private fun loadNextPage() {
        val page = adapter.lazyLoader.nextPage
        loadFriends(page)
    }

    companion object {
        /**
         * This takes a BaseActivity, so it can only be started from one of the app's own
         * activities.
         */
        fun open(context: BaseActivity) {
            val intent = Intent(context, FriendsListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
