/*
 * Shows a four-slide welcome tutorial built on AppIntro and records in SharedPreferencesHelper
 * that it has been seen. Callers go through open, which starts the activity for a result only when
 * forced or when the shown flag is still false. Done and skip both end in completeIntro, which
 * returns RESULT_CLOSED, sets the flag and finishes.
 */
package com.fenranex.ghanadating.views.intro.welcome

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.github.paolorotolo.appintro.AppIntro
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.libs.SharedPreferencesHelper

class WelcomeIntroActivity: AppIntro(){

    companion object {

        var WELCOME_INTRO_REQUEST_CODE = 1004
        var RESULT_CLOSED = 1005

        @JvmOverloads
        fun open(activity: Activity, force: Boolean = false){
            // With force false, any call after completion does nothing, because completeIntro has
            // already set isWelcomeIntroShown to true.
            if(force || !SharedPreferencesHelper.getInstance().isWelcomeIntroShown){
                activity.startActivityForResult(Intent(activity, WelcomeIntroActivity::class.java), WELCOME_INTRO_REQUEST_CODE)
            }
        }

    }

    private fun completeIntro(){
        // Done and skip both reach here, so the caller sees RESULT_CLOSED under
        // WELCOME_INTRO_REQUEST_CODE whichever button ended the intro.
        setResult(RESULT_CLOSED)
        SharedPreferencesHelper.getInstance().isWelcomeIntroShown = true
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStatusBar(false)

        var title = getString(R.string.find_out_if_you_like_someone_that_likes_you)
        // All slides share the same grey background and differ only by title string and preview
        // drawable; they appear in the order they are added.
        addSlide(WelcomeIntroFragment.newInstance(title, Color.parseColor("#979797"), R.drawable.home_intro_welcome_swipe_match))

        title = getString(R.string.swipe_to_the_right_if_you_like_who_you_see)
        addSlide(WelcomeIntroFragment.newInstance(title, Color.parseColor("#979797"), R.drawable.home_intro_welcome_swipe_yes))

        title = getString(R.string.swipe_to_the_left_if_you_pass)
        addSlide(WelcomeIntroFragment.newInstance(title, Color.parseColor("#979797"), R.drawable.home_intro_welcome_swipe_no))

        title = getString(R.string.tap_on_a_user_photo_to_see_their_profile_and_learn_more_about_them)
        addSlide(WelcomeIntroFragment.newInstance(title, Color.parseColor("#979797"), R.drawable.home_intro_welcome_profile))
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        completeIntro()
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        completeIntro()
    }

}
