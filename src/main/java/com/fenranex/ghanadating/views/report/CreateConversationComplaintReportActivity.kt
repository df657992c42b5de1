/*
 * Shows a list of reasons for reporting a conversation and sends the chosen reason to
 * ReportController. onCreate binds a SettingsAdapter to the RecyclerView, registers the click
 * listener and then calls init, which fills the adapter with one header row and five option rows
 * whose ids are the companion constants. A click maps the row id to a
 * ConversationComplaintReportReason; the "other" row first opens a text dialog and sends the typed
 * text as the body. sendReport reads the target user id and conversation id from the intent extras
 * that open() writes, and closes the screen without waiting for the server's answer.
 */
package com.fenranex.ghanadating.views.report

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.backend.type.ConversationComplaintReportReason
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.ReportController
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

import io.reactivex.schedulers.Schedulers

class CreateConversationComplaintReportActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var adapter: SettingsAdapter? = null
    /**
     * Lazy so the extra is read only after the activity has its intent, not when the property is
     * initialised at construction; the key must match the one open() writes.
     */
    private val targetUserInfoIdLazy = lazy { intent.getStringExtra("targetUserInfoId") }
    private val conversationIdLazy = lazy { intent.getStringExtra("conversationId") }

    /**
     * Translates a clicked row id into a report reason; an id matching none of the five constants
     * does nothing.
     */
    private val itemClickListener = object : SettingsAdapter.OnItemClickListener {


        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
            when (id) {
                optionAnnoying -> {
                    sendReport(
                        ConversationComplaintReportReason.ITS_ANNOYING_OR_BAD_TASTE, null
                    )
                }
                optionPornography -> {
                    sendReport(
                        ConversationComplaintReportReason.ITS_PORNOGRAPHY, null
                    )
                }
                optionViolence -> {
                    sendReport(
                        ConversationComplaintReportReason.PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL,
                        null
                    )
                }
                optionFakeNews -> {
                    sendReport(
                        ConversationComplaintReportReason.ITS_FAKE_OR_FALSE_NEWS, null
                    )
                }
                // The free-text option sends only after the user enters a message; cancelling the
                // dialog sends no report.
                optionOther -> {
                    DialogHelper.showInsertTextDialog(
                        activity,
                        getString(R.string.report),
                        getString(R.string.send_report),
                        object : DialogHelper.OnSimpleInsertTextClickListener {
                            override fun onMessageInserted(body: String) {
                                sendReport(
                                    ConversationComplaintReportReason.OTHER_PROBLEM, body
                                )
                            }

                            override fun onCancel() = Unit
                        })
                }
            }
        }
    }

    /**
     * Rows show in the order they are added: the header, four fixed reasons, then "other problem",
     * which has no example line. Each option id passed here must also have a branch in
     * itemClickListener, or clicking that row does nothing.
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
     * Starts the request and finishes the activity at once; the outcome only reaches the log, so
     * the toast appears even if the request later fails. Both ids are forced non-null here, so a
     * missing extra throws before anything is sent.
     */
    private fun sendReport(reason: ConversationComplaintReportReason, body: String?) {
        addDisposable(
            ReportController.createConversationComplaintReport(
                targetUserInfoId!!, reason, conversationId!!, body
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ logSuccess(it) }, { logError(it) })
        )
        finish()
        DialogHelper.showToast(
            activity, getString(R.string.your_report_has_been_sent), false
        )
    }

    /**
     * Order matters: the adapter is built with the RecyclerView, and the listener is attached
     * before init adds the rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        recyclerView = findViewById(R.id.report_recycler_view)
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = SettingsAdapter(this, recyclerView!!)
        adapter!!.setOnItemClickListener(itemClickListener)
        recyclerView!!.adapter = adapter
        init()
    }

    /**
     * Null when the extra was not supplied; sendReport asserts non-null.
     */
    private val conversationId: String?
        get() = conversationIdLazy.value

    private val targetUserInfoId: String?
        get() = targetUserInfoIdLazy.value

    /**
     * The option ids are compared only in the click listener, so what matters is that the five are
     * distinct.
     */
    companion object {

        private val optionAnnoying = 1501

        private val optionPornography = 1502

        private val optionViolence = 1503

        private val optionFakeNews = 1504

        private val optionOther = 1505

        /**
         * Puts both ids in the intent under the same keys the lazy fields read back.
         */
        fun open(
            activity: BaseActivity, targetUserInfoId: String, conversationId: String
        ) {
            val intent =
                Intent(activity, CreateConversationComplaintReportActivity::class.java)
            intent.putExtra("targetUserInfoId", targetUserInfoId)
            intent.putExtra("conversationId", conversationId)
            activity.startActivity(intent)
        }

        /**
         * Writes the Boolean emitted by the report request to the log.
         */
        private fun logSuccess(isSuccess: Boolean?) {
            Log.e("NoError ============>", isSuccess.toString())
        }

        private fun logError(error: Throwable?) {
            Log.e("Error ============>", error.toString())
        }
    }
}
