/*
 * Shows the logged-in user's followers in a paged list. load starts two independent requests: the
 * user's info, which sets the follower count in the title and then requests page 0, and the ad
 * check, which may show a banner. Page 0 replaces the adapter's data, and later pages requested
 * through the adapter's lazy loader are appended. Each follower request turns the refresh spinner
 * on until its result or error arrives. Every subscription goes through addDisposable.
 */
package com.fenranex.ghanadating.views.followers.my

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.cloud.FollowerController
import com.fenranex.ghanadating.base.cloud.models.FollowerModel
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_my_followers_list.*

@SuppressLint("CheckResult")
class MyFollowersListActivity : BaseActivity() {

    private var adapter: MyFollowersListAdapter? = null

    companion object {
        fun open(context: BaseActivity) {
            val intent = Intent(context, MyFollowersListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_followers_list)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        // Recycler view
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MyFollowersListAdapter(this, recyclerView)
        recyclerView.adapter = adapter

        // Styles
        swipeRefreshLayout.isEnabled = false

        // Swipe refresh
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh)

        // Load more
        adapter?.lazyLoader?.setOnLoadMoreListener(this::onLoadMore)

        // Load
        load()
    }

    private fun onRefresh() {
        load()
    }

    private fun onLoadMore() {
        // The lazy loader decides the page number; page 0 comes only from onUserInfoLoaded.
        loadFollowers(adapter!!.lazyLoader.nextPage)
    }

    private fun load() {
        val loggedUser = User.loggedUser
        // With no logged-in user the whole chain yields null, no followers load, and null is
        // passed to addDisposable.
        val disposable = loggedUser?.userInfoAsync
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(this::onUserInfoLoaded, this::onUserInfoError)
        addDisposable(disposable)
        val subscription = AdsHelper.shouldShowAdsAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onShouldShowAdsResult, this::onAdsError)
        addDisposable(subscription)
    }

    private fun onUserInfoLoaded(info: UserInfo) {
        // With 12 followers the title becomes the my_followers text plus " (12)"; with 0 the
        // default title stays.
        if (info.followersCount > 0) {
            title = getString(R.string.my_followers) + " (" + info.followersCount.toString() + ")"
        }
        loadFollowers(0)
    }

    private fun loadFollowers(page: Int) {
        // The empty-state text is hidden before every request and shown again only when page 0
        // comes back empty.
        welcomeTextView.visibility = View.GONE
        // onFollowersLoaded or onFollowersError turns the spinner off.
        swipeRefreshLayout.isRefreshing = true
        val disposable = FollowerController.findMyFollowers(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onFollowersLoaded(page, it) }, this::onFollowersError)
        addDisposable(disposable)
    }

    private fun onFollowersError(e: Throwable) {
        swipeRefreshLayout.isRefreshing = false
        // Falls back to toString when the exception has no localized message.
        Toast.makeText(this, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
    }

    private fun onFollowersLoaded(page: Int, results: List<FollowerModel>) {
        if (page == 0) {
            if (results.isEmpty()) {
                welcomeTextView.visibility = View.VISIBLE
            }
            adapter?.updateDataSet(results.map { MyFollowersListItem(it) })
        } else {
            adapter?.addItems(results.map { MyFollowersListItem(it) })
        }
        swipeRefreshLayout.isRefreshing = false
    }

    private fun onAdsError(e: Throwable) {

    }

    private fun onUserInfoError(e: Throwable) {

    }

    private fun onShouldShowAdsResult(shouldShow: Boolean) {
        if (shouldShow) {
            showBanner()
        }
    }
}
