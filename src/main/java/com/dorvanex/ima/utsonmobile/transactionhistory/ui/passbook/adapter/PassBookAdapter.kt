/*
 * Shows PassBook rows in a RecyclerView, inflating list_item_passbook through data binding and
 * binding each item to its row's passBook variable. When a new list is submitted, DiffCallBack
 * treats two entries as the same row only if every field is equal. It treats their contents as
 * unchanged when their txnTime values match.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ListItemPassbookBinding
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook

class PassBookAdapter : ListAdapter<PassBook, PassBookAdapter.ViewHolder>(DiffCallBack()) {
    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ListItemPassbookBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_passbook,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: PassBookAdapter.ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ListItemPassbookBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PassBook) {
            binding.passBook = item
            // Applies the binding at once, so the row shows this item's values before it is
            // measured and drawn.
            binding.executePendingBindings()
        }
    }

    class DiffCallBack : DiffUtil.ItemCallback<PassBook>() {
        override fun areItemsTheSame(oldItem: PassBook, newItem: PassBook): Boolean {
            // Data class equality compares all eleven fields, so any edited field makes the row
            // count as removed and re-inserted.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PassBook, newItem: PassBook): Boolean {
            // Runs only for items that areItemsTheSame already found equal, so txnTime matches
            // here.
            return oldItem.txnTime == newItem.txnTime
        }
    }
}
