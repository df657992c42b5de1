/*
 * Lets the user report another profile by choosing one of five reasons and/or writing a comment.
 * onCreate looks up the reported UserInfo from the id passed to open, and it loads the portal,
 * storing each result only on success. The radio buttons share this activity as their change
 * listener, which keeps them mutually exclusive. selectedReason maps the checked button to a
 * reason key. On send, submitReport fetches the portal and then the language, builds the Report on
 * the main thread, queues it and closes the screen.
 */
package com.fenranex.ghanadating.views.user.reports.report

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.SnackbarHelper
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.Report
import com.fenranex.ghanadating.models.UserInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportUserActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {
    var userInfo: UserInfo? = null
    private var portal: Portal? = null
    private val selectedButtons: ArrayList<RadioButton> = ArrayList()

    companion object {
        // Passes the reported profile's UserInfo id under the "userInfoId" extra, which onCreate
        // reads back.
        fun open(activity: BaseActivity, userInfoId: String) {
            activity.startActivity(Intent(activity, ReportUserActivity::class.java).apply {
                putExtra("userInfoId", userInfoId)
            })
        }
    }

    /**
     * Walks selectedButtons in list order and returns the key of the first checked button, or null
     * when none is checked. Because uncheckOthers leaves at most one button checked, the result is
     * that button's key.
     */
    private val selectedReason: String?
        get() {
            for (button: RadioButton in selectedButtons) {
                if (button.isChecked) {
                    when (button.id) {
                        R.id.fakeProfileRadioButton -> return "fakeProfile"
                        R.id.pornographicContentOrInappropriateRadioButton -> return "pornographicContentInappropriate"
                        R.id.spamRadioButton -> return "spam"
                        R.id.insultOrHarassmentRadioButton -> return "insultOrHarassment"
                        R.id.wrongSexRadioButton -> return "wrongSex"
                    }
                }
            }
            return null
        }

    /**
     * Must run after setContentView so findViewById can find the buttons. Registering this
     * activity on each button is what lets onCheckedChanged enforce a single choice.
     */
    private fun initRadioButtons() {
        selectedButtons.add(findViewById(R.id.fakeProfileRadioButton))
        selectedButtons.add(findViewById(R.id.spamRadioButton))
        selectedButtons.add(findViewById(R.id.pornographicContentOrInappropriateRadioButton))
        selectedButtons.add(findViewById(R.id.insultOrHarassmentRadioButton))
        selectedButtons.add(findViewById(R.id.wrongSexRadioButton))
        for (button: RadioButton in selectedButtons)
            button.setOnCheckedChangeListener(this)
    }

    /**
     * Keeps the lookup result only when there was no error; on failure, userInfo keeps its
     * previous value.
     */
    private fun storeUserInfo(result: UserInfo?, e: ParseException?) {
        if (e == null)
            userInfo = result
    }

    private fun storePortal(result: Portal?, e: ParseException?) {
        if (e == null)
            portal = result
    }

    private fun submitReport() {
        // A report needs a reason or a non-empty comment; with neither, a snackbar asks for one
        // and nothing is sent.
        if (selectedReason == null && findViewById<EditText>(R.id.bodyEditText).text.toString().isEmpty())
            SnackbarHelper.createSimpleSnackbar(findViewById<CoordinatorLayout>(R.id.coordinatorLayout), getString(R.string.choose_one_of_the_options_and_or_write_a_comment), true)
        else {
            // Assigned inside flatMap before the language request starts, so it already holds the
            // portal when the success handler runs.
            var fetchedPortal: Portal? = null
            execute {
                Application.instance.getPortalAsync()
                        .flatMap { p ->
                            fetchedPortal = p
                            Application.instance.getLanguageAsync()
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ language ->
                            var report = Report()
                            // Runs on the main thread because of observeOn, so reading the
                            // EditText is allowed here. The comment is trimmed, and userInfo is
                            // whatever the lookup started in onCreate has stored.
                            report.initUserComplaint(fetchedPortal, language, userInfo, userInfo?.user, selectedReason, findViewById<EditText>(R.id.bodyEditText).text.toString().trim())
                            // Parse saveEventually queues the save and sends it when the network
                            // allows, so no result is awaited before finishing.
                            report.saveEventually()
                            // The activity finishes and the toast shows once the report is queued.
                            finish()
                            Toast.makeText(this@ReportUserActivity, R.string.your_report_has_been_sent, Toast.LENGTH_LONG).show()
                        }, { error ->
                            SnackbarHelper.createSimpleSnackbar(findViewById<CoordinatorLayout>(R.id.coordinatorLayout), error.localizedMessage ?: error.toString(), true)
                        })
            }
        }
    }

    private fun uncheckOthers(id: Int) {
        for (button: RadioButton in selectedButtons)
            if (button.id != id)
                button.isChecked = false
    }

    /**
     * Unchecking the other buttons fires this listener again with isChecked false, which is
     * ignored, so no loop occurs.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked)
            uncheckOthers(buttonView.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_user)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))

        initRadioButtons()

        // Without extras or the "userInfoId" extra, no lookup is made and userInfo stays null.
        intent.extras?.let { bundle ->
            bundle.getString("userInfoId")?.let { UserInfo.find(it, GetCallback { result, e -> storeUserInfo(result, e) }) }
        }
        Application.instance.getPortal(GetCallback { result, e -> storePortal(result, e) })
        findViewById<RelativeLayout>(R.id.sendButtonRelativeLayout).setOnClickListener { submitReport() }
    }
}
