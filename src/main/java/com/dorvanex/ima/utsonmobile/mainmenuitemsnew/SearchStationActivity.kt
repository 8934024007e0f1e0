/*
 * Builds the station picker. The caller's list and role arrive as extras, and
 * SearchStationViewModel filters them. Two StationAdapter instances show the filtered list and the
 * recent picks through LiveData observers. Text changes and the suburban radio group feed the view
 * model, which republishes the lists. Tapping a row in either list saves it as a recent pick,
 * returns it to the caller and finishes.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivitySearchStationBinding
import com.dorvanex.ima.utsonmobile.databinding.ListItemStationNameCodeBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity

/**
 * Lets the user pick a station from the list the caller passes, by typing part of its name or
 * code. Recently picked stations of the same role are listed first. The pick goes back to the
 * caller with RESULT_OK under EXTRA_STATION_NAME_CODE, as "NAME - CODE".
 */
class SearchStationActivity : PermissionReqActivity() {

    /**
     * Each role carries the single-character code the view model uses to keep recent picks apart
     * per role.
     */
    enum class StationType(val code: Char) {
        SOURCE('S'),
        DESTINATION('D'),
        PLATFORM('P')
    }

    companion object {
        const val EXTRA_STATION_NAME_CODE = "EXTRA_STATION_NAME_CODE"
        /**
         * The extra keys carry the class name as a suffix. newIntent writes them and onCreate
         * reads them.
         */
        private val EXTRA_STATION_LIST = "extra_station_list" + SearchStationActivity::class.java.simpleName
        private val EXTRA_STATION_TYPE = "extra_station_type" + SearchStationActivity::class.java.simpleName

        @JvmStatic
        fun newIntent(stations: ArrayList<String>?, context: Context?, stationType: StationType): Intent {
            // A null context throws IllegalArgumentException here, and a null station list is sent
            // as an empty one.
            val intent = Intent(requireNotNull(context), SearchStationActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_STATION_LIST, stations ?: ArrayList())
            intent.putExtra(EXTRA_STATION_TYPE, stationType.name)
            return intent
        }
    }

    private lateinit var binding: ActivitySearchStationBinding
    private lateinit var viewModel: SearchStationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doIfNotGranted(this)
        // Window features must be requested before setContentView, or the platform throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_station)
        viewModel = ViewModelProvider(this)[SearchStationViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // A missing extra falls back to SOURCE. A name that matches none of the three constants
        // makes valueOf throw.
        val stationType = StationType.valueOf(intent.getStringExtra(EXTRA_STATION_TYPE) ?: StationType.SOURCE.name)
        binding.titleTv.setText(
            when (stationType) {
                StationType.SOURCE -> R.string.nw_from_station
                StationType.DESTINATION -> R.string.nw_to_station
                StationType.PLATFORM -> R.string.nw_platform
            }
        )

        val stationAdapter = StationAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = stationAdapter
        // A second instance of the same adapter keeps the recent picks apart from the search
        // results.
        val recentAdapter = StationAdapter()
        binding.recentRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.recentRecyclerView.adapter = recentAdapter

        viewModel.filteredStations.observe(this) { stationAdapter.setStations(it) }
        // Visibility is set again when the recent picks arrive, since they load later from the
        // database.
        viewModel.recentStations.observe(this) {
            recentAdapter.setStations(it)
            setRecentVisibility()
        }

        // The suburban choice is offered only where the nearest city has a suburban network.
        if (viewModel.getNearestSuburbanId() > 0) {
            binding.stationTypeRg.visibility = View.VISIBLE
            // The default button is checked before the listener is attached, so this initial check
            // does not reach setSuburbanOnly.
            binding.nonSubRb.isChecked = true
            binding.stationTypeRg.setOnCheckedChangeListener { _, checkedId ->
                viewModel.setSuburbanOnly(checkedId == binding.subRb.id)
            }
        } else {
            binding.stationTypeRg.visibility = View.GONE
        }

        binding.etStation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit refilters on the full query text and hides the recent picks once
                // anything is typed.
                viewModel.setQuery(s?.toString() ?: "")
                setRecentVisibility()
            }
        })

        // Runs last, after the observers are in place. It publishes the first filtered list and
        // starts loading the recent picks for this role's code.
        viewModel.setStations(intent.getStringArrayListExtra(EXTRA_STATION_LIST) ?: ArrayList(), stationType.code)
    }

    override fun onRestart() {
        super.onRestart()
        doIfNotGranted(this)
    }

    override fun onPermissionGranted() {
    }

    /**
     * Recent stations show only while nothing is typed and there are some.
     */
    private fun setRecentVisibility() {
        val visibility = if (binding.etStation.text.isNullOrEmpty() && !viewModel.recentStations.value.isNullOrEmpty())
            View.VISIBLE else View.GONE
        binding.recentRecyclerView.visibility = visibility
        // The separator line follows the recent list, so it never shows alone.
        binding.lineToSeparate.visibility = visibility
    }

    private fun onStationSelected(stationNameCode: String) {
        // The pick is stored for this role before the result is set, so it can appear among the
        // recent picks next time.
        viewModel.saveRecentStation(stationNameCode)
        val data = Intent()
        data.putExtra(EXTRA_STATION_NAME_CODE, stationNameCode)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private inner class StationAdapter : RecyclerView.Adapter<StationAdapter.StationViewHolder>() {

        private var stations: List<String> = emptyList()

        fun setStations(list: List<String>) {
            // The new list replaces the old one as a whole, and every row is redrawn.
            stations = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder =
            StationViewHolder(ListItemStationNameCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
            holder.itemBinding.stationNameCodeTv.text = stations[position]
        }

        override fun getItemCount(): Int = stations.size

        inner class StationViewHolder(val itemBinding: ListItemStationNameCodeBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            init {
                itemBinding.root.setOnClickListener {
                    // NO_POSITION, which occurs during layout changes or after removal, is
                    // ignored. Otherwise the row's current text is returned.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onStationSelected(stations[position])
                    }
                }
            }
        }
    }
}
