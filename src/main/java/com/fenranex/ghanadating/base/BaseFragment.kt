/*
 * Base fragment that ties RxJava subscriptions to the fragment's lifetime, listens for broadcast
 * payloads while resumed, and shows or hides a progress bar it finds in its own view.
 * Subscriptions made through addDisposable, execute and addLocalEventListener all go into one
 * CompositeDisposable, which onDetach disposes. onResume registers with PayloadBroadcastReceiver
 * and logs a screen view; onPause unregisters, so payloads arrive only between those two calls.
 * Subclasses override onCreateView and onPayloadReceived for their own layout and payload
 * handling.
 */
package com.fenranex.ghanadating.base

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.apollographql.apollo.exception.ApolloNetworkException
import com.facebook.R
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.notification.external.PayloadBroadcastReceiver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.koin.android.ext.android.inject

open class BaseFragment: Fragment(), PayloadBroadcastReceiver.PayloadReceiverCallback {

    /**
     * Once disposed in onDetach, a CompositeDisposable disposes anything added to it later right
     * away, so subscriptions made after detach do not run.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Looked up lazily on the first show or hide call, and cleared in onDestroyView so that a
     * recreated view gets a fresh lookup.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Changes only through setUserVisibleHint and stays false until the host calls it.
     */
    private var visibleToUser: Boolean = false

    val backendManager: BackendManager by inject()

    /**
     * The cast throws when the fragment is detached (activity is null) or when the host is not a
     * BaseActivity.
     */
    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    open fun onChildActivityResult(requestCode: Int, resultCode: Int, data: Intent) {

    }

    private fun invokeCallback(callback: (RxBus.Item) -> Unit, item: RxBus.Item) {
        callback(item)
    }

    private fun ignoreError(throwable: Throwable) {
        // Do nothing
    }

    /**
     * Before the view exists or after it is destroyed, view is null, so this only logs and leaves
     * progressBar null; when a view exists, it must hold a ProgressBar with that id, because the
     * non-null cast throws otherwise.
     */
    private fun findProgressBar() {
        if (view != null) {
            progressBar = view!!.findViewById<View>(R.id.progress_bar) as ProgressBar
        } else {
            Logger.error("Fragment view is not created yet")
        }
    }

    protected fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Items from the shared bus are delivered on the main thread; an error ends this subscription,
     * and ignoreError drops it without a report.
     */
    fun addLocalEventListener(callback: (RxBus.Item) -> Unit) {
        addDisposable(
                RxBus.instance.bus
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ item ->
                            invokeCallback(callback, item)
                        }, { throwable ->
                            ignoreError(throwable)
                        })
        )
    }

    /**
     * Only an ApolloNetworkException shows a toast; other throwables do nothing, and a failure
     * while showing the toast (for example when detached) is swallowed.
     */
    fun catchCommonErrors(t: Throwable) = try {
        if (t is ApolloNetworkException) {
            Toast.makeText(baseActivity, com.fenranex.ghanadating.R.string.internet_connection_error, Toast.LENGTH_SHORT).show()
        } else {
            // UNHANDLED
        }
    } catch (ex: Exception) {
        null
    }

    protected fun dismissProgressDialog(progressDialog: ProgressDialog?) {
        // Checking isAdded first keeps the baseActivity cast from throwing after detach.
        if (this.isAdded) {
            try {
                baseActivity?.dismissProgressDialog(progressDialog)
            } catch (ex: Exception) {
                // UNHANDLED
            }
        }
    }

    /**
     * The job runs at once on the caller's thread; a null result adds nothing to the tracked
     * subscriptions.
     */
    fun execute(job: () -> Disposable?) {
        job()?.let { disposable -> compositeDisposable.add(disposable) }
    }

    /**
     * No-op when the view does not exist yet, since findProgressBar then leaves progressBar null.
     */
    fun hideIndeterminateProgressBar() {
        if (progressBar == null) {
            findProgressBar()
        }
        if (progressBar != null) {
            progressBar?.setVisibility(View.GONE)
        }
    }

    fun hideWelcomeTextView(textView: TextView?) {
        if (textView != null) {
            textView.visibility = View.INVISIBLE
        }
    }

    protected fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    /**
     * Default layout for subclasses that don't inflate their own.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.fenranex.ghanadating.R.layout.fragment_home_tabs, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressBar = null
    }

    override fun onDetach() {
        // Disposed before super so that no callback reaches the fragment after it detaches.
        compositeDisposable.dispose()
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        PayloadBroadcastReceiver.getInstance().remove(this)
    }

    override fun onPayloadReceived(`object`: JSONObject) {
    }

    override fun onResume() {
        super.onResume()
        PayloadBroadcastReceiver.getInstance().add(this)

        try {
            // The screen name is the runtime subclass's simple name, so a subclass named
            // ProfileFragment is tracked as "ProfileFragment"; tracking failures are only logged.
            val className = javaClass.simpleName
            Analytics.getInstance().trackFragmentScreenView(className)
        } catch (e: Exception) {
            Logger.error(e.message)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.visibleToUser = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
    }

    fun showIndeterminateProgressBar() {
        if (progressBar == null) {
            findProgressBar()
        }
        if (progressBar != null) {
            progressBar?.setVisibility(View.VISIBLE)
        }
    }

    fun showWelcomeTextView(textView: TextView?, body: String?) {
        // A null body leaves the view as it was instead of showing it empty.
        if (textView != null && body != null) {
            textView.visibility = View.VISIBLE
            textView.text = body
        }
    }

}
