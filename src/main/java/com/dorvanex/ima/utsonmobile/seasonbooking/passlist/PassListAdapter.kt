/*
 * Displays ValidateRenew records in a RecyclerView, each row a ListItemPassRenewBinding whose
 * tickets variable gets the record. ListAdapter diffs every submitted list with
 * DiffUtilItemCallBack, so rows are matched by utsNumber and redrawn only when the records are not
 * equal. Tapping a row's layoutCv card passes that record to onItemClick.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking.passlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.databinding.ListItemPassRenewBinding
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew

class PassListAdapter(private val onItemClick: (ValidateRenew) -> Unit) :
    ListAdapter<ValidateRenew, PassListAdapter.ViewHolder>(Companion.DiffUtilItemCallBack()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListItemPassRenewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.binding.layoutCv.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so the
            // callback gets the right record after items move; NO_POSITION means the row is being
            // removed.
            val clickedPosition = holder.adapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) {
                onItemClick(getItem(clickedPosition))
            }
        }
    }

    class ViewHolder(val binding: ListItemPassRenewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ValidateRenew?) {
            binding.tickets = item
            binding.executePendingBindings()
        }
    }

    companion object {
        class DiffUtilItemCallBack : DiffUtil.ItemCallback<ValidateRenew>() {
            override fun areItemsTheSame(oldItem: ValidateRenew, newItem: ValidateRenew): Boolean {
                // Two records with the same utsNumber count as the same row.
                return oldItem.utsNumber == newItem.utsNumber

            }

            override fun areContentsTheSame(oldItem: ValidateRenew, newItem: ValidateRenew): Boolean {
                return oldItem == newItem
            }
        }
    }
}
