/*
 * Lists reports of one type at a time, page by page. A spinner selects the type, which is stored
 * in currentType, and every selection reloads from page 0. The adapter's lazy loader then requests
 * further pages of the same currentType. Each page is fetched through Report.findAll, whose
 * callback carries the page number into onReportsLoaded so it knows whether to replace or append.
 */
package com.fenranex.ghanadating.views.user.reports.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.parse.FindCallback
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.LinearLazyLoader
import com.fenranex.ghanadating.models.Report

class ReportsListActivity : BaseActivity() {

    companion object {

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, ReportsListActivity::class.java))
        }
    }

    var adapter: ReportsListAdapter? = null
    /**
     * The initial type matches the mapping for spinner position 0, so the first load and the
     * default selection agree.
     */
    var currentType = "userComplaint"


    /**
     * Only a result without error touches the list; an error shows its message. The progress bar
     * is hidden either way. Page 0 replaces the rows and later pages append.
     */
    private fun onReportsLoaded(page: Int, list: List<Report>?, e: ParseException?) {
        if ( e == null ) {

            if ( page == 0 ) {
                adapter?.updateDataSet( ReportsListAdapter.bindItems( list ) )
            } else {
                adapter?.addItems( ReportsListAdapter.bindItems( list ) )
            }
        } else {
            Toast.makeText( this, e.localizedMessage, Toast.LENGTH_LONG ).show()
        }

        hideIndeterminateProgressBar()
    }

    private fun loadNextPage() {
        // Uses whatever type is current, so paging continues the type last selected.
        loadByType( currentType, adapter!!.lazyLoader.nextPage )
    }

    fun loadByType( type: String, page: Int ) {
        // Only a fresh load clears the rows and shows the progress bar; later pages keep the
        // existing rows and just append.
        if ( page == 0 ) {
            adapter?.clear()
            showIndeterminateProgressBar()
        }
        // The page is captured in the callback so the result is routed to replace or append
        // correctly.
        Report.findAll( page, type, FindCallback<Report> { list, e -> onReportsLoaded( page, list, e )} )
    }

    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener { loadNextPage() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports_list)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))

        findViewById<RecyclerView>( R.id.recyclerView ).layoutManager = LinearLayoutManager(this)

        adapter = ReportsListAdapter(this, findViewById( R.id.recyclerView ) )

        adapter!!.lazyLoader.setOnLoadMoreListener( loadMoreListener )

        findViewById<RecyclerView>( R.id.recyclerView ).adapter = adapter

        // spinner
        val dataList = ArrayList<String>()

        dataList.add( "User complaint" )
        dataList.add( "FeedBack" )

        // This local adapter shadows the adapter property, so from here on in onCreate, adapter
        // means the spinner's ArrayAdapter.
        var adapter = ArrayAdapter( this, R.layout.item_reports_list_spinner_type_item, dataList )
        adapter.setDropDownViewResource( R.layout.view_spinner_dropdown_adapter )

        findViewById<AppCompatSpinner>( R.id.chooseTypeSpinner ).adapter = adapter

        findViewById<AppCompatSpinner>( R.id.chooseTypeSpinner ).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Positions follow the order of dataList: 0 is the complaint label and 1 the feedback
            // label, each mapped to the type string the query expects.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when ( position ) {
                    0 -> currentType = "userComplaint"
                    1 -> currentType = "feedback"
                }
                loadByType( currentType, 0 )
            }

        }
        // Loads page 0 of the default type.
        loadByType( currentType, 0 )
    }
}
