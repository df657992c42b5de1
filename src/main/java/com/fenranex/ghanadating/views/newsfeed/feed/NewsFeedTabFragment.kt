/*
 * Shows a vertical list of feed posts, with ads in the list turned on or off by a setting that is
 * read first. Once the view exists, the ads setting is read on an IO thread and applied to the
 * adapter on the main thread. Only then is the first page of posts fetched and given to the
 * adapter. If reading the setting fails, posts still load, but the adapter's ad state is left as
 * it was.
 */
package com.fenranex.ghanadating.views.newsfeed.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseFragment
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.base.cloud.models.FeedPostModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewsFeedTabFragment : BaseFragment() {
    /**
     * Null until onViewCreated, so every later use goes through a safe call.
     */
    private var adapter: NewsFeedAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.fragment_home_tabs_recycler_view);
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        adapter = NewsFeedAdapter(baseActivity, recyclerView, NativeAd.Size.SIZE_320);
        recyclerView.adapter = adapter;
        // Runs after the adapter is attached, because both callbacks call into it.
        load();
    }

    private fun load() {
        addDisposable(AdsHelper.shouldShowAdsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onAdsSettingChanged(it)
                }, {
                    onError(it)
                }))
    }

    private fun onAdsSettingChanged(show: Boolean) {
        // The adapter takes a disable flag, so the value is inverted: show = true gives
        // disableAds(false).
        adapter?.disableAds(!show)
        loadFeedPosts(0)
    }

    private fun loadFeedPosts(position: Int) {
        // Any exception from the fetch or the update is swallowed, so a failed load leaves the
        // list unchanged.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val posts = baseActivity.backendManager.backend().feedPost
                    .feedPosts(FeedPostModel.types, position)
                // Each post is wrapped in a NewsFeedItem before the adapter's data set is updated.
                adapter?.updateDataSet(posts.map { NewsFeedItem(it) })
            } catch (ignored: Exception) {
            }
        }
    }

    private fun onError(throwable: Throwable) {
        // The error is dropped and the ads setting is not applied, but the first page still loads.
        loadFeedPosts(0)
    }

    companion object {
        const val TAG: String = "NewsFeedTabFragment";

        fun newInstance(): NewsFeedTabFragment {
            return NewsFeedTabFragment();
        }
    }
}
