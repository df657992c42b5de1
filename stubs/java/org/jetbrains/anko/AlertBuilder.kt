// Stand-in for Anko Commons (org.jetbrains.anko), which no registry serves: the alert builder
// behind alert { }, over android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context

    var title: CharSequence
    var message: CharSequence
    var customView: View

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun show(): D
}

class AndroidAlertBuilder(override val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    /**
     * Here title, message and customView can be read back after they are set, unlike Anko, where
     * reading these properties is a compile error.
     */
    override var title: CharSequence = ""
        set(value) {
            field = value
            builder.setTitle(value)
        }

    override var message: CharSequence = ""
        set(value) {
            field = value
            builder.setMessage(value)
        }

    override var customView: View
        get() = customViewOrNull ?: throw IllegalStateException("No custom view set")
        set(value) {
            customViewOrNull = value
            builder.setView(value)
        }
    private var customViewOrNull: View? = null

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): AlertDialog = builder.show()
}
