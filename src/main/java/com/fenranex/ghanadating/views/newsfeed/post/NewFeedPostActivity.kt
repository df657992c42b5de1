/*
 * Shows a single news-feed post whose id arrives as the "feedPostId" intent extra, using the same
 * adapter as the main feed but with pull-to-refresh turned off. Setup runs in a fixed order:
 * onCreate builds the list with ads disabled, then an asynchronous ads check runs, and only when
 * it finishes (or fails) is the post fetched. The fetch runs in a coroutine on the main dispatcher
 * and replaces the adapter's data with a one-item list. The coroutine's Job is kept in loadJob so
 * onDestroy can cancel it.
 */
package com.fenranex.ghanadating.views.newsfeed.post

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.views.newsfeed.feed.NewsFeedAdapter
import com.fenranex.ghanadating.views.newsfeed.feed.NewsFeedItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_new_feed_post.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewFeedPostActivity : BaseActivity() {

    private var feedAdapter: NewsFeedAdapter? = null
    private var loadJob: Job? = null

    companion object {
        /**
         * Stores the id under "feedPostId", the same key onCreate reads back.
         */
        fun open(context: BaseActivity, id: String) {
            val intent = Intent(context, NewFeedPostActivity::class.java)
            intent.putExtra("feedPostId", id)
            context.startActivity(intent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_feed_post)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        recyclerView.layoutManager = LinearLayoutManager(this)
        feedAdapter = NewsFeedAdapter(this, recyclerView, NativeAd.Size.SIZE_320)
        // Ads start disabled so nothing ad-related shows before the ads check decides.
        feedAdapter?.disableAds(true)
        recyclerView.adapter = feedAdapter

        swipeRefreshLayout.isEnabled = false

        // If the extras or the id are missing, nothing is loaded and the list stays empty.
        intent?.extras?.let {
            val feedPostId = it.getString("feedPostId")
            feedPostId?.let { id ->
                checkAdsAndLoadFeedPost(id)
            }
        }
    }

    /**
     * The post loads after the ads check finishes; if the check errors, the error is ignored
     * and the post is loaded with ads left disabled.
     */
    private fun checkAdsAndLoadFeedPost(id: String) {
        // The check runs on the io scheduler and delivers its result on the main thread, so
        // onAdsChecked and loadFeedPost can touch views directly.
        addDisposable(AdsHelper.shouldShowAdsAsync().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onAdsChecked(this, id, it)
            }, {
                ignoreError(it)
                loadFeedPost(id)
            }))
    }

    private fun onAdsChecked(
        activity: NewFeedPostActivity,
        id: String,
        it: Boolean
    ) {
        // The adapter's flag is the inverse of the result: true becomes disableAds(false), which
        // turns ads on, and the banner is shown as well.
        if (activity.feedAdapter != null) {
            activity.feedAdapter?.disableAds(!it)
        }
        if (it) {
            showBanner()
        }
        loadFeedPost(id)
    }

    private fun loadFeedPost(id: String) {
        // Any exception from the backend call is swallowed, so a failed fetch leaves the list
        // unchanged.
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                val backend = this@NewFeedPostActivity.backendManager.backend()
                val feedPost = backend.feedPost
                val item = feedPost.feedPost(id)
                val items = ArrayList<NewsFeedItem>()
                // The adapter's data set is replaced by exactly one item wrapping the fetched
                // post.
                items.add(NewsFeedItem(item))
                feedAdapter?.updateDataSet(items)
            } catch (e: Exception) {
            }
        }
        swipeRefreshLayout.isRefreshing = false
    }

    private fun ignoreError(it: Throwable) {
    }

    override fun onDestroy() {
        // Cancels a fetch still in flight so it does not update the adapter of a destroyed
        // activity.
        loadJob?.cancel()
        super.onDestroy()
    }
}
