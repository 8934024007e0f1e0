package com.dorvanex.ima.utsonmobile.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity

/**
 * Lets the user pick a payment gateway for a booking. The booking screens start it with the
 * extras the payment page needs (flag 5, "str", "Callclass", "bookingfare", "extra_booking_data",
 * ...); the pay button hands them all on to WebViewCallsActivity with the chosen gateway under
 * PAYMENT_CODE, and that page's result goes back to the booking screen unchanged. The page expires
 * three minutes after it opens unless a payment has been started.
 */
class PaymentOptionsActivity : PermissionReqActivity(), PaymentOptionsScreenInteractions,
    ActivityResultListener {

    companion object {
        private const val RC_PAYMENT = 5
    }

    private lateinit var viewModel: PaymentOptionsViewModel
    private lateinit var launcherPayment: ActivityResultLauncher<Intent>
    private var isPaymentStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doIfNotGranted(this)
        launcherPayment = registerActivityForResult(RC_PAYMENT, this)
        viewModel = ViewModelProvider(this)[PaymentOptionsViewModel::class.java]

        val bookingFare = intent.getStringExtra("bookingfare") ?: ""
        // The parameter reply's "allowPayModes" is a comma-separated list of gateway codes.
        val allowPayModes = (application as UtsApplication).getAllowPayModes()
            .split(",").map { it.trim() }.filter { it.isNotEmpty() }

        // The getter builds a new flow on each read, so it is read once here.
        val selectedPaymentOptionFlow = viewModel.selectedPaymentOptionId
        setContent {
            MaterialTheme {
                val selectedPaymentOptionId by selectedPaymentOptionFlow.collectAsState()
                PaymentOptionsScreen(
                    interactions = this,
                    selectedPaymentOption = selectedPaymentOptionId,
                    bookingFare = bookingFare,
                    allowPayModes = allowPayModes
                )
            }
        }

        viewModel.event.observe(this) { event ->
            when (event) {
                is PaymentOptionsViewModel.Event.OnUpButtonClicked -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                is PaymentOptionsViewModel.Event.OnPaymentOptionClicked ->
                    viewModel.setSelectedPaymentOptionId(event.paymentOptionId)
                is PaymentOptionsViewModel.Event.OnPayButtonClicked ->
                    startPayment(event.selectedPaymentOptionId)
                is PaymentOptionsViewModel.Event.OnPageExpired -> onPageExpired()
                is PaymentOptionsViewModel.Event.OnPageFinished -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        doIfNotGranted(this)
    }

    override fun onPermissionGranted() {
    }

    override fun appBarNavigationClick() {
        viewModel.onUpButtonClicked()
    }

    override fun onPaymentOptionClicked(paymentOptionId: Int) {
        viewModel.onPaymentOptionClicked(paymentOptionId)
    }

    override fun paymentInstructionsClick(selectedPaymentOptionId: Int) {
        viewModel.onPayButtonClicked(selectedPaymentOptionId)
    }

    /**
     * The payment page gets every extra this screen was started with, plus the gateway's code.
     */
    private fun startPayment(selectedPaymentOptionId: Int) {
        if (selectedPaymentOptionId < 0 || isPaymentStarted) {
            return
        }
        isPaymentStarted = true
        val paymentIntent = Intent(this, WebViewCallsActivity::class.java)
        intent.extras?.let { paymentIntent.putExtras(it) }
        paymentIntent.putExtra(WebViewCallsActivity.PAYMENT_CODE, getPaymentName(selectedPaymentOptionId))
        launcherPayment.launch(paymentIntent)
    }

    /**
     * Once a payment is under way the page no longer expires; otherwise the user is told and the
     * screen closes after the final wait.
     */
    private fun onPageExpired() {
        if (isPaymentStarted || isFinishing) {
            return
        }
        CustomAlertDialog().createDialog(
            this, R.drawable.error_uts, getString(R.string.make_payment_uts),
            getString(R.string.payment_page_expired), null, null, getString(R.string.ok_text),
            null, null, { _, dialog ->
                dialog.cancel()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }, false, false
        )
        viewModel.startForPageFinish()
    }

    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_PAYMENT) {
            setResult(resultCode, data)
            finish()
        }
    }
}
