/*
 * Shows one chat thread between the logged-in user and a partner. The thread is opened by an
 * existing conversation id, or by a target user id for which a conversation is created on the
 * backend first. Message rows come from a live Room query on the conversation id and are diffed
 * into the adapter. Text sends, favorite toggles, read marks and deletes are written through the
 * queue objects, and the screen follows the database; sent text and photos are also inserted into
 * the list at once. bindConversation is the hub: it stores the conversation, fetches new messages,
 * fills the toolbar, observes the conversation row and fetches the partner profile, which triggers
 * the blocked-status check. The shared fields conversation, discoveryUser, isBlocked and
 * isFavorite decide what refreshMenu shows, so the menu changes as each of them arrives.
 */
package com.fenranex.ghanadating.views.conversation.conversation

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.BannerAd
import com.fenranex.ghanadating.base.cloud.DiscoveryController
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.conversation.normal.NormalConversationManager
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.LinearLazyLoader
import com.fenranex.ghanadating.libs.MessageUtils
import com.fenranex.ghanadating.libs.StringHelper
import com.fenranex.ghanadating.libs.ViewHelper
import com.fenranex.ghanadating.libs.views.SupportLinearLayoutManager
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.models.room.RoomConversationQueue
import com.fenranex.ghanadating.models.room.RoomMessage
import com.fenranex.ghanadating.models.room.RoomMessageQueue
import com.fenranex.ghanadating.views.gallery.newgallery.NewPhotosGalleryActivity
import com.fenranex.ghanadating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.fenranex.ghanadating.views.report.CreateConversationComplaintReportActivity
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import com.fenranex.ghanadating.views.user.reports.report.ReportUserActivity
import com.fenranex.ghanadating.views.videoplayer.VideoPlayerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_conversation.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton
import java.io.File

class ConversationActivity : BaseActivity() {

    /**
     * Holds only the RxBus subscription made in subscribeToBus. It is cleared in onPause and
     * filled again in onResume, so clearing it stops only that subscription and not the ones
     * passed to addDisposable.
     */
    private val disposables2 by lazy { CompositeDisposable() }
    /**
     * Stays null until updateFavoriteIcon has run for a bound conversation. While it is null, the
     * favorite menu action does nothing.
     */
    private var isFavorite: Boolean? = null
    private val conversationManager by lazy { ConversationManager() }
    private var cameFromNotification = false
    /**
     * Set when the user confirms clearing the thread. It lets updateMessageList hide the spinner
     * when the list arrives empty. It is reset there, or in the clear call's error handler.
     */
    private var isClearingConversation = false
    private var userInfo: UserInfo? = null
    private var adapter: ConversationAdapter? = null
    /**
     * Each send path drops the file while no conversation is bound, for example while
     * createConversation is still waiting on the backend. Multi-image selection and dismissal take
     * no action.
     */
    private val mediaPickerCallback: MediaPickerBottomSheetDialogFragment.MediaPickerCallback =
        object : MediaPickerBottomSheetDialogFragment.MediaPickerCallback {
            override fun onMultipleImageSelected(files: List<File>) {
            }

            override fun onSingleImageSelected(file: File) {
                if (conversation != null) {
                    sendPhoto(file)
                }
            }

            override fun onVideoCapture(file: File) {
                if (conversation != null) {
                    sendVideo(file)
                }
            }

            override fun onPhotoShot(file: File) {
                if (conversation != null) {
                    sendPhoto(file)
                }
            }

            override fun onMediaPickerDismiss() {
            }
        }
    /**
     * Set by bindConversation and replaced by every non-null row from observeConversation. It is
     * null until the first load or create finishes, which is why most actions check it first.
     */
    var conversation: NormalConversation? = null

    /**
     * The partner's profile, fetched in bindConversation from the conversation's
     * partnerUserInfoId. Until it is set, the report items stay hidden, tapping the toolbar photo
     * does nothing and checkBlockedStatus returns without a call.
     */
    var discoveryUser: DiscoveryUser? = null
    private var mediaPickerFragment: MediaPickerBottomSheetDialogFragment? = null
    private var layoutManager: SupportLinearLayoutManager? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Whether the logged-in user has blocked the partner. refreshMenu uses it to show exactly one
     * of the block and unblock items. onBlockComplete and onUnblockComplete set it at once, and
     * checkBlockedStatus later replaces it with the backend's answer.
     */
    private var isBlocked: Boolean = false

    /**
     * Builds a new non-cancelable horizontal dialog with range 0 to 100 for each send. The field
     * then points at the newest dialog, and the progress and dismissal calls act on that one.
     */
    private fun initProgressDialog() {
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setCancelable(false)
        val message = getString(R.string.loading)
        progressDialog!!.setMessage(message)
        progressDialog!!.isIndeterminate = false
        progressDialog!!.max = 100
        progressDialog!!.progress = 0
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    }

    /**
     * The LiveData observer is tied to this activity's lifecycle. Each non-null row replaces
     * conversation and rebuilds the menu, so a favorite written through RoomConversationQueue
     * comes back here and the icon follows the stored value. A null row is skipped and the last
     * conversation is kept.
     */
    private fun observeConversation(conversationId: String) {
        Application.database.roomConversationDao().findLive(conversationId)
            .observe(
                this,
                { roomConversation ->
                    if (roomConversation != null) {
                        conversation = roomConversation.toNormalConversation()
                        refreshMenu()
                    }
                }
            )
    }

    /**
     * Every change to this conversation's stored messages is passed to updateMessageList. Local
     * writes and fetched messages stored by the loaders show up in the list through this observer.
     */
    private fun observeMessages(conversationId: String) {
        Application.database.roomMessageDao().findLive(conversationId)
            .observe(
                this,
                { list -> updateMessageList(list) }
            )
    }

    /**
     * Runs on every onResume and is undone by onPause clearing disposables2, so at most one bus
     * subscription is live while the screen is in the foreground. Items are delivered on the main
     * thread.
     */
    private fun subscribeToBus() {
        RxBus.instance.bus.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item -> onBusItem(this, item) }) { e: Throwable? ->
            }.also(
                disposables2::add
            )
    }

    private inline fun onBusItem(
        context: ConversationActivity,
        item: RxBus.Item
    ) {
        when (item.type) {
            // The payload must be a conversation id String; any other payload ends the handling
            // for this item.
            RxBus.Type.TYPE_CONVERSATION_NEW_MESSAGE -> {
                val conversationId = item.item as? String ?: return
                // A new message in the open thread is marked read at once because the user is
                // looking at it. A new message in any other thread only refreshes the unread badge
                // next to the back arrow.
                if (conversationId == context.conversation?.conversationId) {
                    context.execute {
                        RoomConversationQueue.createUpdateLastMessageReadAt(conversationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({

                            }) {
                            }
                    }
                } else {
                    context.conversationManager.updateLeftArrowUnreadConversationsCount(
                        context.unreadConversationsCountRelativeLayout,
                        context.unreadConversationsCountTextView
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Loads with online set to false and no callback. It runs on start, and when the profile
     * screen returns RESULT_OK.
     */
    private fun loadConversation(conversationId: String) {
        loadConversationOnline(conversationId, false, null)
    }

    /**
     * online is true only after a block or unblock, so the conversation is fetched again with
     * online set to true. The callback runs at the end of bindConversation.
     */
    private fun loadConversationOnline(
        conversationId: String,
        online: Boolean,
        callback: (() -> Unit)?
    ) {
        // Typing is disabled and the keyboard hidden until bindConversation enables the field
        // again from the conversation's blocked flag.
        ViewHelper.disableEditText(newMessageEditText)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        execute {
            conversationManager.getConversationOnlineOffline(conversationId, online)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { e -> bindConversation(e, callback) },
                    { e ->
                    }
                )
        }
        // Runs right away and does not wait for the load above to finish.
        conversationManager.updateLastMessageReadAt(conversationId)
    }

    private inline fun onAttachmentClicked(
        context: ConversationActivity,
        view: View
    ) {
        // Skips showing the picker while the activity is finishing.
        if (!context.isFinishing) {
            context.mediaPickerFragment?.show(context.supportFragmentManager, "MEDIA_PICKER")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker gets every result so it can handle results of its own requests. The profile
        // request is checked separately below.
        mediaPickerFragment?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OPEN_PROFILE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            // A profile screen that returns RESULT_OK makes the current conversation load again
            // with online set to false.
            conversation?.let { loadConversation(it.conversationId) }
        }
    }

    /**
     * Called from onUserInfoLoaded, so the ad check starts only after the logged-in user's info
     * has arrived.
     */
    private fun checkShowAds() {
        val context = this
        addDisposable(
            AdsHelper.shouldShowAdsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ b ->
                    onShowAdsResult(context, b)
                }) { e -> })
    }

    private inline fun onShowAdsResult(context: ConversationActivity, b: Boolean) {
        // A true result loads the chat banner unless the activity is already finishing.
        if (b && !context.isFinishing) {
            BannerAd(context).loadForChat(context.bannerContainer)
            // On screens flagged small, the banner is hidden while the keyboard is visible and
            // shown again when it closes.
            if (context.resources.getBoolean(R.bool.is_small_screen)) {
                KeyboardVisibilityEvent.setEventListener(context.activity) { isVisible ->
                    when (isVisible) {
                        true -> context.bannerContainer.visibility = View.GONE
                        false -> context.bannerContainer.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        // The title is left empty because the display name and photo go into their own toolbar
        // views in bindConversation.
        toolbar.title = ""
        // The first build runs with no conversation and no partner, so the report items get no
        // visibility change here and the favorite icon is not set.
        refreshMenu()
        val context = this
        backArrowContainer.setOnClickListener { v: View -> onBackClicked(v) }
        mediaPickerFragment = MediaPickerBottomSheetDialogFragment.Builder()
            .enablePhotoCameraButton(true)
            .enableGalleryButton(true)
            .build()
        layoutManager = SupportLinearLayoutManager(this)
        // Reverse layout draws adapter position 0 at the bottom. Inserting at 0 or scrolling to 0
        // therefore means the newest message.
        layoutManager!!.reverseLayout = true
        messagesRecyclerView.layoutManager = layoutManager
        adapter = ConversationAdapter(context, messagesRecyclerView)
        messagesRecyclerView.adapter = adapter
        // The lazy loader calls loadMoreListener when the user scrolls toward older messages.
        adapter!!.lazyLoader.setOnLoadMoreListener(loadMoreListener)
        adapter!!.setOnItemClickListener(object : ConversationAdapter.OnItemClickListener {
            override fun onPhotoClick(photoId: String) {
                if (conversation != null) {
                    NewPhotosGalleryActivity.openByConversation(
                        activity,
                        conversation!!.conversationId,
                        photoId
                    )
                }
            }

            override fun onVideoClick(videoId: String) {
                if (conversation != null) {
                    VideoPlayerActivity.open(activity, videoId)
                }
            }
        })
        // The spinner is hidden by loadNewMessages, by updateMessageList or by the clear flow,
        // whichever applies first.
        showIndeterminateProgressBar()
        cameFromNotification = intent.getBooleanExtra(PARAM_CAME_FROM_NOTIFICATION, false)
        val conversationId: String? = intent.getStringExtra(PARAM_CONVERSATION_ID)
        // With an id the thread is loaded and observed at once. In create mode the message
        // observer starts only after createConversation gets the new id.
        if (conversationId != null) {
            loadConversation(conversationId)
            observeMessages(conversationId)
        } else {
            val valueType: String? = intent.getStringExtra("type")
            if (valueType != null && valueType == PARAM_TYPE_CREATE_CONVERSATION) {
                val targetUserInfoId: String? = intent.getStringExtra(PARAM_TARGET_USER_INFO_ID)
                // A missing target id is passed on as an empty string.
                createConversation(targetUserInfoId ?: "")
            }
        }
        sendRelativeLayout.setOnClickListener { v: View -> onSendClicked(context, v) }
        mediaPickerFragment?.setMediaPickerCallback(mediaPickerCallback)
        attachmentRelativeLayout.setOnClickListener { v: View ->
            onAttachmentClicked(
                context,
                v
            )
        }
        // The user info is used only to start the ad check. With no logged-in user the chain is
        // null and no request is made.
        addDisposable(User.getLoggedUser()
            ?.getUserInfoAsync()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { userInfo -> onUserInfoLoaded(context, userInfo) }
            ) { e: Throwable? -> })
    }

    private inline fun onUserInfoLoaded(context: ConversationActivity, userInfo: UserInfo) {
        context.userInfo = userInfo
        context.checkShowAds()
    }

    /**
     * Rebuilds the menu from scratch, because clear plus inflate resets every item to its XML
     * defaults. That also discards any icon set by updateFavoriteIcon, so the favorite icon is set
     * again from the bound conversation.
     */
    private fun refreshMenu() {
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_conversation)
        // Both items are hidden first and one is shown again below, so the menu never shows block
        // and unblock together.
        toolbar.menu.findItem(R.id.action_settings_unlock_user).isVisible = false
        toolbar.menu.findItem(R.id.action_settings_block_user).isVisible = false

        when (isBlocked) {
            true -> {
                toolbar.menu.findItem(R.id.action_settings_unlock_user).isVisible = true
            }
            false -> {
                toolbar.menu.findItem(R.id.action_settings_block_user).isVisible = true
            }
        }

        // Reporting the user needs the partner profile. Reporting messages also needs the
        // conversation id.
        if (discoveryUser != null) {
            toolbar.menu.findItem(R.id.action_settings_report_user).isVisible = true
        }

        if (discoveryUser != null && conversation != null) {
            toolbar.menu.findItem(R.id.action_settings_report_user_messages).isVisible = true
        }

        val context = this
        // The listener is set again after each inflate, together with the items just rebuilt.
        toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            onMenuItemClick(context, menuItem)
        }
        conversation?.let { updateFavoriteIcon(it.favorite) }
    }

    /**
     * Also stores the shown state in isFavorite, so the next tap flips from what the user
     * currently sees.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        toolbar.menu.findItem(R.id.action_settings_favorite).isVisible = true

        val iconResId = when (isFavorite) {
            true -> R.drawable.ic_favorite_white_24dp
            false -> R.drawable.ic_favorite_border_white_24dp
        }
        toolbar.menu.findItem(R.id.action_settings_favorite).setIcon(iconResId)
        toolbar.menu.findItem(R.id.action_settings_favorite).icon.apply {
            val color = ContextCompat.getColor(this@ConversationActivity, R.color.colorBlack)
            // mutate gives this item its own drawable state, so the color filter does not tint
            // other users of the same drawable.
            this.mutate()
            this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        this.isFavorite = isFavorite
    }

    private inline fun onMenuItemClick(
        context: ConversationActivity,
        menuItem: MenuItem
    ): Boolean {
        context.onMenuItemSelected(menuItem.itemId)
        // Always returns true, which marks every click as handled.
        return true
    }

    private fun onMenuItemSelected(itemSid: Int) {
        when (itemSid) {
            R.id.action_settings_block_user -> {
                // A conversation without a title gives an empty name in the dialog text.
                val displayName: String = conversation?.title ?: ""
                DialogHelper.showYesNoDialog(
                    activity,
                    getString(R.string.block),
                    getString(R.string.would_you_like_to_block_to_display_name)
                        .replace("{display_name}", displayName),
                    object : DialogHelper.OnSimpleClickListener {
                        override fun onYesClick() {
                            // Blocking needs the partner's user info id. Without it, Yes does
                            // nothing.
                            if (conversation?.partnerUserInfoId == null) return

                            val context = this@ConversationActivity
                            addDisposable(
                                rxSingle {
                                    backendManager.backend().block.blockUser(conversation!!.partnerUserInfoId!!)
                                }.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ b ->
                                    onBlockComplete(context, b)
                                }) {

                                })
                        }

                        override fun onNoClick() {

                        }
                    }
                )
            }
            R.id.action_settings_unlock_user -> {
                val displayName: String = conversation?.title ?: ""
                DialogHelper.showYesNoDialog(
                    activity,
                    getString(R.string.unlock),
                    getString(R.string.would_you_like_to_unlock_to_display_name)
                        .replace("{display_name}", displayName),
                    object : DialogHelper.OnSimpleClickListener {
                        override fun onYesClick() {
                            if (conversation?.partnerUseId == null && conversation?.partnerUserInfoId == null) return

                            val context = this@ConversationActivity
                            addDisposable(
                                rxSingle {
                                    backendManager.backend().block.unblockUser(conversation!!.partnerUserInfoId!!)
                                }.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ b ->
                                        onUnblockComplete(context, b)
                                    }) {

                                    }
                            )
                        }

                        override fun onNoClick() {

                        }
                    }
                )
            }
            R.id.action_settings_favorite -> {
                if (conversation != null && isFavorite != null) {
                    // Worked case: with isFavorite false, the icon becomes filled at once and true
                    // is queued for storage. When the row changes, observeConversation rebuilds
                    // the menu and sets the icon again from the stored value.
                    val isFavoriteNew = isFavorite!!.not()

                    updateFavoriteIcon(isFavoriteNew)

                    execute {
                        RoomConversationQueue.createUpdateFavorite(
                            conversation!!.conversationId,
                            isFavoriteNew
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({

                            }) {
                            }
                    }
                }
            }
            R.id.action_settings_clear_conversation -> {
                clearConversation()
            }
            R.id.action_settings_delete_conversation -> {
                confirmDeleteConversation()
            }
            R.id.action_settings_report_user -> {
                ReportUserActivity.open(
                    this,
                    discoveryUser!!.userInfoId
                )
            }
            R.id.action_settings_report_user_messages -> {
                // Checked again here, although refreshMenu shows this item only when both values
                // are set.
                if (conversation != null && discoveryUser != null) {
                    CreateConversationComplaintReportActivity.open(
                        this,
                        discoveryUser!!.userInfoId,
                        conversation!!.conversationId
                    )
                }
            }
        }
    }

    private inline fun onBlockComplete(context: ConversationActivity, b: Boolean) {
        // The menu flips to unblock at once. The conversation is then fetched online, so
        // bindConversation disables input if the backend reports it blocked, and the callback asks
        // the backend again so isBlocked matches the server.
        context.isBlocked = true
        context.refreshMenu()
        DialogHelper.showToast(
            context.activity,
            context.getString(R.string.you_have_blocked_to_this_user),
            false
        )
        context.loadConversationOnline(context.conversation!!.conversationId, true) {
            context.checkBlockedStatus()
        }
    }

    private inline fun onUnblockComplete(context: ConversationActivity, b: Boolean) {
        // Mirrors onBlockComplete: the menu flips to block, then the online reload and the
        // callback's check bring the input state and isBlocked in line with the backend.
        context.isBlocked = false
        context.refreshMenu()
        DialogHelper.showToast(
            context.activity,
            context.getString(R.string.you_have_unlocked_to_this_user),
            false
        )
        context.loadConversationOnline(context.conversation!!.conversationId, true) {
            context.checkBlockedStatus()
        }
    }

    /**
     * Reached from loadConversationOnline and from createConversation. The conversation's blocked
     * flag alone decides whether typing is allowed and whether the blocked icon shows.
     */
    private fun bindConversation(normalConversation: NormalConversation, callback: (() -> Unit)?) {
        conversation = normalConversation
        loadNewMessages()
        if (!normalConversation.blocked) {
            ViewHelper.enableEditText(newMessageEditText)

            toolbarBlockedIconImageView.visibility = View.GONE
        } else {
            ViewHelper.disableEditText(newMessageEditText)

            toolbarBlockedIconImageView.visibility = View.VISIBLE
        }
        title = normalConversation.title
        toolbarDisplayNameTextView.text = normalConversation.title
        Image.load(
            activity,
            conversation?.photoThumbnailUrl,
            toolbarProfilePhotoImageView
        )
        toolbarProfilePhotoImageView.setOnClickListener { v: View ->
            onProfileClicked(
                this,
                v
            )
        }

        execute {
            // Opening the thread marks its last message as read.
            RoomConversationQueue.createUpdateLastMessageReadAt(normalConversation.conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({

                }) {
                }
        }

        observeConversation(normalConversation.conversationId)

        // When the partner profile arrives, checkBlockedStatus runs and its result rebuilds the
        // menu, which then also shows the report items.
        normalConversation.partnerUserInfoId?.let { partnerUserInfoId ->
            addDisposable(DiscoveryController.get(partnerUserInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ discoveryUser = it; checkBlockedStatus() }) { })
        }

        // Runs synchronously, before the partner lookup above has answered. A checkBlockedStatus
        // inside the callback sees discoveryUser as it was before this lookup, and returns at once
        // if it is still null.
        callback?.invoke()
    }

    private inline fun onProfileClicked(
        context: ConversationActivity,
        view: View
    ) {
        // Does nothing until the partner profile has loaded in bindConversation.
        if (context.discoveryUser != null) {
            NewProfileActivity.open(context, context.discoveryUser!!)
        }
    }

    private inline fun onSendClicked(
        context: ConversationActivity,
        view: View
    ) {
        val body = context.newMessageEditText.text.toString()
        // Surrounding whitespace is trimmed first and the result then goes through
        // StringHelper.trim. Only a non-empty result is sent.
        val message = StringHelper.trim(body.trim())
        if (message.isNotEmpty() && context.conversation != null) {
            context.newMessageEditText.setText("")
            val newMessage = MessageUtils.createFakeTextMessage(context.conversation!!.conversationId, message)
            // A local placeholder is shown at once at position 0, the bottom. The queued write
            // then changes Room, and updateMessageList diffs the stored rows into the adapter.
            context.adapter?.addItemAndRefresh(0, ConversationAdapter.getConversationItem(newMessage))
            context.execute {
                RoomMessageQueue.createText(
                    context.conversation!!.conversationId, message
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({

                    }) {

                    }
            }
            context.messagesRecyclerView.smoothScrollToPosition(0)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Initialized with the activity instance, so it already exists when onCreate hands it to the
     * lazy loader.
     */
    private val loadMoreListener: LinearLazyLoader.OnLoadMoreListener =
        LinearLazyLoader.OnLoadMoreListener {
            loadOlderMessages(this@ConversationActivity)
        }

    private fun createConversation(targetUserInfoId: String) {
        // Runs on the main dispatcher, so the suspending backend call does not block the UI and
        // the binding afterwards happens on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val conversation = backendManager.backend()
                    .conversation
                    .createConversation(targetUserInfoId)

                bindConversation(conversation.toModel(), null)
                // The message observer starts only now, with the id the backend assigned.
                observeMessages(conversation.id)
            } catch (e: Exception) {
                // A failed create is only logged, so the screen keeps showing the spinner with no
                // conversation bound.
                Log.e("Err", "=====> ${e.message}")
            }
        }
    }

    private fun loadOlderMessages(context: ConversationActivity) {
        context.execute {
            // The emitted value is not used here, so the list changes only through
            // updateMessageList. With no conversation nothing is requested.
            context.conversation?.findOlderMessages()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.subscribe({
                }) { e ->
                }
        }
    }

    private fun loadNewMessages() {
        execute {
            conversation?.findNewMessagesAsync()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ list ->
                    hideIndeterminateProgressBar()
                }) { e ->
                }
        }
    }

    /**
     * The diff is computed and applied in one step on the main thread, so no send or earlier
     * update changes the adapter's rows in between.
     */
    private fun updateMessageList(messages: List<RoomMessage>) {
        // Items are built from the Room rows before the diff runs. The same list is then given to
        // the adapter along with the diff result.
        val newMessages = ConversationAdapter.getConversationItems(messages)
        execute {
            adapter?.calculateDiff(newMessages)
                ?.subscribe(
                    { d ->
                        adapter?.updateDataSet(d, newMessages)
                        if (newMessages.isNotEmpty()) {
                            hideIndeterminateProgressBar()
                        } else if (isClearingConversation) {
                            hideIndeterminateProgressBar()
                            isClearingConversation = false
                        }
                        // Stay at the newest message only when the list is already near the bottom
                        if (layoutManager!!.findFirstCompletelyVisibleItemPosition() < 3) {
                            layoutManager?.scrollToPosition(0)
                        }
                    }) {

                }
        }
    }

    override fun onResume() {
        super.onResume()
        // On return, messages missed while paused are fetched and the thread is marked read again.
        // Nothing is fetched before the first bind.
        if (conversation != null) {
            loadNewMessages()
            conversationManager.updateLastMessageReadAt(conversation!!.conversationId)
        }
        subscribeToBus()
    }

    override fun onPause() {
        // Cleared before super.onPause, so no bus item is handled once the pause has started.
        disposables2.clear()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker gets the permission results it may have asked for through this activity.
        mediaPickerFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun dismissProgressDialog2(progressDialog2: ProgressDialog?) {
        // Skips the dismissal if the activity is finishing or the dialog is not showing. The
        // dismissal is posted to the UI thread because upload callbacks may arrive on another
        // thread.
        if (!isFinishing && progressDialog2 != null && progressDialog2.isShowing) {
            try {
                runOnUiThread { dismissDialog2(progressDialog2) }
            } catch (x: Exception) {
            }
        }
    }

    private fun dismissDialog2(pd: ProgressDialog) {
        pd.dismiss()
    }

    private fun sendVideo(video: File) {
        if (conversation == null) return
        initProgressDialog()
        progressDialog!!.show()
        // The callback is built but not handed to any upload
        object : NormalConversationManager.ProgressCallback {
            override fun done(message: RoomMessage) {
                dismissProgressDialog2(progressDialog)
                appendMessage(message)
            }

            override fun error(error: ParseException) {
                dismissProgressDialog2(progressDialog)
            }

            override fun progress(progress: Int) {
                progressDialog?.progress = progress
            }
        }
    }

    private fun sendPhoto(
        photo: File
    ) {
        if (conversation == null) return
        // A new determinate dialog is shown for this upload, and the progress lambda moves its bar
        // between 0 and 100.
        initProgressDialog()
        progressDialog!!.show()
        val progressCallback = { progress: Int ->
            progressDialog?.progress = progress
        }
        addDisposable(
            NormalConversationManager
                .createPhotoAsync(
                    conversation!!.conversationId,
                    photo,
                    progressCallback
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ roomMessage ->
                    onPhotoSent(this, roomMessage)
                }) { t ->
                    onPhotoError(this, t)
                }
        )
    }


    private fun appendMessage(message: RoomMessage) {
        // Position 0 is the bottom row, where the newest message is shown.
        adapter?.addItemAndRefresh(0, ConversationAdapter.getConversationItem(message))
    }

    private inline fun onPhotoError(context: ConversationActivity, t: Throwable) {
        context.dismissProgressDialog2(context.progressDialog)
    }

    private inline fun onPhotoSent(context: ConversationActivity, message: RoomMessage) {
        context.dismissProgressDialog2(context.progressDialog)
        context.appendMessage(message)
    }

    private fun confirmDeleteConversation() {
        // Nothing is asked while no conversation is bound. The check is repeated when Yes is
        // pressed.
        if (conversation == null) return
        val rawMessage = activity.getString(R.string.do_you_want_to_delete_this_conversation)
        alert(rawMessage, activity.getString(R.string.delete)) {
            yesButton {
                if (conversation == null) return@yesButton
                execute {
                    RoomConversationQueue.createDeleteConversation(conversation!!.conversationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            // The activity closes only after the delete has been queued
                            // successfully. On failure it stays open.
                            finish()
                        }) {
                        }
                }
            }
            noButton {
            }
        }.show()
    }

    fun checkBlockedStatus() {
        // Without the partner profile nothing is checked and isBlocked keeps its current value.
        if (discoveryUser != null) {
            execute {
                User.getLoggedUser()?.getUserInfoAsync()
                    ?.flatMap {
                        rxSingle {
                            backendManager.backend().block.isUserBlocked(discoveryUser!!.userInfoId)
                        }
                    }?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ b ->
                        onBlockedStatusChanged(this, b)
                    }) {

                    }
            }
        }
    }

    private inline fun onBlockedStatusChanged(
        context: ConversationActivity,
        b: Boolean
    ) {
        // The backend's answer replaces any optimistic value from block or unblock, and the menu
        // is rebuilt to match.
        context.isBlocked = b
        context.refreshMenu()
    }

    private fun clearConversation() {
        alert(
            message = R.string.are_you_sure_you_want_to_delete_all_messages_in_this_conversation,
            title = R.string.clear_conversation
        ) {
            positiveButton(android.R.string.yes) {
                // The spinner stays up until the list comes back empty, which updateMessageList
                // detects through isClearingConversation, or until the clear call fails.
                showIndeterminateProgressBar()
                if (conversation != null) {
                    isClearingConversation = true
                    execute {
                        conversationManager.clearConversationMessages(conversation!!.conversationId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {

                                }
                            ) { e ->
                                isClearingConversation = false
                                hideIndeterminateProgressBar()
                            }
                    }
                    // If the adapter is already empty, the spinner is hidden at once instead of
                    // waiting on the list.
                    if (adapter?.isEmpty() == true) {
                        hideIndeterminateProgressBar()
                    }
                }
            }
            negativeButton(android.R.string.no) {

            }
        }.show()
    }

    /**
     * Extra keys and request codes shared by the open helpers and onCreate. A conversation id in
     * the intent wins; otherwise "type" must equal PARAM_TYPE_CREATE_CONVERSATION for create mode
     * to start.
     */
    companion object {
        var PARAM_CONVERSATION_ID = "conversationId"
        var PARAM_TARGET_USER_INFO_ID = "targetUserInfoId"
        var PARAM_CAME_FROM_NOTIFICATION = "cameFromNotification"
        val PARAM_TYPE_CREATE_CONVERSATION = "createConversation"
        val REQUEST_CODE_IMAGE_SELECTOR = 4050
        val REQUEST_CODE_OPEN_PROFILE_ACTIVITY = 2301

        /**
         * Create mode: the backend model's userInfoId becomes the target, and onCreate creates the
         * conversation before binding it.
         */
        fun open(activity: BaseActivity, target: com.fenranex.dating.backend.models.DiscoveryUser) {
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra("type", PARAM_TYPE_CREATE_CONVERSATION)
            intent.putExtra(PARAM_TARGET_USER_INFO_ID, target.userInfoId)
            activity.startActivity(intent)
        }

        /**
         * Same create mode as the profile overloads, for callers that have only the raw user info
         * id.
         */
        fun openByUserInfoId(activity: BaseActivity, userInfoId: String) {
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra("type", PARAM_TYPE_CREATE_CONVERSATION)
            intent.putExtra(PARAM_TARGET_USER_INFO_ID, userInfoId)
            activity.startActivity(intent)
        }

        /**
         * Create mode using the UserInfo's objectId as the target id.
         */
        fun open(activity: BaseActivity, targetUserInfo: UserInfo) {
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra("type", PARAM_TYPE_CREATE_CONVERSATION)
            intent.putExtra(PARAM_TARGET_USER_INFO_ID, targetUserInfo.objectId)
            activity.startActivity(intent)
        }

        /**
         * Opens an existing thread by id, which onCreate loads and observes at once.
         */
        fun open(activity: BaseActivity, conversationId: String) {
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra(PARAM_CONVERSATION_ID, conversationId)
            activity.startActivity(intent)
        }

        /**
         * Same as the previous overload, and also stores the notification flag that onCreate reads
         * into cameFromNotification.
         */
        fun open(activity: BaseActivity, conversationId: String, cameFromNotification: Boolean) {
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra(PARAM_CONVERSATION_ID, conversationId)
            intent.putExtra(PARAM_CAME_FROM_NOTIFICATION, cameFromNotification)
            activity.startActivity(intent)
        }
    }
}
