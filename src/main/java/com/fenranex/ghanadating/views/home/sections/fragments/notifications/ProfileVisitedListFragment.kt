/*
 * Shows a paged list of profile visits in a RecyclerView. onViewCreated sets up the adapter, its
 * lazy loader and row clicks, then requests page 0. loadPage fetches one page in a coroutine on
 * the main dispatcher and publishes that page's size on RxBus. It then either replaces the list
 * for page 0 or appends to it for later pages, which the lazy loader requests as the user scrolls.
 */
package com.fenranex.ghanadating.views.home.sections.fragments.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseFragment
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.libs.LinearLazyLoader
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import com.fenranex.ghanadating.views.user.profilevisited.ProfileVisitedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProfileVisitedListFragment: BaseFragment() {

    private var adapter: ProfileVisitedAdapter? = null

    /**
     * Called by the adapter's lazy loader, and it reads nextPage back from that same loader, so
     * the adapter must already exist.
     */
    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener {
        loadPage(adapter?.lazyLoader!!.nextPage)
    }

    private fun loadPage(page: Int) {
        showIndeterminateProgressBar()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Any exception from this suspend call lands in the catch below, which hides the
                // progress bar and toasts the message.
                val profileVisits = backendManager.backend().profileVisit.profileVisits(page)
                // Only this page's size is sent, e.g. fetching 20 visits on page 2 sends 20.
                RxBus.instance.send(
                    RxBus.Item(
                        type = RxBus.Type.TYPE_PROFILE_VISITED_COUNT_CHANGE,
                        value = profileVisits.size
                    )
                )
                // Page 0 replaces the whole data set so a reload starts fresh, and any other page
                // is appended.
                if (page == 0) {
                    adapter?.updateDataSet(
                        ProfileVisitedAdapter.getItems(
                            profileVisits
                        )
                    )
                    // The welcome text is the empty-state message and is only toggled on page 0,
                    // so an empty later page leaves it as it was.
                    if (profileVisits.isEmpty()) {
                        view?.findViewById<TextView>(R.id.welcomeTextView)?.visibility = View.VISIBLE
                    }else {
                        view?.findViewById<TextView>(R.id.welcomeTextView)?.visibility = View.GONE
                    }

                } else {
                    adapter?.addItems(
                        ProfileVisitedAdapter.getItems(
                            profileVisits
                        )
                    )
                }

                hideIndeterminateProgressBar()
            }catch (e: java.lang.Exception) {
                hideIndeterminateProgressBar()
                // context is null once the fragment is detached, and then the error is silently
                // dropped.
                context?.let {
                    Toast.makeText(it, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun load() {
        loadPage(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notifications_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(baseActivity)
        this.adapter =
            ProfileVisitedAdapter(
                baseActivity,
                requireView().findViewById<RecyclerView>(R.id.recyclerView)
            )
        // The lazy loader is read with !!, so the adapter must create it in its constructor.
        this.adapter?.lazyLoader!!.setOnLoadMoreListener(loadMoreListener)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = this.adapter
        this.adapter?.setOnItemClickListener {
            NewProfileActivity.open(baseActivity, it)
        }

        // Kept hidden until page 0 arrives, then shown only if that page is empty.
        requireView().findViewById<TextView>(R.id.welcomeTextView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.welcomeTextView).setText(R.string.you_do_not_have_profile_visits_yet)

        showIndeterminateProgressBar()
        load()
    }

    companion object {
        private val tag = "ProfileVisitedListFragment"
        val TAG: String
            get() = tag

        fun newInstance() : BaseFragment{
            return ProfileVisitedListFragment()
        }
    }
}
