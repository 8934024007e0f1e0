/*
 * Shows TransactionStatus records in a RecyclerView, one data-bound row each. Lists arrive through
 * ListAdapter's submitList and DiffCallBack decides which rows changed. onCreateViewHolder
 * inflates a row, and onBindViewHolder passes the item at a position to its ViewHolder's binding.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ListItemTransactionHistroryBinding
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus

class TransactionAdapter :
    ListAdapter<TransactionStatus, TransactionAdapter.ViewHolder>(DiffCallBack()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself when it lays the
        // row out.
        val binding: ListItemTransactionHistroryBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_transaction_histrory,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ListItemTransactionHistroryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TransactionStatus?) {
            binding.transaction = item
            // Applies the new item to the views now rather than on the next frame, so a recycled
            // row is measured and drawn with the new values instead of the previous item's.
            binding.executePendingBindings()
        }
    }

    class DiffCallBack : DiffUtil.ItemCallback<TransactionStatus>() {
        override fun areItemsTheSame(
            oldItem: TransactionStatus,
            newItem: TransactionStatus
        ): Boolean {
            // Uses data class equality, so a row counts as the same item only when every property
            // matches; any changed field makes DiffUtil treat the old and new records as different
            // items.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TransactionStatus,
            newItem: TransactionStatus
        ): Boolean {
            // Reached only after areItemsTheSame returned true; the row is then judged unchanged
            // when txnTime matches.
            return oldItem.txnTime == newItem.txnTime
        }
    }
}
