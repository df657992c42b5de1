/*
 * An Android screen that shows the signed-in user's profile details and lets them edit five of
 * them. onCreate sets up the layout and toolbar, shows a spinner, and asks the logged-in User for
 * its UserInfo. The callback goes to onUserInfoLoaded, which stores the result and calls load().
 * load() fills each row with a title and the current value, and attaches an edit handler to the
 * row's edit button. Each handler opens either a free-text dialog or a fixed-choice selector. On
 * confirm, it sends the new value to userInfo and rebinds the row with the chosen text.
 */
package com.fenranex.ghanadating.views.user.myprofile

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.StringHelper
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.selector
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class MyProfileActivity : BaseActivity() {

    companion object {
        /**
         * Starts this screen from any BaseActivity with a plain Intent that carries no extras.
         */
        fun open(context: BaseActivity) {
            context.startActivity(Intent(context, MyProfileActivity::class.java))
        }
    }

    /**
     * Assigned in onUserInfoLoaded just before load() runs, so every row and edit handler reads
     * the object that was fetched.
     */
    var userInfo: UserInfo? = null

    private fun load() {
        // Runs only after a successful fetch, so the spinner shown in onCreate is hidden here and
        // the rows container is made visible.
        hideIndeterminateProgressBar()
        findViewById<LinearLayout>(R.id.itemsContainer).visibility = View.VISIBLE

        // Occupation uses a text dialog prefilled with the stored value; OK writes the typed text
        // and rebinds the row, Cancel changes nothing.
        bindEditableItem(R.id.occupationItem,getString(R.string.occupation), userInfo?.settingsDiscoveryOccupation){
            alert {
                customView {
                    verticalLayout {
                        val padding = dip(16)
                        setPadding(padding, padding, padding, padding)
                        lparams(width = wrapContent, height = wrapContent)
                        val textValue = editText {
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            hint = getString(R.string.occupation)
                            setText(userInfo?.settingsDiscoveryOccupation)
                        }
                        positiveButton(android.R.string.ok) {
                            userInfo?.updateSettingsDiscoveryOccupation(textValue.text.toString(),null)
                            // The row is rebound right after the update call, without waiting for
                            // any result, so it shows the new text straight away.
                            bindItem(R.id.occupationItem, getString(R.string.occupation), textValue.text.toString())
                        }
                        negativeButton(android.R.string.cancel) {
                        }
                    }
                }
            }.show()
        }

        bindEditableItem(R.id.maritalStatusItem,getString(R.string.marital_status), UserInfo.getMaritalStatusNameByValue(userInfo?.settingsDiscoveryMaritalStatus)){
            // The list order must match toMaritalStatus: picking the entry at index 1 stores
            // MARITAL_STATUS_DIVORCED.
            val list = listOf(
                    getString(R.string.single),
                    getString(R.string.divorced),
                    getString(R.string.widowed))

            selector(getString(R.string.choose_your_marital_status), list) { _, i ->
                bindItem(R.id.maritalStatusItem, getString(R.string.marital_status), list[i])
                userInfo?.updateSettingsDiscoveryMaritalStatus(toMaritalStatus(i),null)
            }
        }

        // Education follows the same dialog pattern as occupation, using the education field and
        // its own update call.
        bindEditableItem(R.id.educationItem,getString(R.string.education), userInfo?.settingsDiscoveryDiscoveryEducation){
            alert {
                customView {
                    verticalLayout {
                        val padding = dip(16)
                        setPadding(padding, padding, padding, padding)
                        lparams(width = wrapContent, height = wrapContent)
                        val textValue = editText {
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            hint = getString(R.string.education)
                            setText(userInfo?.settingsDiscoveryDiscoveryEducation)
                        }
                        positiveButton(android.R.string.ok) {
                            userInfo?.updateSettingsDiscoveryEducation(textValue.text.toString(),null)
                            bindItem(R.id.educationItem, getString(R.string.education), textValue.text.toString())
                        }
                        negativeButton(android.R.string.cancel) {
                        }
                    }
                }
            }.show()
        }

        bindEditableItem(R.id.childrenItem, getString(R.string.children), StringHelper.booleanToStringLocalized(userInfo!!.settingsDiscoveryDiscoveryChildren)){
            // Index 0 is "yes" and maps to true; the only other index, 1, maps to false.
            val list = listOf(getString(R.string.yes),getString(R.string.no))
            selector(getString(R.string.do_you_have_children), list) { _, i ->
                bindItem(R.id.childrenItem, getString(R.string.children), list[i])
                userInfo?.updateSettingsDiscoveryChildren(i == 0,null)
            }
        }

        bindEditableItem(R.id.lookingForRelationshipItem, getString(R.string.i_am_looking_for),UserInfo.getLookingForRelationshipNameByValue(userInfo!!.settingsDiscoveryDiscoveryLookingForRelationship)){
            // The list order must match toLookingForRelationship: index 3, "rather not specify",
            // falls through to the else branch and stores LOOKING_FOR_RELATIONSHIP_NONE.
            val list = listOf(
                    getString(R.string.stable_relationship_and_marriage),
                    getString(R.string.friendship_and_meet_people),
                    getString(R.string.`fun`),
                    getString(R.string.i_would_rather_not_specify))

            selector(getString(R.string.i_am_looking_for), list) { _, i ->
                bindItem(R.id.lookingForRelationshipItem, getString(R.string.i_am_looking_for), list[i])
                userInfo?.updateSettingsDiscoveryLookingForRelationship(toLookingForRelationship(i),null)
            }
        }
    }

    private fun onUserInfoLoaded(info: UserInfo?, e: ParseException?) {
        // On error, load() is not called, so no row gets a click listener; the progress bar is
        // hidden and the error message is shown.
        if (e == null) {
            // The value is stored before load() because every row binding reads userInfo.
            userInfo = info
            load()
        } else {
            hideIndeterminateProgressBar()
            // Falls back to toString() when the exception has no localized message.
            Toast.makeText(this, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    // Maps the selector index to the stored marital status value
    private fun toMaritalStatus(i : Int) : String =
        when (i) {
            // Only indices 0 to 2 come from the selector; any other index returns an empty string.
            0 -> UserInfo.MARITAL_STATUS_SINGLE
            1 -> UserInfo.MARITAL_STATUS_DIVORCED
            2 -> UserInfo.MARITAL_STATUS_WIDOWED
            else -> ""
        }

    // Maps the selector index to the stored relationship value
    private fun toLookingForRelationship(i : Int) : String =
            when (i) {
                // Indices 0 to 2 map one to one; index 3 and any other value give
                // LOOKING_FOR_RELATIONSHIP_NONE.
                0 -> UserInfo.LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP
                1 -> UserInfo.LOOKING_FOR_RELATIONSHIP_FRIENDSHIP
                2 -> UserInfo.LOOKING_FOR_RELATIONSHIP_FUN
                else -> UserInfo.LOOKING_FOR_RELATIONSHIP_NONE
            }

    /**
     * Finds the row by id, then finds its titleTextView and valueTextView children inside it, so
     * every row layout must contain both ids. A null value leaves the value text empty.
     */
    internal fun bindItem(id: Int, titleString: String, valueString: String?) {
        findViewById<RelativeLayout>(id).apply {
            findViewById<TextView>(R.id.titleTextView).text = titleString
            findViewById<TextView>(R.id.valueTextView).text = valueString
        }
    }

    /**
     * Fills in the texts first, then sets the click listener on the row's editButton. Calling this
     * again for the same row replaces the earlier listener, and a null listener makes the button
     * do nothing.
     */
    private fun bindEditableItem(id: Int, titleString: String, valueString: String?, editClickListener: (() -> Unit)?) {
        bindItem(id, titleString, valueString)
        findViewById<RelativeLayout>(id).findViewById<RelativeLayout>(R.id.editButton).setOnClickListener { view ->
            invokeEditListener(editClickListener, view)
        }
    }

    private fun invokeEditListener(function: (() -> Unit)?, view: View) {
        // A null function is skipped by the safe call, so a click does nothing.
        function?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_profile)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))
        // The spinner stays visible until onUserInfoLoaded hides it, on both the success path and
        // the error path.
        showIndeterminateProgressBar()

        // The fetch is asynchronous; its info or its error is passed unchanged to
        // onUserInfoLoaded.
        User.getLoggedUser()?.getUserInfo { info: UserInfo?, e: ParseException? ->
            onUserInfoLoaded(info, e)
        }
    }
}
