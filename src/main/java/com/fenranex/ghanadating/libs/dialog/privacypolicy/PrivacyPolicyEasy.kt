package com.fenranex.ghanadating.libs.dialog.privacypolicy

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.databinding.DialogPrivacyPoliciesBinding

/**
 * Asks for consent to the app's terms of service and privacy policy before sign-in, where the law
 * requires it (devices EUHelper places in the EU). Elsewhere, or once the user has accepted, the
 * callback gets true at once. Accepting is remembered; declining or closing the dialog gives
 * false and asks again next time.
 */
object PrivacyPolicyEasy {

    private const val PREFS_NAME = "privacyPolicy"
    private const val ACCEPTED_KEY = "accepted"

    private fun isAccepted(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(ACCEPTED_KEY, false)

    private fun saveAccepted(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(ACCEPTED_KEY, true).apply()
    }

    fun show(activity: BaseActivity, callback: (accepted: Boolean) -> Unit) {
        if (isAccepted(activity) || !EUHelper.isEu(activity)) {
            callback(true)
            return
        }
        if (activity.isFinishing) return

        val binding = DialogPrivacyPoliciesBinding.inflate(activity.layoutInflater)
        binding.termsOfServiceTitle.text = activity.getString(R.string.privacy_policy)
        binding.acceptTextView.text = activity.getString(android.R.string.ok)
        binding.cancelTextView.text = activity.getString(android.R.string.cancel)

        val adapter = PrivacyPoliciesAdapter(ContextCompat.getColor(activity, R.color.colorPrimaryText))
        adapter.updateDataSet(
            listOf(activity.getString(R.string.terms_of_service), activity.getString(R.string.privacy_policy))
        )
        binding.policiesRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.policiesRecyclerView.adapter = adapter

        // Set once a button answers, so closing the dialog afterwards does not answer again.
        var answered = false
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.acceptButton.setOnClickListener {
            answered = true
            saveAccepted(activity)
            dialog.dismiss()
            callback(true)
        }
        binding.cancelButton.setOnClickListener {
            answered = true
            dialog.dismiss()
            callback(false)
        }
        dialog.setOnDismissListener {
            if (!answered) callback(false)
        }
        dialog.show()
    }
}
