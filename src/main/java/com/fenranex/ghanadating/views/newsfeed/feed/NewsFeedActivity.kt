/*
 * Shows a paged list of feed posts, with native ads handled by the adapter. Startup and
 * pull-to-refresh both run load, which asks AdsHelper whether ads should show and switches them
 * off in the adapter when they should not. It then fetches page 0, and an error from that check
 * still fetches page 0. Further pages are fetched when the adapter's lazyLoader asks for more, and
 * they are appended. Fetches run as coroutines on the main dispatcher under feedJob, which
 * onDestroy cancels.
 */
package com.fenranex.ghanadating.views.newsfeed.feed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.base.cloud.models.FeedPostModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NewsFeedActivity: BaseActivity() {

    private var adapter: NewsFeedAdapter? = null

    /**
     * Being a SupervisorJob, one failed fetch does not cancel the others. Cancelling it in
     * onDestroy stops any fetch still running, so none touches the views of a destroyed activity.
     */
    private val feedJob = SupervisorJob()

    companion object {
        fun open(context: BaseActivity){
            context.startActivity(Intent(context, NewsFeedActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_news_feed)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        adapter = NewsFeedAdapter(this, findViewById<RecyclerView>(R.id.recyclerView), NativeAd.Size.SIZE_320)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { refreshFeed() }

        adapter?.lazyLoader?.setOnLoadMoreListener { loadNextPage() }

        load()
    }

    override fun onDestroy() {
        feedJob.cancel()
        super.onDestroy()
    }

    private fun load(){
        addDisposable(
            AdsHelper.shouldShowAdsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onShouldShowAdsResult(it)
                }, {
                    onAdsCheckError(it)
                })
        )
    }

    private fun onShouldShowAdsResult(shouldShowAds: Boolean){
        adapter?.disableAds(!shouldShowAds)

        loadFeedPosts(0)
    }

    private fun onAdsCheckError(it: Throwable) {
        Log.e("Err","==========> AdsCheck::Error:::"+it)
        loadFeedPosts(0)
    }

    private fun loadFeedPosts(page: Int) {
        // The body runs on the main thread, so it sets the spinner and list views directly before
        // and after the fetch.
        GlobalScope.launch(Dispatchers.Main + feedJob) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
            try {
                val posts = backendManager.backend().feedPost.feedPosts(FeedPostModel.types, page)
                // Page 0 replaces the whole list and shows welcomeContainer only when it comes
                // back empty. For example, a refresh that returns no posts clears the list and
                // shows the welcome view. Later pages are appended and leave the welcome view as
                // it is.
                if(page == 0){
                    adapter?.updateDataSet(posts.map { NewsFeedItem(it) })
                    findViewById<LinearLayout>(R.id.welcomeContainer).visibility = if(posts.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    adapter?.addItems(posts.map { NewsFeedItem(it) })
                }
            } catch (e: Exception) {
                // Cancellation from feedJob is rethrown rather than handled as a load error. Only
                // real failures reach catchCommonErrors, and after them the refresh spinner still
                // stops.
                if (e is CancellationException) throw e
                Log.e("Err","==========> FeedPost::Error:::"+e)
                catchCommonErrors(e)
            }
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
    }

    private fun refreshFeed(){
        load()
    }

    private fun loadNextPage(){
        // The page number comes from the adapter's lazyLoader rather than being counted here.
        loadFeedPosts(adapter!!.lazyLoader.nextPage)
    }
}
