/*
 * Binding adapters that let the connected-trains layouts set a remark field's error, a progress
 * bar's visibility and two train lists directly from data-bound values. The connected-train list
 * uses the private ConnectedTrainDetailsAdapter, created on first use. The trains list only
 * reaches a TrainsAdapter that the RecyclerView already has.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ListItemConnectedTrainsBinding
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainDetails
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.adapter.TrainsAdapter
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult

/** Marks the remark field as required while a poor rating has no remark. */
@BindingAdapter("errorMessage")
fun setErrorMessage(view: EditText, isMissing: Boolean) {
    // A null error clears any message already shown.
    view.error = if (isMissing) view.context.getString(R.string.remark_mandatory) else null
}

/** The progress bar shows while the request has no result yet. */
@BindingAdapter("progressbarVisibility")
fun setProgressbarVisibility(view: View, result: NetworkResult<*>?) {
    // Any result, success or error, hides the bar; only null keeps it showing.
    view.visibility = if (result == null) View.VISIBLE else View.GONE
}

@BindingAdapter("connectedTrainsList")
fun submitConnectedTrainsList(recyclerView: RecyclerView, list: List<ConnectedTrainDetails>?) {
    // The adapter is created and attached on the first binding and reused afterwards. A null list
    // shows as empty.
    val adapter = recyclerView.adapter as? ConnectedTrainDetailsAdapter
        ?: ConnectedTrainDetailsAdapter().also { recyclerView.adapter = it }
    adapter.setList(list ?: emptyList())
}

/**
 * If the RecyclerView has no TrainsAdapter, the list is dropped without error.
 */
@BindingAdapter("trainsList")
fun submitList(recyclerView: RecyclerView, list: List<TrainDetails>?) {
    (recyclerView.adapter as? TrainsAdapter)?.submitList(list)
}

/** Connecting trains of one train (list_item_connected_trains), shown read-only. */
private class ConnectedTrainDetailsAdapter : RecyclerView.Adapter<ConnectedTrainDetailsAdapter.ViewHolder>() {

    private var trains: List<ConnectedTrainDetails> = emptyList()

    class ViewHolder(val binding: ListItemConnectedTrainsBinding) : RecyclerView.ViewHolder(binding.root)

    fun setList(list: List<ConnectedTrainDetails>) {
        // Copies the list, so later changes to the caller's list do not alter the rows until
        // setList is called again.
        trains = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ListItemConnectedTrainsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // executePendingBindings applies the item at once, so the row shows the right train before
        // it is drawn.
        holder.binding.trainDetails = trains[position]
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = trains.size
}
