/*
 * Shows the current user's matches page by page and reports them as seen. onViewCreated builds the
 * adapter, wires the lazy loader and the profile-opening click, then loads page 0; later pages
 * requested by the lazy loader are appended. On resume, a logged-in user triggers a one-record
 * lookup that the adapter compares with its first match, and a difference reloads page 0. Whenever
 * the fragment is resumed or made visible while visible, the last-seen time is updated and
 * TYPE_MATCHES_SEEN is broadcast on RxBus.
 */
package com.fenranex.ghanadating.views.home.sections.fragments.notifications.matches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseFragment
import com.fenranex.ghanadating.base.cloud.MatchController
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.LinearLazyLoader
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MatchesListFragment : BaseFragment() {

    /**
     * Runs when the fragment's visibility hint changes; becoming visible marks matches as seen.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            markMatchesSeen()
        }
    }

    /**
     * Created in onViewCreated; several methods use !! on it, so they depend on the view having
     * been created.
     */
    private var adapter: MatchesListAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_matches_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (User.isLogged()) {
            refreshIfNewMatches()
        }
        if (isVisibleToUser()) {
            markMatchesSeen()
        }
    }

    /**
     * Page 0 replaces the list and toggles the empty-state text; any other page is appended.
     * Failures are passed to catchCommonErrors.
     */
    private fun loadMatches(page: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                showIndeterminateProgressBar()
                var res = baseActivity.backendManager.backend().match.matchedMe(page)
                // A null response becomes an empty list through getItems.
                val items = MatchesListAdapter.getItems(res)
                if (page == 0) {
                    // The empty-state text is shown only when the first page has no matches.
                    if (items.isEmpty()) {
                        view?.findViewById<TextView>(R.id.welcomeTextView)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<TextView>(R.id.welcomeTextView)?.visibility = View.GONE
                    }
                    adapter?.updateDataSet(items)
                } else {
                    adapter?.addItems(items)
                }
                hideIndeterminateProgressBar()
            } catch (error: Exception) {
                catchCommonErrors(error)
            }
        }
    }

    /**
     * Kept as a field so that one listener instance is registered with the lazy loader.
     */
    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener { onLoadMore() }

    private fun markMatchesSeen() {
        // The update runs on the io scheduler and its result arrives on the main thread; success
        // broadcasts TYPE_MATCHES_SEEN, and the error callback does nothing.
        execute {
            MatchController.updateLastSeenAt()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        com.fenranex.ghanadating.base.RxBus.instance.send(com.fenranex.ghanadating.base.RxBus.Item(com.fenranex.ghanadating.base.RxBus.Type.TYPE_MATCHES_SEEN))
                    }, {

                    })
        }
    }

    private fun refreshIfNewMatches() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Only the first returned record is used, as the comparison value for
                // itemsChanged.
                var res = baseActivity.backendManager.backend().discoveryUser.discoveryUsers(listOf(""), 0, 1)
                // If the adapter is still null, !! throws, the empty catch absorbs it and no
                // reload happens.
                if (res.isNotEmpty() && adapter!!.itemsChanged(res[0])) {
                    loadMatches(0)
                }
            } catch (error: Exception) {
            }
        }
    }


    private fun onLoadMore() {
        // The page number comes from the adapter's lazy loader.
        loadMatches(adapter?.lazyLoader!!.nextPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = getView()!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView!!.layoutManager = LinearLayoutManager(baseActivity)
        adapter = MatchesListAdapter(baseActivity, recyclerView)
        // The load-more listener is registered before the adapter is attached to the RecyclerView.
        adapter?.lazyLoader!!.setOnLoadMoreListener(loadMoreListener)
        recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener(object : MatchesListAdapter.OnItemClickListener {
            override fun onClick(discoveryUser: DiscoveryUser) {
                NewProfileActivity.open(baseActivity, discoveryUser)
            }
        })
        // The empty state starts hidden and is shown by loadMatches only when page 0 comes back
        // empty; its text is set once here.
        view.findViewById<TextView>(R.id.welcomeTextView)?.visibility = View.GONE
        var text = getString(R.string.you_do_not_have_likes_yet)
        view.findViewById<TextView>(R.id.welcomeTextView)?.text = text

        // The initial load always requests page 0, which replaces any existing items.
        load()
    }

    private fun load() {
        loadMatches(0)
    }

    companion object {
        private val tag = "MatchesListFragment"
        val TAG: String
            get() {
                return tag
            }

        /**
         * Each call returns a new fragment with no arguments.
         */
        fun newInstance(): BaseFragment {
            return MatchesListFragment()
        }
    }
}
