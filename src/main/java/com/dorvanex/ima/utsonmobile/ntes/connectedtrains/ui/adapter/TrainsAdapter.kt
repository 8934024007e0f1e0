/*
 * Shows a list of trains through data binding and reports a tapped row through the onClick lambda.
 * As a ListAdapter, it compares each submitted list with the previous one to update only the rows
 * that changed.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.databinding.ListItemNextTrainsBinding
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails

/**
 * Trains of a next-trains reply (list_item_next_trains); a tap hands the train to onClick.
 */
class TrainsAdapter(private val onClick: (TrainDetails) -> Unit) :
    ListAdapter<TrainDetails, TrainsAdapter.TrainViewHolder>(DIFF_CALLBACK) {

    class TrainViewHolder(val binding: ListItemNextTrainsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainViewHolder =
        TrainViewHolder(ListItemNextTrainsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TrainViewHolder, position: Int) {
        val trainDetails = getItem(position)
        holder.binding.trainDetails = trainDetails
        holder.binding.executePendingBindings()
        /**
         * The listener is set again on every bind and captures that bind's item, so a recycled row
         * always reports the train it now shows.
         */
        holder.binding.root.setOnClickListener { onClick(trainDetails) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TrainDetails>() {
            // Rows are the same train only when both the train number and the start date match, so
            // one train on two dates stays as two rows. Contents are compared with equals.
            override fun areItemsTheSame(oldItem: TrainDetails, newItem: TrainDetails): Boolean =
                oldItem.trainNo == newItem.trainNo && oldItem.trainStartDate == newItem.trainStartDate

            override fun areContentsTheSame(oldItem: TrainDetails, newItem: TrainDetails): Boolean = oldItem == newItem
        }
    }
}
