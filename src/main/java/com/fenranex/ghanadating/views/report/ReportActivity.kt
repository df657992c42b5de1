/*
 * Shows a list of reasons for reporting a topic and files the chosen complaint. onCreate wires a
 * SettingsAdapter to the RecyclerView, reads the topic id extra and then calls init to fill the
 * list. A click maps the item id to a reason key; the "other problem" item first asks the user for
 * text. sendReport fetches the Portal asynchronously and hands it to the static saveReport, while
 * the screen closes and a toast appears without waiting for that result.
 */
package com.fenranex.ghanadating.views.report

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.Report
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

class ReportActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var settingsAdapter: SettingsAdapter? = null
    /**
     * Filled from the "topicId" extra in onCreate, the same key openTopic writes; it is null when
     * the activity is started without that extra.
     */
    private var topicId: String? = null

    /**
     * The ids arrive from the SettingsItem entries built in init, so each branch must use the same
     * companion constant as its item. Any other id, such as a click on the header row, does
     * nothing.
     */
    private val onItemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
            if (id == ID_ANNOYING_OR_BAD_TASTE) {
                sendReport("itsAnnoyingOrBadTaste", null)
            } else if (id == ID_PORNOGRAPHY) {
                sendReport("itsPornography", null)
            } else if (id == ID_PROMOTES_VIOLENCE) {
                sendReport("promotesViolenceOrDamageToAPersonOrAnAnimal", null)
            } else if (id == ID_FAKE_NEWS) {
                sendReport("itsFakeOrFalseNews", null)
            } else if (id == ID_OTHER_PROBLEM) {
                // This is the only reason that carries a body. Cancelling the dialog sends nothing
                // and leaves the screen open.
                DialogHelper.showInsertTextDialog(this@ReportActivity.getActivity(), this@ReportActivity.getString(R.string.report), getString(R.string.send_report),
                        object : DialogHelper.OnSimpleInsertTextClickListener {
                            override fun onMessageInserted(body: String) {
                                sendReport("otherProblem", body)
                            }

                            override fun onCancel() {}
                        })
            }
        }
    }

    /**
     * Items appear in the order they are added, with the category header first and without an id.
     * This runs only after onCreate has created settingsAdapter, because the !! would throw on
     * null.
     */
    private fun init() {
        settingsAdapter!!.addItem(SettingsItem(SettingsItem.Type.CATEGORY,
                getString(R.string.choose_the_reason_for_your_report)))
        settingsAdapter!!.addItem(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU, ID_ANNOYING_OR_BAD_TASTE,
                getString(R.string.report_its_annoying_or_bad_taste), getString(R.string.report_its_annoying_or_bad_taste_example)))
        settingsAdapter!!.addItem(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU, ID_PORNOGRAPHY,
                getString(R.string.report_its_pornography), getString(R.string.report_its_pornography_example)))
        settingsAdapter!!.addItem(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU, ID_PROMOTES_VIOLENCE,
                getString(R.string.report_promotes_violence_or_damage_to_a_person_or_an_animal),
                getString(R.string.report_promotes_violence_or_damage_to_a_person_or_an_animal_example)))
        settingsAdapter!!.addItem(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU, ID_FAKE_NEWS,
                getString(R.string.report_its_fake_or_false_news), getString(R.string.report_its_fake_or_false_news_example)))
        // Unlike the four reasons above, this item has no example text.
        settingsAdapter!!.addItem(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU, ID_OTHER_PROBLEM,
                getString(R.string.other_problem)))
    }

    /**
     * getPortal answers later through its callback, but finish and the toast run at once. The
     * activity therefore closes whatever the lookup or save later returns, and the callback calls
     * the static saveReport, which needs no activity.
     */
    fun sendReport(reason: String, body: String?) {
        Application.instance.getPortal(GetCallback<Portal> { portal, e -> saveReport(reason, body, portal, e) })
        finish()
        DialogHelper.showToast(this.getActivity(), getString(R.string.your_report_has_been_sent), false)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)

        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        recyclerView = findViewById<RecyclerView>(R.id.report_recycler_view)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        // The adapter is built with the RecyclerView, so the view lookup and layout manager have
        // to be set first.
        settingsAdapter = SettingsAdapter(this, recyclerView!!)
        settingsAdapter!!.setOnItemClickListener(onItemClickListener)
        recyclerView!!.setAdapter(settingsAdapter)

        topicId = intent.getStringExtra("topicId")
        init()
    }

    companion object {

        /**
         * These values are passed into SettingsItem in init and come back unchanged as the id in
         * onItemClick.
         */
        private val ID_ANNOYING_OR_BAD_TASTE = 1501
        private val ID_PORNOGRAPHY = 1502
        private val ID_PROMOTES_VIOLENCE = 1503
        private val ID_FAKE_NEWS = 1504
        private val ID_OTHER_PROBLEM = 1505

        fun openTopic(activity: BaseActivity, topicId: String) {
            val reportIntent = Intent(activity, ReportActivity::class.java)
            reportIntent.putExtra("topicId", topicId)
            activity.startActivity(reportIntent)
        }

        /**
         * When the portal lookup fails, e is non-null and nothing is saved, with no retry or
         * message. Otherwise the report is built from the portal, reason and optional body, and it
         * is stored in the background.
         */
        private fun saveReport(reason: String, body: String?, portal: Portal, e: ParseException?) {
            if (e == null) {
                val report = Report()
                report.initTopicComplaint(portal, reason, body)
                report.saveInBackground()
            }
        }
    }
}
