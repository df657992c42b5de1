/*
 * Shows the reasons a profile photo can be reported for and sends the selected one to
 * ReportController. onCreate connects a SettingsAdapter to the RecyclerView, attaches the click
 * listener and calls init to add a header row plus five option rows keyed by the companion
 * constants. Clicking a row picks a UserProfilePhotoComplaintReportReason; the "other" row first
 * asks for text in a dialog and passes it as the body. sendReport takes the target user id and
 * photo id from the intent extras set by open(), and finishes the activity without awaiting the
 * request's result.
 */
package com.fenranex.ghanadating.views.report

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.backend.type.UserProfilePhotoComplaintReportReason
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.ReportController
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

import io.reactivex.schedulers.Schedulers

class CreateUserProfilePhotoComplaintReportActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var adapter: SettingsAdapter? = null
    /**
     * Evaluated on first use so the intent is already attached when the extra is read; the key
     * matches the one written by open().
     */
    private val targetUserInfoIdLazy = lazy { intent.getStringExtra("targetUserInfoId") }
    private val photoIdLazy = lazy { intent.getStringExtra("photoId") }

    /**
     * Turns a row id into a photo report reason; ids outside the five constants are ignored.
     */
    private val itemClickListener = object : SettingsAdapter.OnItemClickListener {


        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
            when (id) {
                optionAnnoying -> {
                    sendReport(
                        UserProfilePhotoComplaintReportReason.ITS_ANNOYING_OR_BAD_TASTE, null
                    )
                }
                optionPornography -> {
                    sendReport(
                        UserProfilePhotoComplaintReportReason.ITS_PORNOGRAPHY, null
                    )
                }
                optionViolence -> {
                    sendReport(
                        UserProfilePhotoComplaintReportReason.PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL,
                        null
                    )
                }
                optionFakeNews -> {
                    sendReport(
                        UserProfilePhotoComplaintReportReason.ITS_FAKE_OR_FALSE_NEWS, null
                    )
                }
                // This option needs a typed message; onCancel does nothing, so no report is sent.
                optionOther -> {
                    DialogHelper.showInsertTextDialog(
                        activity,
                        getString(R.string.report),
                        getString(R.string.send_report),
                        object : DialogHelper.OnSimpleInsertTextClickListener {
                            override fun onMessageInserted(body: String) {
                                sendReport(
                                    UserProfilePhotoComplaintReportReason.OTHER_PROBLEM, body
                                )
                            }

                            override fun onCancel() = Unit
                        })
                }
            }
        }
    }

    /**
     * Adds the header and then the options in display order; "other problem" is built without an
     * example string. Option ids here must line up with the branches in itemClickListener.
     */
    private fun init() {
        adapter!!.addItem(
            SettingsItem(
                SettingsItem.Type.CATEGORY, getString(R.string.choose_the_reason_for_your_report)
            )
        )

        adapter!!.addItem(
            SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                optionAnnoying,
                getString(R.string.report_its_annoying_or_bad_taste),
                getString(R.string.report_its_annoying_or_bad_taste_example)
            )
        )

        adapter!!.addItem(
            SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                optionPornography,
                getString(R.string.report_its_pornography),
                getString(R.string.report_its_pornography_example)
            )
        )

        adapter!!.addItem(
            SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                optionViolence,
                getString(R.string.report_promotes_violence_or_damage_to_a_person_or_an_animal),
                getString(R.string.report_promotes_violence_or_damage_to_a_person_or_an_animal_example)
            )
        )

        adapter!!.addItem(
            SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                optionFakeNews,
                getString(R.string.report_its_fake_or_false_news),
                getString(R.string.report_its_fake_or_false_news_example)
            )
        )

        adapter!!.addItem(
            SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                optionOther,
                getString(R.string.other_problem)
            )
        )
    }


    /**
     * Fires the request and closes the screen immediately; success and failure are only logged, so
     * the confirmation toast is shown regardless. targetUserInfoId and photoId are forced
     * non-null, so an absent extra throws here.
     */
    private fun sendReport(reason: UserProfilePhotoComplaintReportReason, body: String?) {
        addDisposable(
            ReportController.createUserProfilePhotoComplaintReport(
                targetUserInfoId!!, reason, photoId!!, body
            )
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe({ logSuccess(it) }, { logError(it) })
        )
        finish()
        DialogHelper.showToast(
            activity, getString(R.string.your_report_has_been_sent), false
        )
    }

    /**
     * The RecyclerView must exist before the adapter is created with it, and the listener is set
     * before init fills the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        recyclerView = findViewById(R.id.report_recycler_view)
        // A RecyclerView with no layout manager displays nothing.
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = SettingsAdapter(this, recyclerView!!)
        adapter!!.setOnItemClickListener(itemClickListener)
        recyclerView!!.adapter = adapter
        init()
    }

    /**
     * Returns null if the activity was started without a photoId extra.
     */
    private val photoId: String?
        get() = photoIdLazy.value

    private val targetUserInfoId: String?
        get() = targetUserInfoIdLazy.value

    /**
     * The five ids only need to differ from one another, as the click listener compares them to
     * pick a reason.
     */
    companion object {

        private val optionAnnoying = 1501

        private val optionPornography = 1502

        private val optionViolence = 1503

        private val optionFakeNews = 1504

        private val optionOther = 1505

        /**
         * Starts this screen, storing both ids in the intent under the keys the lazy fields read.
         */
        fun open(
            activity: BaseActivity, targetUserInfoId: String, photoId: String
        ) {
            val intent =
                Intent(activity, CreateUserProfilePhotoComplaintReportActivity::class.java)
            intent.putExtra("targetUserInfoId", targetUserInfoId)
            intent.putExtra("photoId", photoId)
            activity.startActivity(intent)
        }

        private fun logSuccess(isSuccess: Boolean?) {
            Log.e("NoError ============>", isSuccess.toString())
        }

        /**
         * Logs the error's string form.
         */
        private fun logError(error: Throwable?) {
            Log.e("Error ============>", error.toString())
        }
    }
}
