package com.fenranex.ghanadating.views.conversation.find

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.views.conversation.list.normal.ConversationsNormalListAdapter
import com.fenranex.ghanadating.views.conversation.list.normal.ConversationsNormalListItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_find_conversation.*

class FindConversationActivity : BaseActivity() {

    companion object {
        /**
         * Open a FindConversationActivity
         *
         * @param context the context of the last Activity
         */
        fun open(context: BaseActivity) {
            context.open(FindConversationActivity::class.java)
        }
    }

    private lateinit var searchView : SearchView
    private lateinit var adapter : ConversationsNormalListAdapter
    private val conversations = mutableListOf<RoomConversation>()

    /**
     * Searches conversations whose title contains the [query] sent as a parameter
     * and updates the adapter to reflect the result found, or show a message
     * if no result was found.
     *
     * @param query String to search
     */
    private fun performSearch(query: String) {
        // Clearing the adapter first empties the list while the query runs, so an error leaves it
        // empty rather than showing stale rows.
        hideWelcomeTextView()
        adapter.clearAll()
        // This list is filled on the io thread inside flatMap and then handed to the adapter on
        // the main thread, so both steps must use the same instance.
        val items = mutableListOf<ConversationsNormalListItem>()
        execute({
            findConversationsByTitle(query)
                .flatMap { searchAndCalculateDiff(items, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { applySearchResults(items, it) },
                        { onSearchError(it) }
                )
        })
    }

    private fun searchAndCalculateDiff(
            items: MutableList<ConversationsNormalListItem>,
            it: List<RoomConversation>
    ): Single<DiffUtil.DiffResult> {
        items.addAll(ConversationsNormalListAdapter.getConversationListItemsByRoom(it))
        return adapter.calculateDiff(items)
    }

    /**
     * Updates the [adapter] to show the results of the search and hides the
     * welcome text view if there are any results, otherwise, it shows it with
     * the 'no_results_found' message.
     */
    private fun applySearchResults(
            items: MutableList<ConversationsNormalListItem>,
            it: DiffUtil.DiffResult
    ) {
        adapter.updateDataSet(it, items)
        if (items.isEmpty()) {
            showWelcomeTextView(getString(R.string.no_results_found))
        } else {
            hideWelcomeTextView()
        }
        hideIndeterminateProgressBar()
    }

    // The error is dropped: the spinner stops and the list stays cleared.
    private fun onSearchError(it: Throwable) {
        hideIndeterminateProgressBar()
    }

    /**
     * Returns a [Single] object that will emit a list of all [RoomConversation]
     * filtered by [query]. The conversations are loaded from the database only
     * the first time and kept in [conversations] afterwards.
     */
    private fun findConversationsByTitle(
            query: String
    ): Single<List<RoomConversation>> {
        // Only a non-empty cache is reused. If the database has no conversations, every search
        // queries it again.
        return (if (conversations.isEmpty()) {
            RoomConversation.findSingle()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        // Clearing before adding stops a second load from appending duplicates
                        // when two searches both found the cache empty.
                        synchronized(conversations) {
                            conversations.clear()
                            conversations.addAll(it)
                        }
                    }
        } else {
            Single.just(synchronized(conversations) { conversations.toList() })
        }).map { it.filter { it.title != null && it.title!!.toLowerCase().contains(query.toLowerCase()) } }
    }

    /**
     * Configures the toolbar and the conversation list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_conversation)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // onCreate runs before onCreateOptionsMenu, so the adapter exists before the first search.
        adapter = ConversationsNormalListAdapter(this, recyclerView, false)
        recyclerView.adapter = adapter
        // Picking a result closes the search screen.
        adapter.onConversationClickListener = {
            finish()
        }
    }

    private fun setupSearchView() {
        searchView.onActionViewExpanded()
        val searchPlate = searchView.findViewById<View>(R.id.search_src_text)
                as? SearchView.SearchAutoComplete
        searchPlate?.setHintTextColor(
                ContextCompat.getColor(this, R.color.colorSecondaryText)
        )
        searchPlate?.setTextColor(
                ContextCompat.getColor(this, R.color.colorPrimaryText)
        )
        searchView.setOnCloseListener {
            // An empty query lists all titled conversations again rather than an empty screen.
            performSearch("")
            return@setOnCloseListener true
        }
        execute({
            // Every text change, including the initial value this binding emits on subscribe, runs
            // a full search.
            RxSearchView.queryTextChanges(searchView)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ query -> performSearch(query.toString()) }, {})
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_find_conversation, menu)
        // searchView is assigned only here, so setupSearchView must not run earlier.
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        setupSearchView()
        return true
    }

}
