/*
 * Hosts the email sign-in and sign-up screens as two tabs, with a view pager tied to the tab
 * layout. It passes each activity result and permission result on to a callback that other code
 * can set. The base class handles each result first, and nothing more happens while the callback
 * is null.
 */
package com.fenranex.ghanadating.views.user.login.email

import android.content.Intent
import android.os.Bundle

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.tabs.TabsViewPagerAdapter
import com.fenranex.ghanadating.views.user.login.email.fragments.EmailLoginFragment
import com.fenranex.ghanadating.views.user.login.email.fragments.EmailSignUpFragment

import kotlinx.android.synthetic.main.activity_email_login.*

import java.util.ArrayList

class EmailLoginActivity : BaseActivity() {
    private var tabsAdapter: TabsViewPagerAdapter? = null
    /**
     * onRequestPermissionsResult reads this callback again on every result, so a later assignment
     * replaces the earlier one.
     */
    var onPermissionsResult: ((Int, Array<out String>, IntArray) -> Unit)? = null
    var onActivityResult : ((Int, Int, Intent?) -> Unit)? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.onActivityResult?.let {
            onActivityResult?.invoke(requestCode,resultCode,data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_login)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        this.title = ""

        // The adapter is attached before setupWithViewPager, because the tabs take their titles
        // from the adapter's pages.
        tabsAdapter = TabsViewPagerAdapter(supportFragmentManager)
        viewPager.adapter = tabsAdapter
        tabLayout.setupWithViewPager(viewPager)

        // The order of the list is the tab order: sign in is the first page and sign up is the
        // second.
        val males = ArrayList<TabsViewPagerAdapter.Item>().apply {
            add(TabsViewPagerAdapter.Item(
                    fragment = EmailLoginFragment.newInstance(),
                    title = getString(R.string.sign_in)
            ))
            add(TabsViewPagerAdapter.Item(
                    fragment = EmailSignUpFragment.newInstance(),
                    title = getString(R.string.sign_up)
            ))
        }
        // The pages are given to the adapter only after it is attached, and the tab layout then
        // shows them.
        this.tabsAdapter?.updateDataSet(males)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.onPermissionsResult?.let {
            onPermissionsResult?.invoke(requestCode, permissions, grantResults)
        }
    }

}
