/*
 * Runs one location request behind a progress overlay and waits for other code to report a result
 * through the shared flag in the companion object. execute starts a coroutine on the main
 * dispatcher that calls onPreExecute to disable the activity's button, clear the flag and show the
 * overlay. It then calls doInBackground, which picks a message and wait limit for the request code
 * and polls the flag every 100 ms. onPostExecute acts on the returned string. A null result means
 * the wait ended before the limit, and a non-null string means the limit was reached and the
 * location source was stopped.
 */
package com.dorvanex.uts.location

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageActivity
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity
import com.dorvanex.ima.utsonmobile.mainmenuitems.BookingHistoryActivity
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitems.QuickBookingActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyActivity
import com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformActivity
import com.dorvanex.ima.utsonmobile.seasonbooking.BookSeasonTicketActivity
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.utsmobile.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The location source that a request code selects is dereferenced with !!, so that source must be
 * non-null for that request.
 */
class AsyncTaskLocation(
    val context: AppCompatActivity?,
    private val getCurrentLocation: GetCurrentLocation?,
    private val getLocationOnlyGPS: GetLocationOnlyGPS?,

    ) {

    /**
     * Wraps the same activity as context; the background code reads strings and the activity
     * through it.
     */
    internal val mContextWeakReference: WeakReference<AppCompatActivity> = WeakReference(context)
    private var progressBarLayout: FrameLayout? = null
    private var progressTextView: TextView? = null
    /**
     * Every coroutine of this instance runs in this scope; after cancel(true) the scope is
     * cancelled, so a later execute starts nothing.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)
    /**
     * Request code of the last execute; dismissProgressBar uses it to single out a QR location
     * request on MainMenuActivity.
     */
    private var locationRequestFlag = 0
    /**
     * Posted once, when a GOOGLE_LOC_API request has waited 30000 ms, to replace the overlay text.
     */
    private val changeMessage = Runnable {
        setProgressBarMessage(
            context?.getString(R.string.tking_longer_thn_usal_alert)
        )
    }

    private var progressBarInnerLayout: ConstraintLayout? = null
    /**
     * Despite its name it holds the request code (params[0]), which onPostExecute checks for the
     * login nearest-station case.
     */
    private var inputString = 0
    /**
     * True while the timeout path dismisses the overlay; onProgressDismiss sets the flag to 1 only
     * when this is false.
     */
    private var isDismissByApiCall: Boolean = false

    /**
     * Stays null for activities not matched in init, which makes setEnabled do nothing.
     */
    private var mButton: WeakReference<Button>? = null


    /**
     * The first matching activity type picks the button; any other activity gets none.
     */
    init {
        if (context is BookJrnyTicketActivity) {
            mButton = WeakReference(context.findViewById(R.id.BT_Done))
        } else if (context is QRJourneyActivity) {
            mButton = WeakReference(context.findViewById(R.id.Nb_Get_Fare))
        } else if (context is QRPlatformActivity) {
            mButton = WeakReference(context.findViewById(R.id.book_pfTicket))
        }
    }

    /**
     * doInBackground suspends instead of blocking, so the main thread stays free while
     * onPostExecute waits for its result.
     */
    fun execute(param: Int) {
        locationRequestFlag = param
        uiScope.launch {
            onPreExecute()
            val result = doInBackground(param)
            // runs in UI thread
            onPostExecute(result)
        }
    }

    private fun onPreExecute() {

        setEnabled(false)

        // Resetting to 0 is what lets the polling loop run, since any nonzero value ends it at
        // once.
        setResetFlag(0)

        // If the overlay layout is missing, the exception is logged and the view fields stay null,
        // so later ?. calls on them are skipped.
        try {
            progressBarLayout =
                (context as AppCompatActivity).findViewById<View>(R.id.progressBarLayout).findViewById(R.id.progressBarLayout)
            progressTextView =
                context.findViewById<View>(R.id.progressBarLayout).findViewById(R.id.messageTextView)
            progressBarInnerLayout = context.findViewById<View>(R.id.progressBarLayout)
                .findViewById(R.id.progressBarInnerLayout)
        } catch (e: Exception) {
            Timber.d("AsyncTaskLocation : " + e.message)
        }

        // showProgressBar sets the window untouchable right after this, so the net effect is that
        // touches are blocked while the overlay shows.
        setCancelable(true)

        showProgressBar()

    }

    /** Stops the location source a request used ([source] is its first parameter); a failure is only logged. */
    private fun stopLocationSource(source: Int) {
        // Only ONLY_GPS selects the GPS-only source; every other code stops getCurrentLocation.
        try {
            if (source == R.string.ONLY_GPS) {
                getLocationOnlyGPS!!.unregisterAllListeners()
            } else {
                getCurrentLocation!!.stopUpdates()
            }
        } catch (ex: Exception) {
            Timber.tag("MainMenuActivity").d(context?.getString(R.string.something_went_wrong_text))
        }
    }

    /**
     * Runs on Dispatchers.Default and switches to Dispatchers.Main for view work. Only params[0]
     * is read.
     */
    private suspend fun doInBackground(vararg params: Int): String? {

        return withContext(Dispatchers.Default) {

            var waitLimit: Int

            // Each poll adds interval to i, so i counts elapsed milliseconds; a 35000 limit allows
            // 350 sleeps of 100 ms.
            val interval = 100L

            var i = 0

            try {

                inputString = params[0]
                // The limit is 35000 ms for the filter, QR and nearest-station codes, 45000 for
                // GOOGLE_LOC_API and 10000 for any other code, ONLY_GPS included.
                waitLimit = when (params[0]) {
                    R.string.GOOGLE_LOC_API_STN_FILTER_PFT -> {
                        withContext(Dispatchers.Main) {
                            setCancelable(false)
                            setProgressBarMessage(
                                mContextWeakReference.get()!!.getString(R.string.flt_stn_bsd_curr_loc)
                            )
                        }
                        35000
                    }
                    R.string.GOOGLE_LOC_API_STN_FILTER_JNY -> {
                        withContext(Dispatchers.Main) {
                            setCancelable(false)
                            val activity = mContextWeakReference.get()!! as AppCompatActivity

                            // These two activities get the permissible-range text; others get the
                            // same text as the platform filter.
                            val message =
                                if (activity is BookingHistoryActivity || activity is QuickBookingActivity) {
                                    activity.getString(R.string.check_permissible_range_bsd_curr_loc)
                                } else {
                                    activity.getString(R.string.flt_stn_bsd_curr_loc)
                                }

                            setProgressBarMessage(message)
                        }
                        35000
                    }
                    R.string.GOOGLE_LOC_API -> {
                        withContext(Dispatchers.Main) {
                            setProgressBarMessage(
                                mContextWeakReference.get()!!
                                    .getString(R.string.booking_tkt_prog_dialog)
                            )
                        }
                        45000
                    }

                    R.string.GOOGLE_LOC_API_QR_LOCATION -> {
                        withContext(Dispatchers.Main) {
                            setCancelable(false)
                            setProgressBarMessage(
                                mContextWeakReference.get()!!
                                    .getString(R.string.ftch_curr_loc_alert)
                            )
                        }
                        35000
                    }
                    R.string.GOOGLE_LOC_API_NEAREST_STN_SEARCH -> {
                        withContext(Dispatchers.Main) {
                            setCancelable(false)
                            setProgressBarMessage(
                                mContextWeakReference.get()!!
                                    .getString(R.string.ftc_nr_stn_bsd_curr_loc)
                            )
                        }
                        35000
                    }
                    R.string.GOOGLE_LOC_API_NEAREST_STN_SEARCH_LOGIN -> {
                        withContext(Dispatchers.Main) {
                            setCancelable(false)
                            setProgressBarMessage(
                                mContextWeakReference.get()!!.getString(R.string.ftc_nr_stn_bsd_curr_loc)
                            )
                        }
                        35000
                    }

                    else -> {
                        withContext(Dispatchers.Main) {
                            setProgressBarMessage(
                                mContextWeakReference.get()!!
                                    .getString(R.string.booking_tkt_prog_dialog)
                            )
                        }
                        10000
                    }

                }

                // poll until the location result resets the flag or the wait limit is reached
                while (flag == 0) {
                    // The wait ends early only when setResetFlag has set a nonzero value.
                    if (i < waitLimit) {
                        i += interval.toInt()
                        try {

                            // Re-entering withContext on each pass is also where cancellation from
                            // cancel() is noticed.
                            withContext(Dispatchers.IO) { Thread.sleep(interval) }

                            // i grows in steps of 100, so it equals 30000 exactly once, after the
                            // 300th sleep.
                            if (i == 30000 && params[0] == R.string.GOOGLE_LOC_API) {
                                mContextWeakReference.get()!!.runOnUiThread(changeMessage)

                            }

                        } catch (e: InterruptedException) {
                            // The loop continues after an interrupted sleep, and i has already
                            // been advanced.
                            Timber.d("AsyncTaskLocation : " + e.message)
                        }
                    } else {

                        // A flag of 1 makes dismissProgressBar skip onProgressDismiss; for the
                        // activities listed there it also leaves the overlay layout visible.
                        setResetFlag(1)
                        isDismissByApiCall = true
                        // called the main/UI thread
                        withContext(Dispatchers.Main){
                            dismissProgressBar()
                        }

                        // The ONLY_GPS timeout returns TIME_OUT, which makes onPostExecute retry
                        // with GOOGLE_LOC_API; other codes return GPS_SIGNAL_LOW_MESSAGE.
                        if (params[0] == R.string.ONLY_GPS) {
                            try {
                                getLocationOnlyGPS!!.unregisterAllListeners()

                            } catch (_: Exception) {
                                Timber.d(
                                    "MainMenuActivity",
                                    context?.getString(R.string.something_went_wrong_text)
                                )

                            }

                            return@withContext mContextWeakReference.get()!!.getString(R.string.TIME_OUT)

                        } else {

                            getCurrentLocation!!.stopUpdates()
                            return@withContext mContextWeakReference.get()!!
                                .getString(R.string.GPS_SIGNAL_LOW_MESSAGE)

                        }
                    }
                }

                // Reached when the flag changed before the limit; the source is stopped now that
                // the wait is over.
                stopLocationSource(params[0])


            } catch (ex: CancellationException) {
                // Caught before Exception so that cancellation is rethrown after the source stops,
                // and the coroutine does not carry on as if the wait had ended.
                stopLocationSource(params[0])
                throw ex
            } catch (ex: Exception) {
                // Other failures, such as an empty weak reference, are logged and end like a
                // normal finish: the overlay is dismissed and null is returned.
                Timber.tag("MainMenuActivity").d(context?.getString(R.string.something_went_wrong_text))

            }

            // called the main/UI thread
            withContext(Dispatchers.Main){
                // If the flag is still 0 here, which can only happen after an exception, this lets
                // onProgressDismiss set it to 1.
                isDismissByApiCall = false
                dismissProgressBar()

            }


            null
        }
    }

    /**
     * Setting the flag to 1 stops a loop that is still running on its next pass.
     */
    private fun onProgressDismiss() {
        setEnabled(true)
        if (!isDismissByApiCall)
            setResetFlag(1)
    }

    /**
     * A null result only re-enables the button.
     */
    private fun onPostExecute(result: String?) {

        setEnabled(true)

        // Only the ONLY_GPS timeout matches this text. It refreshes the mock-permission check,
        // starts a new instance that waits up to 45000 ms, and restarts getCurrentLocation with 3
        // and that check.
        if (result != null && (result == mContextWeakReference.get()!!.getString(R.string.TIME_OUT))) {

            HelpToGetRealLocation.isAppsWithMockPermissionAvailable =
                HelpToGetRealLocation.isAppsWithMockPermissionAvailable(
                    mContextWeakReference.get()
                )

            AsyncTaskLocation(
                mContextWeakReference.get(),
                getCurrentLocation,
                getLocationOnlyGPS
            ).execute(
                R.string.GOOGLE_LOC_API
            )

            getCurrentLocation!!.execute(
                3,
                HelpToGetRealLocation.isAppsWithMockPermissionAvailable
            )

        } else {

            if (result != null) {
                // The activity must implement LocationInterface or the cast throws; it gets a null
                // first argument.
                if (inputString == R.string.GOOGLE_LOC_API_NEAREST_STN_SEARCH_LOGIN) {

                    (mContextWeakReference.get()!! as InterFaceClass.LocationInterface)
                        .getLocation(null, mContextWeakReference.get()!!.getString(R.string.GOOGLE_LOC_API_NEAREST_STN_SEARCH_LOGIN))
                } else {

                    // Every other timeout shows a DialogBox of type 'E' with the
                    // GPS_SIGNAL_LOW_MESSAGE text.
                    DialogBox(
                        mContextWeakReference.get(),
                        mContextWeakReference.get()!!.getString(R.string.resp_message_text),
                        mContextWeakReference.get()!!.getString(R.string.GPS_SIGNAL_LOW_MESSAGE), 'E'
                    ).setmFinishFlag(false)

                }
            }
        }
    }

    private fun setEnabled(isEnabled: Boolean) {
        mButton?.let {
            it.get()!!.isEnabled = isEnabled
        }
    }

    fun dismissProgressDialog() {
        dismissProgressBar()
    }

    /**
     * With true, doInBackground stops the location source and rethrows, so onPostExecute does not
     * run.
     */
    fun cancel(requiredCancellation: Boolean) {
        if (requiredCancellation) {
            try {
                uiScope.cancel()
            } catch (e: Exception) {
                // No actions needed
            }
        }
    }

    /**
     * The text stays hidden until setProgressBarMessage is called.
     */
    private fun showProgressBar() {
        setCancelable(false)
        progressBarLayout?.visibility = View.VISIBLE

    }

    /**
     * For the listed activities, and for MainMenuActivity unless the request was a QR location,
     * the layout is hidden only when the flag is 2. For every other activity it is always hidden.
     */
    internal fun dismissProgressBar() {
        if (context is Login || context is BookJrnySinglePageActivity
            || context is BookJrnyTicketActivity || context is SSurchargeBookActivity
            || context is BookSeasonTicketActivity || context is QRJourneyActivity
            || context is QRPlatformActivity || (context is MainMenuActivity && locationRequestFlag != R.string.GOOGLE_LOC_API_QR_LOCATION)
        ) {
            if (flag == 2) {
                progressBarLayout?.visibility = View.GONE
            } else
                progressBarLayout?.visibility = View.VISIBLE
        } else {
            progressBarLayout?.visibility = View.GONE
        }

        try {
            progressBarInnerLayout?.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
            Timber.d("AsyncTaskLocation : " + e.message)
        }
        progressTextView?.visibility = View.GONE
        // A flag of 0 means the wait has not ended, so dismissing here ends it through
        // onProgressDismiss.
        if (flag == 0) {
            onProgressDismiss()
        }
        setCancelable(true)
    }

    /**
     * Views may only change on the main thread, which is why doInBackground wraps these calls in
     * withContext(Dispatchers.Main).
     */
    internal fun setProgressBarMessage(message: String?) {
        try {
            progressBarInnerLayout?.setBackgroundColor(Color.WHITE)
        } catch (e: Exception) {
            Timber.d("AsyncTaskLocation : " + e.message)
        }
        progressTextView?.visibility = View.VISIBLE
        progressTextView?.text = message
    }

    internal fun setCancelable(isCancellable: Boolean) {
        // false sets FLAG_NOT_TOUCHABLE, so the activity window receives no touch events until
        // true clears it.
        if (isCancellable) (context as AppCompatActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        else (context as AppCompatActivity).window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    companion object {

        /**
         * Shared by every instance in the process: 0 means waiting and any nonzero value ends the
         * loop. This class sets 1 on timeout or dismissal, and 2 lets dismissProgressBar hide the
         * overlay.
         */
        private var flag: Int = 0

        /**
         * The only way code outside the class can change flag; JvmStatic also makes it callable
         * from Java as a static method.
         */
        @JvmStatic
        fun setResetFlag(mFlag: Int) {
            this.flag = mFlag
        }

    }
}
