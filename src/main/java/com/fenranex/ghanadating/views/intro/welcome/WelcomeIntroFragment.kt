/*
 * Renders one welcome slide. newInstance packs a title, a background color and a drawable id into
 * the fragment arguments, and onViewCreated reads them back onto the inflated fragment_intro_home
 * layout. Because the values live in the arguments rather than in fields, the system can recreate
 * the fragment with the same content.
 */
package com.fenranex.ghanadating.views.intro.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenranex.ghanadating.R

class WelcomeIntroFragment: Fragment() {

    companion object {
        val TAG = "WelcomeIntroFragment"

        val PARAM_TITLE = "title"
        val PARAM_BACKGROUND_COLOR = "backgroundColor"
        val PARAM_PREVIEW = "preview"

        /**
         * backgroundColor is a color int, such as the result of Color.parseColor, not a resource
         * id; previewRes is a drawable resource id.
         */
        fun newInstance(title: String, backgroundColor: Int, previewRes: Int): Fragment {
            val params = Bundle()
            params.putString(PARAM_TITLE, title)
            params.putInt(PARAM_BACKGROUND_COLOR, backgroundColor)
            params.putInt(PARAM_PREVIEW, previewRes)

            val fragment = WelcomeIntroFragment()
            fragment.setArguments(params)

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_intro_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString(PARAM_TITLE)
        val backgroundColor = arguments?.getInt(PARAM_BACKGROUND_COLOR)
        val preview = arguments?.getInt(PARAM_PREVIEW)

        requireView().findViewById<TextView>(R.id.titleTextView).text = title
        // The !! throws if the fragment has no arguments at all; a missing key alone reads as 0
        // from getInt and does not throw.
        requireView().findViewById<RelativeLayout>(R.id.containerRelativeLayout).setBackgroundColor(backgroundColor!!)
        requireView().findViewById<ImageView>(R.id.previewImageView).setImageResource(preview!!)
    }
}
