/*
 * Shows one tutorial page built from a title and an image resource passed in through the fragment
 * arguments. newInstance stores both values in a Bundle and onCreateView inflates the layout.
 * onViewCreated then fills the title and loads the image with Image.load, whose completion
 * callback hides the progress bar.
 */
package com.fenranex.ghanadating.views.user.login.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseFragment
import com.fenranex.ghanadating.libs.Image

class LoginTutorialFragment : BaseFragment() {

    companion object {
        /**
         * Values go in an arguments Bundle rather than constructor fields so that they survive
         * Android recreating the fragment.
         */
        fun newInstance(title: String, imageIntRes: Int): LoginTutorialFragment {
            val fragment = LoginTutorialFragment()
            val bundle = Bundle()
            bundle.putInt("image", imageIntRes)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.titleTextView).text = arguments?.getString("title")
        arguments?.let {
            val imageIntRes = it.getInt("image")
            // The progress bar stays visible until this load callback runs.
            Image.load(baseActivity, imageIntRes, this.view?.findViewById<ImageView>(R.id.previewImageView)) {
                hideProgressBar(this)
            }
        }
    }

    /**
     * Safe calls make this do nothing if the fragment's view is already gone when the load
     * finishes.
     */
    private fun hideProgressBar(loginTutorialFragment: LoginTutorialFragment) {
        loginTutorialFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }
}
