/*
 * Screen that lists five feedback categories as settings-style rows in a vertical RecyclerView.
 * onCreate sets up the layout, toolbar and back arrow, attaches a SettingsAdapter, registers a
 * click listener and then fills the rows. Tapping any row opens SendFeedbackActivity.
 */
package com.fenranex.ghanadating.views.feedback.choose

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.views.feedback.send.SendFeedbackActivity
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

class ChooseFeedbackActivity: BaseActivity() {
    private lateinit var adapter: SettingsAdapter

    companion object {
        /**
         * Starts the screen from the given activity with no extras.
         */
        fun open(
            context: BaseActivity
        ) {
            val intent = Intent(context, ChooseFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun init() {
        // All five rows use the same type and 0 as their second argument, and differ only in title
        // and description text.
        var type = SettingsItem.Type.OPTION_SUB_MENU
        this.adapter.addItem(SettingsItem(type, 0, "Tengo una idea", "Si tienes alguna idea para mejorar la app, compártela con nosotros"))
        this.adapter.addItem(SettingsItem(type, 0, "Encontré un error", "Si algo no te funciona o encontraste un error, dinos cómo sucedió, y lo solucionaremos"))
        this.adapter.addItem(SettingsItem(type, 0, "Tengo una duda", "Si tienes alguna duda mientras usas la app o algo no esta muy claro, dínoslo, y lo mejoraremos"))
        this.adapter.addItem(SettingsItem(type, 0, "No me gusta", "Si algo no te gusta en la app, dínoslo, y lo mejoraremos"))
        this.adapter.addItem(SettingsItem(type, 0, "Otros", "Cualquier otra cosa relacionada con la app, nos ayudas a mejorar"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_choose_feedback)
        this.setSupportActionBar(this.findViewById(R.id.toolbar))
        this.setBackArrow(this.findViewById(R.id.toolbar))

        this.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(this)

        // The adapter is lateinit, so it must be assigned before init adds rows; otherwise Kotlin
        // throws UninitializedPropertyAccessException.
        this.adapter = SettingsAdapter(this, this.findViewById(R.id.recyclerView))
        this.findViewById<RecyclerView>(R.id.recyclerView).adapter = this.adapter

        this.adapter.setOnItemClickListener(object: SettingsAdapter.OnItemClickListener {
            // The position is not used, so every row opens the same screen with nothing passed
            // about which category was chosen.
            override fun onItemClick(position: Int, viewHolder: SettingsOptionViewHolder) {
                SendFeedbackActivity.open(activity)
            }
        })

        this.init()
    }
}
