/*
 * Shows a paged list of users who liked the current user, fetched from the backend one page at a
 * time. onViewCreated connects the RecyclerView to a LikedMeAdapter, registers a lazy-loader
 * callback that asks for the next page, and starts loading page 0. loadPage runs the backend call
 * in a coroutine on the main dispatcher. Page 0 replaces the adapter's data and toggles the
 * empty-state text, while later pages are appended. The progress bar shown before each request is
 * hidden whether the call succeeds or fails.
 */
package com.fenranex.ghanadating.views.home.sections.fragments.notifications.liked

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseFragment
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.LinearLazyLoader
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LikedMeFragment : BaseFragment() {
    companion object {
        val TAG = "MatchesListFragment"

        fun newInstance(): BaseFragment {
            return LikedMeFragment()
        }
    }
    /**
     * Null until onViewCreated creates it, so the paging calls below reach it through ?. and !!.
     */
    private var adapter : LikedMeAdapter? = null

    /**
     * The adapter's lazy loader calls this when more rows are needed, and the page number comes
     * from its nextPage.
     */
    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener {
        loadNextPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matches_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        adapter = LikedMeAdapter(baseActivity, recyclerView)
        // Registers the paging callback on the adapter's lazy loader; !! throws if the adapter or
        // its lazyLoader is null.
        adapter?.lazyLoader!!.setOnLoadMoreListener(loadMoreListener)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(object : LikedMeAdapter.OnItemClickListener{
            override fun onClick(discoveryUser: DiscoveryUser) {
                NewProfileActivity.open(baseActivity, discoveryUser)
            }

        })
        // Stays hidden until page 0 has loaded, then is shown only when that page comes back
        // empty.
        requireView().findViewById<TextView>(R.id.welcomeTextView).visibility = View.GONE
        showIndeterminateProgressBar()
        load()
    }

    private fun loadNextPage(){
        loadPage(adapter?.lazyLoader!!.nextPage)
    }

    private fun load(){
        loadPage(0)
    }

    /**
     * For example, page 0 replaces the whole list through updateDataSet, while page 2 appends
     * through addItems. A failed request is logged with its page number and leaves the list
     * unchanged.
     */
    private fun loadPage(page: Int){
        showIndeterminateProgressBar()
        // The coroutine is not tied to the fragment's lifecycle, so the view?. lookups below yield
        // null if the view is gone before the call returns.
        GlobalScope.launch(Dispatchers.Main) {
            try{
                val list = backendManager.backend().likedMe.likedMe(page)
                if(page == 0){
                    if(list.isEmpty()){
                        view?.findViewById<TextView>(R.id.welcomeTextView)?.visibility = View.VISIBLE
                    }else{
                        view?.findViewById<TextView>(R.id.welcomeTextView)?.visibility = View.GONE
                    }
                    adapter?.updateDataSet(list)
                }else{
                    adapter?.addItems(list)
                }
                hideIndeterminateProgressBar()
            }catch (ex: Exception){
                Log.e(TAG, "Failed to load liked-me page $page", ex)
                hideIndeterminateProgressBar()
            }
        }
    }

}
