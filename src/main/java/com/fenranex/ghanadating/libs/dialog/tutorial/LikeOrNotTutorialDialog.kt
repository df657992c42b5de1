/*
 * Builds and shows a two-button tutorial dialog whose text is set through chained setters before
 * show() is called. The setters only store values, and show() reads them once, so changes made
 * after show() do not reach a dialog already on screen. show() inflates the layout, copies title,
 * body and ok text into it, takes the second label from the platform's Cancel string, and wires
 * both buttons. The ok button reports true and the cancel button reports false to the listener,
 * and each then dismisses the dialog through a shared Ref.
 */
package com.fenranex.ghanadating.libs.dialog.tutorial

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import kotlin.jvm.internal.Ref

class LikeOrNotTutorialDialog(val context: BaseActivity) {
    private var title: String? = null
    private var body: String? = null
    private var okMessage: String? = null
    private var listener: ((Boolean) -> Unit)? = null

    /**
     * Reads the dialog through the Ref because this handler is attached before the dialog is
     * created. The null and isShowing checks stop a second dismiss.
     */
    private fun onOkClick(dialog: Ref.ObjectRef<AlertDialog?>, view: View) {
        listener?.invoke(true)
        if (dialog.element != null && dialog.element!!.isShowing) {
            dialog.element!!.dismiss()
        }
    }
    /**
     * Same as onOkClick, except the listener gets false.
     */
    private fun onCancelClick(dialog: Ref.ObjectRef<AlertDialog?>, view: View) {
        listener?.invoke(false)
        if (dialog.element != null && dialog.element!!.isShowing) {
            dialog.element!!.dismiss()
        }
    }
    fun setTitle(title: String): LikeOrNotTutorialDialog {
        this.title = title
        return this
    }
    fun setBody(body: String): LikeOrNotTutorialDialog {
        this.body = body
        return this
    }
    fun setOkMessage(okMessage: String): LikeOrNotTutorialDialog {
        this.okMessage = okMessage
        return this
    }
    fun setListener(callback: (Boolean) -> Unit): LikeOrNotTutorialDialog {
        listener = callback
        return this
    }
    fun show() {
        // The Ref lets the click lambdas see the dialog that is assigned later from
        // dialogBuilder.create().
        val dialog = Ref.ObjectRef<AlertDialog?>()
        val dialogBuilder = AlertDialog.Builder(context)
        // A back press or outside touch closes the dialog without calling the listener, so the
        // listener only hears about button taps.
        dialogBuilder.setCancelable(true)
        val inflater: LayoutInflater = context.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_swipe_tutorial, null)

        val titleTextView = dialogView.findViewById<TextView>(R.id.titleTextView)
        val bodyTextView =  dialogView.findViewById<TextView>(R.id.bodyTextView)
        val okTextView = dialogView.findViewById<TextView>(R.id.okTextView)
        val cancelTextView = dialogView.findViewById<TextView>(R.id.cancelTextView)

        val likeButton = dialogView.findViewById<RelativeLayout>(R.id.okButton)
        val cancelButton = dialogView.findViewById<RelativeLayout>(R.id.cancelButton)

        likeButton.setOnClickListener {
            onOkClick(dialog, it)
        }
        cancelButton.setOnClickListener {
            onCancelClick(dialog, it)
        }

        // Setters that were never called leave null here, which TextView shows as empty text.
        titleTextView.text = this.title
        bodyTextView.text = this.body
        okTextView.text = this.okMessage
        cancelTextView.text = context.getString(android.R.string.cancel)

        dialogBuilder.setView(dialogView)
        dialog.element = dialogBuilder.create()
        dialog.element?.show()

    }
}
