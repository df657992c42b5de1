/*
 * Builds and shows modal dialogs, a toast and a popup menu on top of a BaseActivity, and reports
 * button presses back through the small listener interfaces declared here. Each dialog method
 * returns without showing anything when the activity is finishing. Otherwise it builds an
 * AlertDialog whose button handlers call the listener and then dismiss the dialog they close over.
 * Listeners are nullable, and a null listener means clicks just close the dialog with no callback.
 */
package com.fenranex.ghanadating.libs

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity

object DialogHelper {

    interface OnSimpleClickListener {
        fun onYesClick()
        fun onNoClick()
    }

    interface OnSimpleTwoOptionsClickListener {
        fun onOption1Click()
        fun onOption2Click()
    }

    interface OnSimpleOneOptionClickListener {
        fun onOptionClick()
    }

    interface OnSimpleInsertTextClickListener {
        fun onMessageInserted(body: String)
        fun onCancel()
    }

    interface OnPopUpClickListener {
        fun onPopUpClickListener(item: MenuItem)
    }

    fun showYesNoDialog(context: BaseActivity, title: String?, body: String?, listener: OnSimpleClickListener?) {
        if (context.isFinishing) {
            return
        }
        // Declared before the builder so the click lambdas can capture it; it is assigned right
        // after create(), before any button can be pressed.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(body)
        builder.setPositiveButton(android.R.string.yes) { _, _ ->
            listener?.onYesClick()
            dialog?.apply {
                if (isShowing) dismiss()
            }
        }
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            listener?.onNoClick()
            dialog?.apply {
                if (isShowing) dismiss()
            }
        }
        dialog = builder.create()
        dialog.show()
    }

    fun showTwoOptionsDialog(context: BaseActivity, cancelable: Boolean, title: String?, body: String?,
                             option1: String?, option2: String?, listener: OnSimpleTwoOptionsClickListener?) {
        if (context.isFinishing) {
            return
        }
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(body)
        // When false, back presses and outside touches cannot close the dialog, so only the two
        // buttons end it.
        builder.setCancelable(cancelable)
        builder.setPositiveButton(option1) { _, _ ->
            listener?.onOption1Click()
            // Unlike the other dialogs, this one skips the dismiss if the activity started
            // finishing inside the listener callback.
            if (!context.isFinishing) {
                dialog?.apply {
                    if (isShowing) dismiss()
                }
            }
        }
        builder.setNegativeButton(option2) { _, _ ->
            listener?.onOption2Click()
            if (!context.isFinishing) {
                dialog?.apply {
                    if (isShowing) dismiss()
                }
            }
        }
        dialog = builder.create()
        dialog.show()
    }

    fun showOneOptionDialog(context: BaseActivity, cancelable: Boolean, title: String?, body: String?,
                            listener: OnSimpleOneOptionClickListener?) {
        if (context.isFinishing) {
            return
        }
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(body)
        builder.setCancelable(cancelable)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            listener?.onOptionClick()
            dialog?.apply {
                if (isShowing) dismiss()
            }
        }
        dialog = builder.create()
        dialog.show()
    }

    fun showInsertTextDialog(context: BaseActivity, title: String?, option: String?, listener: OnSimpleInsertTextClickListener?) {
        if (context.isFinishing) {
            return
        }
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        // Inflated with a null parent because the view is handed to the builder rather than
        // attached to a layout here.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_insert_text, null)
        val bodyEditText = view.findViewById<EditText>(R.id.body_edit_text)
        // The same option text serves as both the input hint and the positive button label.
        bodyEditText.hint = option
        builder.setTitle(title)
                .setView(view)
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            listener?.onCancel()
            dialog?.apply {
                if (isShowing) dismiss()
            }
        }
        builder.setPositiveButton(option) { _, _ ->
            if (bodyEditText.text.toString().trim().isNotEmpty()) {
                listener?.onMessageInserted(bodyEditText.text.toString().trim())
                dialog?.apply {
                    if (isShowing) dismiss()
                }
            }
        }
        dialog = builder.create()
        dialog.show()
    }

    fun showToast(activity: BaseActivity, body: String, isLong: Boolean) {
        val time: Int = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(activity, body, time).show()
    }

    /**
     * menu is a menu resource id that is inflated into the popup anchored to view.
     */
    fun showPopUpMenu(activity: BaseActivity, view: View, menu: Int, listener: OnPopUpClickListener?) {
        val popup = PopupMenu(activity, view)
        val inflater = popup.menuInflater
        inflater.inflate(menu, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            listener?.onPopUpClickListener(item)
            // Every item click is reported as handled, even when listener is null.
            return@setOnMenuItemClickListener true
        }
        popup.show()
    }

}
