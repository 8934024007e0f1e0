/*
 * Shows the trains expected at a source station within a set number of hours, optionally toward a
 * destination station, as a list. newIntent packs the trimmed station codes as extras, and
 * onCreate reads them back into srcStationCode and dstnStationCode. onCreate then fills the header
 * labels and calls callNextTrains, which builds an encrypted request and sends it through
 * HelpingClass.HttpAsyncTask tagged "1". getResponseFromService handles replies with that tag: it
 * parses the JSON, keeps only some trains, and hands them to a ListAdapter whose view holder
 * formats each row. The binding and both codes are shared by all of these steps.
 */
package com.dorvanex.ima.utsonmobile.ntes.livestation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityLiveSationBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.helpingclasses.WrapContentLinearLayoutManager
import com.dorvanex.ima.utsonmobile.ntes.livestation.model.NextTrains
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class LiveStationActivity : PermissionReqActivity(), InterFaceClass.webServiceCallBack {

    private lateinit var binding: ActivityLiveSationBinding
    private var srcStationCode: String? = null
    private var dstnStationCode: String? = null

    companion object {
        private const val SRC_STN_CODE_EXTRA = "com.dorvanex.uts.mobile.live_station_src_station"
        private const val DSTN_STN_CODE_EXTRA = "com.dorvanex.uts.mobile.live_station_dstn_station"

        @JvmStatic
        fun newIntent(packageContext: Context, srcStnCode: String?, dstStnCode: String?): Intent {
            val intent = Intent(packageContext, LiveStationActivity::class.java)
            intent.putExtra(SRC_STN_CODE_EXTRA, srcStnCode?.trim() ?: "")
            intent.putExtra(DSTN_STN_CODE_EXTRA, dstStnCode?.trim() ?: "")

            return intent
        }
    }

    override fun onRestart() {
        super.onRestart()
        doIfNotGranted(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // doIfNotGranted runs here and again in onRestart, so it also runs when the activity comes
        // back from the stopped state.
        doIfNotGranted(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_sation)
        HelpingClass.setupActionBar(R.string.live_station, this)

        srcStationCode = intent.getStringExtra(SRC_STN_CODE_EXTRA)
        dstnStationCode = intent.getStringExtra(DSTN_STN_CODE_EXTRA)

        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)

        // The destination extra must be present: a null here throws. An empty code after trimming
        // chooses the source-only layout, which leaves tvDestination untouched.
        if (dstnStationCode!!.trim() == "") {
            binding.tvSource.text = String.format(
                Locale.US, "%s-%s",
                UtsApplication.getStationDbInstance(this).getStationName(srcStationCode).trim(), srcStationCode!!.trim()
            )
            binding.tvDescription.text = getString(R.string.train_in_next_x_hours, getString(R.string.no_of_hours_train_status))
            // The single space is passed untrimmed, so the payload reads, for example, "mob#SRC#
            // #240" and not "mob#SRC##240".
            dstnStationCode = " "

            callNextTrains(dstnStationCode!!)
        } else {
            binding.tvSource.text = String.format(
                Locale.US, "%s-%s",
                UtsApplication.getStationDbInstance(this).getStationName(srcStationCode).trim(), srcStationCode!!.trim()
            )
            binding.tvDestination.text = String.format(
                Locale.US, "%s-%s",
                UtsApplication.getStationDbInstance(this).getStationName(dstnStationCode).trim(), dstnStationCode!!.trim()
            )
            binding.tvDescription.text = getString(R.string.train_in_next_x_hours, getString(R.string.no_of_hours_train_status))
            callNextTrains(dstnStationCode!!.trim())
        }
    }

    /**
     * Needs srcStationCode to be set first, because onCreate assigns it before calling this
     * method.
     */
    private fun callNextTrains(destination: String) {
        val mobNo = UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number)
        val source = srcStationCode!!.trim()
        // The hours string resource must parse as a whole number, or toLong throws. For example,
        // "4" hours gives 240 minutes.
        val time = TimeUnit.MINUTES.convert(getString(R.string.no_of_hours_train_status).toLong(), TimeUnit.HOURS)

        // The payload is the four fields joined by '#', in this order: mobile number, source,
        // destination, minutes. It is encrypted with the key stored under global_e_key before
        // going into the URL.
        val data = Encryption.urlEncrypt(
            "$mobNo#$source#$destination#$time", UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.global_e_key)
        )

        // The last argument "1" comes back as extras in getResponseFromService and is the only tag
        // that method acts on.
        val objNextTrain =
            HelpingClass.HttpAsyncTask(this, 3, getString(R.string.show_progress_bar), "1")
        // The URL is the NTES base value and the next_train value, both looked up for this app
        // type, followed by the encrypted data.
        objNextTrain.execute(
            Utils().getValueFromKey("URL_NTES", getString(R.string.appType))
                    + Utils().getValueFromKey("next_train", getString(R.string.appType))
                    + data
        )
    }

    /**
     * Used for every failure path. It also hides the spinner, which the success path hides
     * separately.
     */
    private fun showErrorPrompt() {
        binding.recyclerView.visibility = View.GONE
        binding.progressBarCyclic.visibility = View.GONE
        binding.tvErrorMessage.setText(R.string.something_went_wrong_alert_text)
    }

    override fun getResponseFromService(result: String?, flag: Int, extras: String?) {
        // A null extras gives a null req, so the reply is ignored and nothing on screen changes.
        val req = extras?.toInt()
        try {
            if (req == 1) {
                // A null result becomes "", which JSONObject rejects, so the catch below shows the
                // error prompt.
                val response = JSONObject(result ?: "")
                val mssg = response.getString("respMessage")

                // Success needs both respCode 0 and respMessage equal to "success", ignoring case.
                // Anything else shows the error prompt.
                if (response.getInt("respCode") == 0 && mssg.equals("success", ignoreCase = true)) {
                    binding.progressBarCyclic.visibility = View.GONE
                    // ntesData holds JSON as a string, so it is parsed a second time to reach
                    // vTrainList.
                    val nextTrainData = JSONObject(response.getString("ntesData"))
                    val nextTrainsJsonArray = nextTrainData.getJSONArray("vTrainList")
                    if (nextTrainsJsonArray.length() > 0) {
                        val nextTrainArr = ArrayList<NextTrains>()

                        for (i in 0 until nextTrainsJsonArray.length()) {
                            val nextTrain = Gson().fromJson(nextTrainsJsonArray.get(i).toString(),
                                NextTrains::class.java)
                            // A train is kept if its class of travel contains "GEN", ignoring
                            // case, as in "GEN,SL". Otherwise it is kept only if trainSubType or
                            // trainType equals "SUB". For example, class "SL" with type "SUB" is
                            // kept, while "SL" with type "EXP" is dropped.
                            val typeTr = nextTrain.trainClassOfTravel
                            if (typeTr.contains("GEN", ignoreCase = true)) {
                                nextTrainArr.add(nextTrain)
                            } else {
                                if (nextTrain.trainSubType.equals(
                                        "SUB",
                                        ignoreCase = true
                                    ) || nextTrain.trainType.equals("SUB", ignoreCase = true)
                                ) {
                                    nextTrainArr.add(nextTrain)
                                }
                            }
                        }
                        if (nextTrainArr.isEmpty()) {
                            // The hour count in this message is the literal 4, not the value of
                            // no_of_hours_train_status.
                            binding.tvErrorMessage.text = getString(R.string.no_train_avl_in_next_hours, 4)
                        } else {
                            binding.recyclerView.visibility = View.VISIBLE
                            // Each successful reply builds a new adapter instead of submitting the
                            // list to the old one.
                            binding.recyclerView.adapter =
                                LiveStationAdapter(R.layout.list_item_live_stn).apply { submitList(nextTrainArr) }
                        }
                    } else {
                        binding.tvErrorMessage.text = getString(R.string.no_train_avl_in_next_hours, 4)
                    }
                } else {
                    showErrorPrompt()
                }
            }
        } catch (je: Exception) {
            showErrorPrompt()
        }
    }

    /**
     * Nothing extra happens on grant, because the request is already sent from onCreate.
     */
    override fun onPermissionGranted() {}

    /**
     * An inner class, because it constructs the inner LiveStationViewHolder, which needs this
     * activity's instance.
     */
    private inner class LiveStationAdapter(private val mItemViewId: Int) :
        ListAdapter<NextTrains, LiveStationViewHolder>(NextTrainDiffCallBack()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStationViewHolder {
            return LiveStationViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(mItemViewId, parent, false)
            )
        }

        override fun onBindViewHolder(holder: LiveStationViewHolder, position: Int) {
            val item = getItem(position)
            holder.bindLiveStationResponseData(item)
        }
    }

    /**
     * DiffUtil matches rows by trainNo and treats a row as unchanged when NextTrains.equals
     * returns true for the old and new items.
     */
    class NextTrainDiffCallBack : DiffUtil.ItemCallback<NextTrains>() {

        override fun areItemsTheSame(oldItem: NextTrains, newItem: NextTrains) =
            oldItem.trainNo == newItem.trainNo

        override fun areContentsTheSame(oldItem: NextTrains, newItem: NextTrains) =
            oldItem == newItem
    }

    private inner class LiveStationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each row view is looked up once per holder and reused each time the holder is rebound.
         */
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
         * A delay of "00:00" or a blank one shows green "on time" with no delay text. Any other
         * value, such as "00:15", shows red "delay" plus that value. `resources` here is the
         * enclosing activity's.
         */
        fun bindLiveStationResponseData(nextTrain: NextTrains) {
            // condition depending on delayTime
            if (nextTrain.delayArr.equals("00:00", ignoreCase = true) || nextTrain.delayArr.trim() == "") {
                mDelayArrivalTextView.setTextColor(ResourcesCompat.getColor(resources, R.color.greenUTS, null))
                mDelayArrivalTextView.text = ""
                mTrainStatusTextView.setTextColor(ResourcesCompat.getColor(resources, R.color.greenUTS, null))
                mTrainStatusTextView.setText(R.string.on_time_label)
            } else {
                mDelayArrivalTextView.setTextColor(resources.getColor(R.color.redUTS, null))
                mTrainStatusTextView.setTextColor(resources.getColor(R.color.redUTS, null))
                mDelayArrivalTextView.text = nextTrain.delayArr
                mTrainStatusTextView.setText(R.string.delay_label)
            }
            mTrainNumberTextView.text = nextTrain.trainNo
            // Renders as "Name (TypeName)". Source and destination below render as "Name - CODE".
            mTrainNameTextView.text =
                String.format(Locale.US, "%s (%s)", nextTrain.trainName, nextTrain.trainTypeName)
            mDestinationTextView.text =
                String.format(Locale.US, "%s - %s", nextTrain.dstnName, nextTrain.dstn)
            mSourceTextView.text = String.format(Locale.US, "%s - %s", nextTrain.srcName, nextTrain.src)

            // A blank arrival time shows src_label, and a blank departure time shows dstn_label.
            // The same pairing is used for ETA and ETD.
            if (nextTrain.staHhmm.trim() == "")
                mSTATextView.setText(R.string.src_label)
            else
                mSTATextView.text = nextTrain.staHhmm

            // Only stdHhmm goes through orEmpty, so a null value there counts as blank. The other
            // time fields are trimmed directly.
            if (nextTrain.stdHhmm.orEmpty().trim() == "")
                mSTDTextView.setText(R.string.dstn_label)
            else
                mSTDTextView.text = nextTrain.stdHhmm

            if (nextTrain.etaHhmm.trim() == "")
                mETATextView.setText(R.string.src_label)
            else
                mETATextView.text = nextTrain.etaHhmm

            if (nextTrain.etdHhmm.trim() == "")
                mETDTextView.setText(R.string.dstn_label)
            else
                mETDTextView.text = nextTrain.etdHhmm

            // A blank platform number shows the placeholder "---".
            if (nextTrain.platformNo.trim() == "")
                mPftNumberTextView.text = "---"
            else
                mPftNumberTextView.text = nextTrain.platformNo
        }
    }
}
