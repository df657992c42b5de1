/*
 * Lets the user pick at most one feedback reason from a set of check boxes, add a free-text
 * comment, and save both as a Report. setupCheckBoxes registers every box with this activity, and
 * onCheckedChanged then clears the other boxes whenever one is checked. On send, the input is
 * checked first. If a reason or a comment is present, the portal and the language are fetched one
 * after the other, combined into a Report, and saved on an io thread while the screen closes at
 * once.
 */
package com.fenranex.ghanadating.views.feedback.send

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.inlines.saveAsync
import com.fenranex.ghanadating.libs.SnackbarHelper
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.Report
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_send_feedback.*

@SuppressLint("CheckResult")
class SendFeedbackActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    private var portal: Portal? = null
    // Order follows setupCheckBoxes; getSelectedReason and uncheckOtherCheckBoxes only see boxes
    // added here, so a box left out is neither reported nor cleared.
    private val checkBoxes = arrayListOf<CheckBox>()

    // Returns the reason key of the first checked box in list order, or null when none is checked
    // or a checked box has an id missing from the when.
    fun getSelectedReason() : String? {
        checkBoxes
            .filter { it.isChecked }
            .forEach {
                val reason = when(it.id) {
                    R.id.hardToUseCheckBox -> "hardToUse"
                    R.id.iCanNotMakeFriendsCheckBox -> "iCanNotMakeFriends"
                    R.id.slowAndCrashCheckBox -> "slowAndCrash"
                    R.id.likeAppCheckBox -> "likeApp"
                    R.id.notificationsAreAnnoying -> "notificationsAreAnnoying"
                    else -> null
                }
                if (reason != null) {
                    return reason
                }
            }
        return null
    }

    companion object {
        fun open(context: BaseActivity) {
            val intent = Intent(context, SendFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun setupCheckBoxes() {
        checkBoxes.add(hardToUseCheckBox)
        checkBoxes.add(iCanNotMakeFriendsCheckBox)
        checkBoxes.add(slowAndCrashCheckBox)
        checkBoxes.add(likeAppCheckBox)
        checkBoxes.add(notificationsAreAnnoying)
        checkBoxes.forEach {
            it.setOnCheckedChangeListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_feedback)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        setupCheckBoxes()
        tryToLoadPortal()
        sendButtonRelativeLayout.setOnClickListener(this::onSendClick)
    }

    private fun tryToLoadPortal() {
        Application.getInstance().getPortal(GetCallback<Portal>(this::onPortalLoaded))
    }

    private fun onPortalLoaded(portal: Portal?, e: ParseException?) {
        if (e == null) {
            this.portal = portal
        }
    }

    private fun onSendClick(view: View) {
        submitFeedback()
    }

    private fun submitFeedback() {
        val selectedReason = getSelectedReason()
        // Needs a reason or a comment; the emptiness test uses the untrimmed text, so a comment of
        // only spaces passes here and is saved trimmed to an empty string.
        if (selectedReason == null && bodyEditText.text.toString().isEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.choose_one_of_the_options_and_or_write_a_comment),
                true
            )
        } else {
            // The second flatMap only receives the language, so the portal from the first step is
            // kept here to reach initFeedback.
            var savedPortal: Portal? = null
            execute {
                Application.getInstance().portalAsync
                    .flatMap {
                        savedPortal = it
                        Application.getInstance().languageAsync
                    }
                    .flatMap {
                        val report = Report()
                        report.initFeedback(savedPortal, it, getSelectedReason(), bodyEditText.text.toString().trim())
                        report.saveAsync()
                     }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({

                    }, {

                    })
            }
            // Runs right after subscribing, without waiting for the save to succeed or fail.
            finish()
            Toast.makeText(this, R.string.thanks_for_your_feedback, Toast.LENGTH_LONG).show()
        }
    }

    private fun uncheckOtherCheckBoxes(id: Int) {
        checkBoxes.forEach {
            if (it.id != id) {
                it.isChecked = false
            }
        }
    }

    // Clearing the other boxes fires this callback again with isChecked false, which is ignored,
    // so the calls do not cascade.
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            uncheckOtherCheckBoxes(buttonView.id)
        }
    }
}
