/*
 * Shows UPass items in a RecyclerView from a plain list that the caller replaces through
 * setPassList. No diffing is done, so each replacement redraws every row. Each row is inflated
 * from list_item_upass, bound to its UPass, and reports taps through OnItemClickListener.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ListItemUpassBinding
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass

class TravelPassListAdapter(
    var list: List<UPass>,
    val listener: OnItemClickListener
) :
    RecyclerView.Adapter<TravelPassListAdapter.ViewHolder>() {

    fun setPassList(list: List<UPass>) {
        this.list = list
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_upass,
            parent, false
        )
        // The cast holds only while list_item_upass is the layout whose generated binding is
        // ListItemUpassBinding.
        return ViewHolder(binding as ListItemUpassBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pass = list[position]
        holder.itemView.setOnClickListener {
            // Reading the position at click time, rather than reusing position, keeps the reported
            // UPass correct after the list is replaced.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onItemClick(list[pos])
        }
        holder.bind(pass)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(val binding: ListItemUpassBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(uPass: UPass) {
            binding.uPass = uPass
            binding.executePendingBindings()
        }


    }

    interface OnItemClickListener {
        fun onItemClick(uPass: UPass)
    }
}
