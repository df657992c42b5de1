/*
 * Keeps several fragments in one container and switches which one is visible without recreating
 * them. Fragments are registered with addItem under a tag. select then either shows the
 * already-added fragment with that tag or adds the registered one for the first time. In both
 * cases it hides every other fragment in the same transaction and records the result in
 * currentFragment.
 */
package com.fenranex.ghanadating.libs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.fenranex.ghanadating.base.BaseActivity

class MultipleFragmentsManager(
    val context: BaseActivity,
    val resId: Int
) {

    private val items = arrayListOf<PendingFragment>()

    var currentFragment: Fragment? = null

    fun addItem(fragment: Fragment, tag: String) {
        items.add(PendingFragment(fragment, tag))
    }

    @Synchronized
    fun select(tag: String) {
        // Looks up the live fragment manager first, so a fragment restored after recreation is
        // reused even if its pending item was never marked shown.
        val preFragment: Fragment? = context.supportFragmentManager.findFragmentByTag(tag)
        if (preFragment != null && !context.isFinishing) {
            //
            // SCENARIO 1: El fragmento ya existe, así que solo ocultamos el resto y mostramos este.
            //
            val fragmentTransaction = context.supportFragmentManager.beginTransaction()
            fragmentTransaction.show(preFragment)

            // Ocultamos los otros fragmentos
            hideOtherFragments(preFragment, fragmentTransaction)
            fragmentTransaction.commitAllowingStateLoss()

            currentFragment = preFragment
        } else {
            // Reached when no fragment has this tag or the activity is finishing; the inner test
            // repeats the finishing check, so a finishing activity gets no change. The loop does
            // not stop at a match, so two unshown items with one tag are both added and the last
            // becomes current.
            for (item in items) {
                if (item.tag == tag && !item.shown && !context.isFinishing) {
                    //
                    // SCENARIO 2: Es un fragmento nuevo, lo agregamos y ocultamos el resto.
                    //
                    val fragmentTransaction = context.supportFragmentManager.beginTransaction()
                    // Ocultamos los otros fragmentos
                    hideOtherFragments(item.fragment, fragmentTransaction)
                    fragmentTransaction.add(resId, item.fragment, item.tag)
                    fragmentTransaction.commitAllowingStateLoss()

                    // Marked so later selects of this tag never add it again and depend on
                    // findFragmentByTag instead.
                    item.shown = true
                    currentFragment = item.fragment
                }
            }
        }
    }

    private fun hideOtherFragments(preFragment: Fragment, fragmentTransaction: FragmentTransaction) {
        if (context.supportFragmentManager.fragments == null) return
        val otherFragments = context.supportFragmentManager.fragments
            .filterNotNull()
            .filterNot {
                // Matching is by tag, so a fragment whose tag equals the target's, both null
                // included, stays visible.
                preFragment.tag == it.tag
            }
        otherFragments.forEach {
            fragmentTransaction.hide(it)
        }
    }

    private class PendingFragment(
        val fragment: Fragment,
        val tag: String
    ) {
        var shown = false
    }
}
