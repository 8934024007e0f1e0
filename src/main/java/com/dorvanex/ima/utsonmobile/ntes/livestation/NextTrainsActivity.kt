/*
 * Shows the trains leaving a chosen source station within the next two or four hours, optionally
 * toward a destination, as a list. The screen takes its starting stations from the launching
 * intent; if a via station is given, it hands off to ConnectedTrainsActivity and closes. Otherwise
 * it fetches at once and again on each button press. Source and destination pickers run through
 * activity-result launchers and only update the shared station-code fields, never fetching
 * themselves. callNextTrains sends the query through HelpingClass.HttpAsyncTask, whose reply lands
 * in getResponseFromService. That method filters the trains and hands them to a ListAdapter.
 */
package com.dorvanex.ima.utsonmobile.ntes.livestation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityNextTrainsBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.helpingclasses.WrapContentLinearLayoutManager
import com.dorvanex.ima.utsonmobile.helpingclasses.setTrainTypeStyle
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity
import com.dorvanex.ima.utsonmobile.ntes.livestation.model.NextTrains
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.gson.Gson

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import timber.log.Timber

class NextTrainsActivity : PermissionReqActivity(), InterFaceClass.webServiceCallBack, ActivityResultListener {

    companion object {
        /**
         * Intent extra keys read back in onCreate; the two request codes below are registered in
         * setupActivityResultLauncher and compared in onRegisteredActivityResult to tell the
         * source pick from the destination pick.
         */
        private const val SRC_STN_CODE_EXTRA = "com.dorvanex.uts.mobile.live_station_src_station"
        private const val DSTN_STN_CODE_EXTRA = "com.dorvanex.uts.mobile.live_station_dstn_station"
        private const val SRC_STN_NAME_EXTRA = "com.dorvanex.uts.mobile.live_station_src_name_station"
        private const val DSTN_STN_NAME_EXTRA = "com.dorvanex.uts.mobile.live_station_dstn_name_station"
        private const val VIA_CODE_EXTRA = "com.dorvanex.uts.mobile.next_trains_via_station"
        private const val RC_SRC = 120
        private const val RC_DES = 121

        /**
         * Builds an intent with station codes only, so the name views stay empty. A null code is
         * stored as "" and other codes are trimmed, so onCreate never reads null codes from
         * intents built here; via is stored untouched.
         */
        @JvmStatic
        fun newIntent(packageContext: Context, srcStnCode: String?, dstStnCode: String?,via:String?): Intent {
            val intent = Intent(packageContext, NextTrainsActivity::class.java)
            intent.putExtra(SRC_STN_CODE_EXTRA, srcStnCode?.trim() ?: "")
            intent.putExtra(DSTN_STN_CODE_EXTRA, dstStnCode?.trim() ?: "")
            intent.putExtra(VIA_CODE_EXTRA, via)
            return intent
        }

        /**
         * Same as the codes-only overload but also carries the display names, which onCreate puts
         * beside the codes without trimming.
         */
        @JvmStatic
        fun newIntent(packageContext: Context, srcStnCode: String?, srcStnName: String?, dstStnCode: String?, dstStnName: String?,via:String?): Intent {
            val intent = Intent(packageContext, NextTrainsActivity::class.java)
            intent.putExtra(SRC_STN_CODE_EXTRA, srcStnCode?.trim() ?: "")
            intent.putExtra(DSTN_STN_CODE_EXTRA, dstStnCode?.trim() ?: "")
            intent.putExtra(SRC_STN_NAME_EXTRA, srcStnName)
            intent.putExtra(DSTN_STN_NAME_EXTRA, dstStnName)
            intent.putExtra(VIA_CODE_EXTRA, via)
            return intent
        }
    }

    private lateinit var binding: ActivityNextTrainsBinding
    private lateinit var launcherRcSrc: ActivityResultLauncher<Intent>
    private lateinit var launcherRcDes: ActivityResultLauncher<Intent>

    /**
     * Current station codes, set from the intent, from picker results and, for a missing
     * destination, to " " by the search button; callNextTrains reads the source from here.
     */
    private var srcStationCode: String? = null
    private var dstnStationCode: String? = null

    /**
     * Via station from the intent; any non-blank value sends the user to the connected-trains
     * screen instead of this one.
     */
    private var via:String?=null

    override fun onRestart() {
        super.onRestart()
        doIfNotGranted(this)
    }


    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doIfNotGranted(this)
        // The binding must exist before the action bar, launchers and click listeners below use
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_next_trains)
        HelpingClass.setupActionBar(R.string.live_station,this)
        // Launchers have to be registered here during onCreate, before either picker listener can
        // call launch.
        setupActivityResultLauncher()
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)

        binding.llDepart.setOnClickListener {
            val searchStationIntent = SearchStationActivity.newIntent(Util.DbCache.getInstance().getPaperJourneySource(this), this,SearchStationActivity.StationType.SOURCE)
            launcherRcSrc.launch(searchStationIntent)
        }

        binding.llGoingTo.setOnClickListener {
            val searchStationIntent = SearchStationActivity.newIntent(Util.DbCache.getInstance().getPaperJourneyDest(this), this,SearchStationActivity.StationType.DESTINATION)
            launcherRcDes.launch(searchStationIntent)
        }

        // The search uses whatever codes are current, including picks made since the first load. A
        // blank destination is replaced by a single space so the request always has a destination
        // field.
        binding.nextTrainsBtn.setOnClickListener {

            if(TextUtils.isEmpty(srcStationCode)){
                Toast.makeText(this,getString(R.string.enter_source_station_alert),Toast.LENGTH_SHORT).show()
            }else if(!TextUtils.isEmpty(dstnStationCode)){
                callNextTrains(dstnStationCode!!.trim())
            }else{
                dstnStationCode=" "
                callNextTrains(" ")

            }


        }
        // Fills the header from the launch extras and then either forwards or makes the first
        // request without waiting for a button press.
        intent?.let {
            srcStationCode = it.getStringExtra(SRC_STN_CODE_EXTRA)
            val srcStationName = it.getStringExtra(SRC_STN_NAME_EXTRA)

            binding.tvSourceCode.text = srcStationCode
            binding.tvSource.text = srcStationName

            dstnStationCode = it.getStringExtra(DSTN_STN_CODE_EXTRA)
            val destination = it.getStringExtra(DSTN_STN_NAME_EXTRA)

            binding.tvDestCode.text = dstnStationCode
            binding.tvDestination.text = destination

            via= getIntent().getStringExtra(VIA_CODE_EXTRA)

            // A via station means the journey needs connected trains instead
            if(!via?.trim().isNullOrEmpty()){

                // finish() removes this screen so Back from the connected-trains list skips it.
                startActivity(ConnectedTrainsActivity.newIntent(this,srcStationCode?:" ",dstnStationCode?:" ",via?:" "))
                finish()
            }else{
                // A missing destination becomes " ". A "" from newIntent is turned into " " by
                // ifBlank in callNextTrains, so both cases send the same payload.
                callNextTrains(dstnStationCode?:" ")
            }
        }



    }

    /**
     * Builds a '#'-joined payload of mobile number, source, destination and window length in
     * minutes, then passes it to Encryption.urlEncrypt with the stored key and appends the result
     * to the base and next-train URLs. For example, source ABC, no destination and the two-hour
     * option gives "<number>#ABC# #120"; four hours gives 240.
     */
    private fun callNextTrains(destination:String){
        binding.progressBarCyclic.visibility = View.VISIBLE
        var secureCode = UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number)
        val src = srcStationCode!!.trim()
        val dstn = destination.ifBlank { " " }
        val hrs = if(binding.twoHRb.isChecked) 2 else 4
        val encryptedStr = Encryption.urlEncrypt(secureCode+"#"+src+"#"+dstn+"#"+ TimeUnit.MINUTES.convert(hrs.toLong(), TimeUnit.HOURS),UtsApplication.getSharedData(applicationContext).getStringVar(
            R.string.global_e_key))
        // The final "1" is the value that getResponseFromService's when branch matches on.
        val dataPass = HelpingClass.HttpAsyncTask(
            this,
            3,
            getString(R.string.show_progress_bar),
            "1"
        )
        dataPass.execute(
            Utils().getValueFromKey("URL_NTES",getString(R.string.appType)) +
            Utils().getValueFromKey("next_train",getString(R.string.appType)) +
                    encryptedStr)

    }

    /**
     * Used for a non-success response and for any parsing exception. It hides both list and
     * spinner and leaves the previous adapter attached but hidden.
     */
    private fun showErrorPrompt() {
        binding.recyclerView.visibility = View.GONE
        binding.progressBarCyclic.visibility = View.GONE
        binding.tvErrorMessage.setText(R.string.something_went_wrong_alert_text)
    }

    /**
     * Only a reqParams of 1 is handled; for any other number just the spinner is hidden. A null
     * result is parsed as "", which throws and lands in the catch, as does any missing key.
     */
    override fun getResponseFromService(result: String?, whichTask: Int, reqParams: String?) {
        val reqPara = reqParams?.toInt()
        binding.progressBarCyclic.visibility = View.GONE
        if (reqPara != null) {
            when(reqPara) {
                1 -> {
                    try {
                        val mainObj = JSONObject(result ?: "")
                        val respMsg = mainObj.getString("respMessage")
                        val respCode = mainObj.getInt("respCode")
                        // Success needs both respCode 0 and a respMessage equal to "success"
                        // ignoring case; either check failing shows the generic error.
                        if (respCode == 0 && respMsg.equals("success", true)) {
                            binding.progressBarCyclic.visibility = View.GONE
                            // ntesData holds JSON as a string, so it is parsed a second time to
                            // reach vTrainList.
                            val ntesData = mainObj.getString("ntesData")
                            val trainsJsonObj = JSONObject(ntesData)
                            val jsonArray = trainsJsonObj.getJSONArray("vTrainList")
                            if (jsonArray.length() > 0) {
                                val trains = ArrayList<NextTrains>()
                                // Only general-class or suburban trains are listed
                                for (index in 0 until jsonArray.length()) {
                                    val obj = jsonArray.get(index)
                                    val train = Gson().fromJson(obj.toString(), NextTrains::class.java)
                                    val classOfTravel = train.trainClassOfTravel
                                    // A train is kept if its class of travel contains GEN ignoring
                                    // case, or if its subtype or type equals SUB; e.g. class "SL"
                                    // with type "SUB" is kept, and class "SL" with type "EXP" is
                                    // dropped.
                                    if (classOfTravel.contains("GEN", true)) {
                                        trains.add(train)
                                    } else if (train.trainSubType.equals("SUB", true) || train.trainType.equals("SUB", true)) {
                                        trains.add(train)
                                    }
                                }
                                if(trains.isEmpty()) {
                                    // The hour count in the message is read from the radio button
                                    // now, so changing it after the request changes the text
                                    // shown.
                                    binding.tvErrorMessage.text = getString(R.string.no_train_avl_in_next_hours,if(binding.twoHRb.isChecked) 2 else 4)
                                    binding.recyclerView.visibility = View.GONE
                                } else{
                                    binding.tvErrorMessage.text = ""
                                    binding.recyclerView.visibility = View.VISIBLE
                                    // A fresh adapter is attached on each success, so DiffUtil
                                    // only compares within this submission, not against the
                                    // previous result. The list is also given to the layout's
                                    // trains variable.
                                    binding.recyclerView.adapter = LiveStationAdapter(R.layout.list_item_live_stn).also {
                                        it.submitList(trains)
                                    }
                                    binding.trains = trains
                                }
                            }else {
                                binding.tvErrorMessage.text = getString(R.string.no_train_avl_in_next_hours,if(binding.twoHRb.isChecked) 2 else 4)
                                binding.recyclerView.visibility = View.GONE
                            }
                        } else{
                            showErrorPrompt()
                        }
                    }catch (e:Exception){
                        showErrorPrompt()
                    }

                }
            }
        }
    }
    /**
     * Picker results arrive as "Name - CODE" and are split at the last hyphen. For example, "North
     * Yard - NYD" gives code NYD and name North Yard. With no hyphen the code is the whole string,
     * then the name substring throws at index -1. The catch only logs it, leaving the code view
     * updated but the field unchanged.
     */
    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        try {
        if (requestCode == RC_SRC && resultCode == Activity.RESULT_OK) {
            dataIntent?.let {
                val extraString = it.getStringExtra("EXTRA_STATION_NAME_CODE")
                extraString?.let {

                    binding.tvSourceCode.text = it.substring(it.lastIndexOf("-") + 1).trim()
                    binding.tvSource.text = it.substring(0, it.lastIndexOf("-")).trim()
                    srcStationCode = it.substring(it.lastIndexOf("-") + 1).trim()
                }
            }
        }

        if (requestCode == RC_DES && resultCode == Activity.RESULT_OK) {
            dataIntent?.let {
                val extraString = it.getStringExtra("EXTRA_STATION_NAME_CODE")
                extraString?.let {
                    binding.tvDestCode.text = it.substring(it.lastIndexOf("-") + 1).trim()
                    binding.tvDestination.text = it.substring(0, it.lastIndexOf("-")).trim()
                    dstnStationCode = it.substring(it.lastIndexOf("-") + 1).trim()
                }
            }
        }
    }catch (e:Exception){
            Timber.tag("NextTrainsActivity").d(getString(R.string.something_went_wrong_text))
    }

    }

    private fun setupActivityResultLauncher() {
        launcherRcSrc = registerActivityForResult(RC_SRC, this)
        launcherRcDes = registerActivityForResult(RC_DES, this)
    }

    /**
     * Inner class so the view holder can reach the activity's resources. The item layout id comes
     * from the caller, and rows are diffed with NextTrainDiffCallBack.
     */
    private inner class LiveStationAdapter(private val mItemViewId: Int) : ListAdapter<NextTrains, LiveStationViewHolder>(NextTrainDiffCallBack()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStationViewHolder {
            return LiveStationViewHolder(LayoutInflater.from(parent.context).inflate(mItemViewId, parent, false))
        }

        override fun onBindViewHolder(holder: LiveStationViewHolder, position: Int) {
            val nextTrain = getItem(position)
            holder.bindLiveStationResponseData(nextTrain)
        }
    }

    private inner class LiveStationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTrainNumberTextView: TextView = itemView.findViewById(R.id.tv_train_number)
        var mTrainNameTextView: TextView = itemView.findViewById(R.id.tv_train_name)
        var mSTATextView: TextView = itemView.findViewById(R.id.tv_sta_value)
        var mSTDTextView: TextView = itemView.findViewById(R.id.tv_std_value)
        var mETATextView: TextView = itemView.findViewById(R.id.tv_eta_value)
        var mETDTextView: TextView = itemView.findViewById(R.id.tv_etd_value)
        var mTrainStatusTextView: TextView = itemView.findViewById(R.id.tv_train_status)
        var mDelayArrivalTextView: TextView = itemView.findViewById(R.id.tv_delay_duration)
        var mPftNumberTextView: TextView = itemView.findViewById(R.id.tv_platform_number)
        var mSourceTextView: TextView = itemView.findViewById(R.id.tv_source_value)
        var mDestinationTextView: TextView = itemView.findViewById(R.id.tv_destination_value)

        /**
         * Any delay other than blank or "00:00" shows the delay in red with the delay label. For
         * example "00:15" shows red "00:15", while "00:00" clears the delay text and shows the
         * on-time label in green. Both branches set colour and text, because recycled rows keep
         * the previous train's values otherwise.
         */
        fun bindLiveStationResponseData(nextTrain: NextTrains) {

            if (!nextTrain.delayArr.equals("00:00", true) && !nextTrain.delayArr.trim().isEmpty()) {
                mDelayArrivalTextView.setTextColor(resources.getColor(R.color.redUTS, null))
                mTrainStatusTextView.setTextColor(resources.getColor(R.color.redUTS, null))
                mDelayArrivalTextView.text = nextTrain.delayArr
                mTrainStatusTextView.setText(R.string.delay_label)
            } else {
                mDelayArrivalTextView.setTextColor(ResourcesCompat.getColor(resources, R.color.greenUTS, null))
                mDelayArrivalTextView.text = ""
                mTrainStatusTextView.setTextColor(ResourcesCompat.getColor(resources, R.color.greenUTS, null))
                mTrainStatusTextView.setText(R.string.on_time_label)
            }

            mTrainNumberTextView.text = nextTrain.trainNo
            // The train name carries the type name in brackets, e.g. "Name (Type)", and is styled
            // by setTrainTypeStyle.
            mTrainNameTextView.setTrainTypeStyle(String.format(Locale.US,"%s (%s)", nextTrain.trainName, nextTrain.trainTypeName))
            mDestinationTextView.text = String.format(Locale.US,"%s - %s", nextTrain.dstnName, nextTrain.dstn)
            mSourceTextView.text = String.format(Locale.US,"%s - %s", nextTrain.srcName, nextTrain.src)

            // A blank arrival time shows the src_label string and a blank departure time the
            // dstn_label string. The same pairing is applied to the expected times below.
            if (nextTrain.staHhmm.trim().isEmpty())
                mSTATextView.setText(R.string.src_label)
            else {
                mSTATextView.text = nextTrain.staHhmm
            }
            if (nextTrain.stdHhmm.trim().isEmpty())
                mSTDTextView.setText(R.string.dstn_label)
            else {
                mSTDTextView.text = nextTrain.stdHhmm
            }

            if (nextTrain.etaHhmm.trim().isEmpty())
                mETATextView.setText(R.string.src_label)
            else {
                mETATextView.text = nextTrain.etaHhmm
            }
            if (nextTrain.etdHhmm.trim().isEmpty())
                mETDTextView.setText(R.string.dstn_label)
            else {
                mETDTextView.text = nextTrain.etdHhmm
            }

            // A blank platform number is shown as three dashes rather than an empty field.
            if (nextTrain.platformNo.trim().isEmpty()) {
                mPftNumberTextView.text = "---"
            } else {
                mPftNumberTextView.text = nextTrain.platformNo
            }

        }


    }
    override fun onPermissionGranted() {

    }
    /**
     * Rows count as the same train when train numbers match; a matched row is redrawn only when
     * NextTrains.equals reports a change.
     */
    class NextTrainDiffCallBack : DiffUtil.ItemCallback<NextTrains>() {
        override fun areItemsTheSame(oldItem: NextTrains, newItem: NextTrains): Boolean {
            return oldItem.trainNo == newItem.trainNo
        }

        override fun areContentsTheSame(oldItem: NextTrains, newItem: NextTrains): Boolean {
            return oldItem == newItem
        }
    }
}
