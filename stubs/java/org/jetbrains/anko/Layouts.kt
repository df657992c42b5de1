// Stand-in for Anko Layouts (org.jetbrains.anko), which no registry serves: the view DSL used in
// dialogs (verticalLayout { editText { } checkBox { } lparams() }), building real Android views.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout

const val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT

/** A ViewManager with no parent view: it holds the one root view built inside it. */
class AnkoContext(val ctx: Context) : ViewManager {
    var view: View? = null
        private set

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (this.view != null) {
            throw IllegalStateException("View is already set: ${this.view}")
        }
        if (params != null) {
            view.layoutParams = params
        }
        this.view = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException("AnkoContext cannot update a layout")
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException("AnkoContext cannot remove a view")
    }
}

@Suppress("ClassName")
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent): T {
        layoutParams = LinearLayout.LayoutParams(width, height)
        return this
    }
}

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    addNew(_LinearLayout(managerContext()).apply { orientation = LinearLayout.VERTICAL }, init)

fun ViewManager.editText(init: EditText.() -> Unit): EditText = addNew(EditText(managerContext()), init)

fun ViewManager.checkBox(init: CheckBox.() -> Unit): CheckBox = addNew(CheckBox(managerContext()), init)

private fun ViewManager.managerContext(): Context = when (this) {
    is ViewGroup -> context
    is AnkoContext -> ctx
    else -> throw IllegalArgumentException("$this is not a ViewGroup or an AnkoContext")
}

/** Runs [init] on [view] first, so layout params it sets are the ones the view is added with. */
private fun <T : View> ViewManager.addNew(view: T, init: T.() -> Unit): T {
    view.init()
    when (this) {
        is ViewGroup -> addView(view)
        else -> addView(view, view.layoutParams)
    }
    return view
}
