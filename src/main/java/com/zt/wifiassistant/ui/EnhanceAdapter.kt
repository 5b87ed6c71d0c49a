/*
 * Lists enhancement rows in a RecyclerView, appending them one at a time. Each row is a single
 * text line built from the bean's title and count.
 */
package com.zt.wifiassistant.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.wifiassistant.bean.EnhanceBean

class EnhanceAdapter : RecyclerView.Adapter<EnhanceAdapter.Holder>() {
    private val data = mutableListOf<EnhanceBean>()

    fun addData(bean: EnhanceBean) {
        data.add(bean)
        // Only the new last position is announced, so rows already shown are not rebound.
        notifyItemInserted(data.size - 1)
    }

    override fun getItemCount() = data.size

    /**
     * The root of simple_list_item_1 is a TextView, which onBindViewHolder relies on when it casts
     * itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    /**
     * A null count is dropped, so ("Speed", "3", null) shows "Speed 3" and ("Speed", null, null)
     * shows "Speed"; done is never shown.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = data[position].run { listOfNotNull(title, count).joinToString(" ") }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
