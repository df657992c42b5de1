/*
 * Shows the current user's profile visits as a paged list where tapping a row opens that visitor's
 * profile. onCreate wires up the RecyclerView, the adapter with its lazy loader, and the click
 * listener. It then starts an RxJava check of whether ads should show, and calls load for page 0.
 * Each page is fetched in a coroutine on MainScope: page 0 replaces the rows and chooses between
 * the empty view and the banner, while later pages requested by the lazy loader are appended. The
 * ads check writes showAds, and a banner is requested only if that flag is already true when a
 * non-empty page 0 arrives.
 */
package com.fenranex.ghanadating.views.user.profilevisited

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.BannerAd
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.LinearLazyLoader
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ProfileVisitedListActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var adapter: ProfileVisitedAdapter? = null
    private var emptyView: TextView? = null
    private var showAds: Boolean = false
    private val scope = MainScope()

    companion object {

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, ProfileVisitedListActivity::class.java))
        }
    }

    private fun load() {
        loadPage(0)
    }

    private fun loadPage(page: Int) {
        // Runs on the main dispatcher so the adapter and views can be updated directly from the
        // result.
        scope.launch( Dispatchers.Main ) {
            try {

                // reload
                val profileVisited = backendManager.backend().profileVisit.profileVisits( page = page )

                // Page 0 replaces the whole data set, so reloading starts the list over; any other
                // page number appends to what is already shown.
                if ( page == 0 ) {

                    adapter!!.updateDataSet( ProfileVisitedAdapter.getItems( profileVisited ) )

                    // check view needs
                    if ( profileVisited.isEmpty() ) {
                        // The empty view is decided only from page 0; an empty later page simply
                        // adds no rows.
                        emptyView!!.visibility = View.VISIBLE
                    } else {

                        // hide empty view
                        emptyView!!.visibility = View.GONE

                        // load banner ads
                        loadBannerAd()
                    }

                } else {

                    // load more
                    adapter!!.addItems( ProfileVisitedAdapter.getItems( profileVisited ) )
                }

            } catch (e: Exception) {
                // errors are ignored; the progress is hidden below
            }

            // hide progress
            hideIndeterminateProgressBar()
        }
    }

    private fun onLoadMore() {
        // The page number comes from the adapter's lazy loader, so this activity keeps no paging
        // counter of its own.
        loadPage( adapter!!.lazyLoader.nextPage )
    }

    private fun openProfile( user: DiscoveryUser ) {
        NewProfileActivity.open( this, user )
    }

    /**
     * Stored rather than acted on: loadBannerAd reads it when page 0 arrives, so if the check
     * finishes after that, no banner is loaded.
     */
    private fun onShowAdsLoaded( shouldShowAds: Boolean ) {
        showAds = shouldShowAds
    }

    /**
     * On failure showAds keeps its initial false, so no banner is loaded.
     */
    private fun onShowAdsError( e: Throwable ) {

    }

    /**
     * Reached only from a non-empty page 0; isFinishing keeps a banner from being loaded into an
     * activity that is closing.
     */
    private fun loadBannerAd() {
        // check ads
        if ( !isFinishing ) {

            if ( showAds ) {
                // load banner ads
                BannerAd( this ).load( findViewById<RelativeLayout>( R.id.banner ) )
            }
        }
    }

    /**
     * The adapter and its load-more and click listeners are in place before load, so the first
     * result always has an adapter to fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set content view
        setContentView(R.layout.activity_profile_visited_list)

        // set action bar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))

        // set recycler view & empty view
        recyclerView = findViewById(R.id.profile_visited_list_recycler_view)
        emptyView = findViewById(R.id.profile_visited_list_empty_view)

        // setup layout manager
        recyclerView!!.layoutManager = LinearLayoutManager(this)

        // create adapter
        adapter = ProfileVisitedAdapter(this, recyclerView)

        // setup load more listener
        adapter!!.lazyLoader.setOnLoadMoreListener(loadMoreListener)

        // setup recycler view's adapter
        recyclerView!!.adapter = adapter

        // handle on item click
        adapter!!.setOnItemClickListener(object : ProfileVisitedAdapter.OnItemClickListener {
            override fun onClick(user: DiscoveryUser) {
                openProfile( user )
            }
        })

        // hide empty view
        emptyView!!.visibility = View.GONE
        // The text is set once here; loadPage only toggles visibility.
        emptyView!!.setText( R.string.you_do_not_have_profile_visits_yet )

        // show progress
        showIndeterminateProgressBar()

        // check ads
        addDisposable(
            AdsHelper.shouldShowAdsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { shouldShowAds ->
                        // handle ads
                        onShowAdsLoaded( shouldShowAds )
                    })
                { throwable ->
                    // handle error
                    onShowAdsError( throwable )
                }
        )

        // load
        load()
    }

    override fun onDestroy() {
        // Cancels the coroutine scope before the base teardown.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Although declared last, this initializer runs at construction, so it is already set when
     * onCreate hands it to the lazy loader.
     */
    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener { onLoadMore() }
}
