package com.fenranex.ghanadating.libs

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {

    /**
     * Shows a short message at the bottom of view (usually a CoordinatorLayout). Errors get a red
     * background. Does nothing without a view.
     */
    fun createSimpleSnackbar(view: View?, message: String, isError: Boolean) {
        if (view == null) return
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        if (isError) {
            snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.holo_red_dark))
        }
        snackbar.show()
    }
}
