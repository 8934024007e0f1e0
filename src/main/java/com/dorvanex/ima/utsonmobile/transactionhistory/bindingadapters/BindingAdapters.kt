/*
 * Binding adapters that turn flags, transaction records, validity strings and countdown values
 * from the transaction history screens into visibility, clickability, colours and localized text
 * on views. Each function is a top-level @BindingAdapter that data binding calls when its bound
 * expression changes, and none of them keeps state between calls. Several adapters parse short
 * codes: the transaction type before the first '-', a "key,value" validity string, and a
 * millisecond countdown shown as minutes and seconds.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.bindingadapters

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus
import java.util.Locale

@BindingAdapter("android:viewVisibility")
fun setVisibility(view: View, visible: Boolean?) {
    // A null flag hides the view with GONE, the same as false, so the view takes no layout space.
    if (visible == null) {
        view.visibility = View.GONE
    } else {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

@BindingAdapter("android:clickEnabled")
fun setClickEnabled(view: View, enabled: Boolean?) {
    // Null leaves the view clickable; only an explicit false turns clicks off.
    if (enabled == null) {
        view.isClickable = true
    } else {
        view.isClickable = enabled
    }
}


@BindingAdapter("android:setupCreditDebit")
fun setupCreditDebit(textView: TextView, passBook: PassBook) {
    // Only "C" (case-sensitive, since ignoreCase is false) shows credit in dark green; any other
    // value, including null, falls to debit in red. The tint is applied only on API 23 and up,
    // where getColor accepts a theme argument, so older devices get the text without the tint.
    if (passBook.txnAbbrev.equals("C", false)) {
        textView.text = textView.context.getString(R.string.credit)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.backgroundTintList = ColorStateList.valueOf(textView.context.resources.getColor(R.color.darkgreen, null))
        }
    } else {
        textView.text = textView.context.getString(R.string.debit)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.backgroundTintList = ColorStateList.valueOf(textView.context.resources.getColor(R.color.lightRedUTS, null))
        }
    }
}

@BindingAdapter("android:setupTransactionStatus")
fun setupTransactionStatus(textView: TextView, transactionStatus: TransactionStatus) {
    // Same credit/debit choice as setupCreditDebit, read from txnTypeAbbrev instead.
    if (transactionStatus.txnTypeAbbrev.equals("C", false)) {
        textView.text = textView.context.getString(R.string.credit)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.backgroundTintList = ColorStateList.valueOf(textView.context.resources.getColor(R.color.darkgreen, null))
        }
    } else {
        textView.text = textView.context.getString(R.string.debit)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.backgroundTintList = ColorStateList.valueOf(textView.context.resources.getColor(R.color.lightRedUTS, null))
        }
    }
}

@BindingAdapter("android:setDrawableOnProgress")
fun setDrawableOnProgress(view: View, isSuccess: Boolean?) {
    // Null leaves the current background as it is rather than clearing it.
    if (isSuccess == null) return

    view.background = ResourcesCompat.getDrawable(
        view.resources,
        if (isSuccess) R.drawable.green_circle_uts else R.drawable.red_circle_uts,
        null
    )
}

@BindingAdapter("android:setColorOnProgress")
fun setBackgroundOnProgress(view: View, isSuccess: Boolean?) {
    // As above, null skips the update entirely.
    if (isSuccess == null) return

    view.setBackgroundColor(
        ResourcesCompat.getColor(
            view.resources,
            if (isSuccess) R.color.greenUTS else R.color.redUTS,
            null
        )
    )
}

@BindingAdapter("android:setPaymentStatus")
fun setPaymentStatus(textView: TextView, transaction: TransactionStatus) {
    // The code is the trimmed part before the first '-', so "TC - x" gives "TC"; with no '-' the
    // whole string is used, and null stays null and reaches else.
    val txn = transaction.txnTypeAbbrev?.substringBefore('-')?.trim()
    // Only TC and RS show refund texts; TB, RR, unknown codes and null all show payment success.
    when (txn) {
        "TB" -> textView.text = textView.context.getString(R.string.payment_success)
        "TC" -> textView.text = textView.context.getString(R.string.amount_refunded)
        "RR" -> textView.text = textView.context.getString(R.string.payment_success)
        "RS" -> textView.text = textView.context.getString(R.string.cash_refunded)
        else -> textView.text = textView.context.getString(R.string.payment_success)
    }
}

@BindingAdapter("android:setFinalStatus")
fun setFinalStatus(textView: TextView, transaction: TransactionStatus) {
    val txn = transaction.txnTypeAbbrev?.substringBefore('-')?.trim()
    // Known codes map to fixed labels. Otherwise the text after the first '-' is shown, so "XY -
    // Done" gives "Done". With no '-', indexOf returns -1 and plus(1) gives 0, so the whole string
    // is shown; a null type sets the text to null.
    when (txn) {
        "TB" -> textView.text = textView.context.getString(R.string.ticket_booking)
        "TC" -> textView.text = textView.context.getString(R.string.ticket_cancellation)
        "RR" -> textView.text = textView.context.getString(R.string.rwallet_recharge)
        "RS" -> textView.text = textView.context.getString(R.string.rwallet_surrender)
        else -> {
            // Show the part after the '-' as the status text
            textView.text = transaction.txnTypeAbbrev?.substring(
                transaction.txnTypeAbbrev?.indexOf('-')?.plus(1) ?: 2
            )?.trim()
        }
    }
}

@BindingAdapter("android:setPassValidFrom")
fun setPassValidFrom(textView: TextView, validFrom: String) {
    // validFrom is expected as "<key>,<value>"
    if (!validFrom.contains(",")) return

    // Only the first two comma-separated parts are used, so "M, 3" gives "M" and "3" and selects
    // the plural months string, while "M,1" selects the singular. For M and Y the value must parse
    // as an integer, or toInt throws NumberFormatException.
    val identifier: String = validFrom.split(",")[0].trim()
    val date: String = validFrom.split(",")[1].trim()

    // "DT" passes the value as a start date; any unknown key falls back to the generic
    // availability string.
    textView.text =
        when (identifier) {
            "D" -> textView.context.getString(R.string.data_is_available_for_last_days, date)
            "M" ->
                if (date.toInt() > 1)
                    textView.context.getString(R.string.data_is_available_for_last_months, date)
                else
                    textView.context.getString(R.string.data_is_available_for_last_month, date)
            "Y" ->
                if (date.toInt() > 1)
                    textView.context.getString(R.string.data_is_available_for_last_years, date)
                else
                    textView.context.getString(R.string.data_is_available_for_last_year, date)
            "DT" -> textView.context.getString(R.string.data_is_available_from, date)
            else -> textView.context.getString(R.string.data_is_available, date)
        }
}

@BindingAdapter("android:setResendLabel")
fun setResendText(textView: TextView, millisUntilFinished: Long) {
    // Integer division truncates, so 65500 ms gives 65 s, then minutes 1 and seconds1 5.
    val seconds = millisUntilFinished / 1000

    val minutes = seconds / 60

    val seconds1 = seconds % 60

    // Seconds below 10 get a leading zero, so 65 s shows "01:05"; minutes always get one literal
    // "0" in front.
    val timeValue = if (seconds1 / 10 == 0L) {
        String.format(Locale.US, "0%d:0%d", minutes, seconds1)
    } else {
        String.format(Locale.US, "0%d:%d", minutes, seconds1)
    }

    // Exactly 120000 ms shows the bare label. Any other value appends the time in parentheses, so
    // 119000 ms shows the label followed by "(01:59)".
    if (millisUntilFinished == 120000L) {
        textView.text = textView.context.getString(R.string.resend_text)
    } else {
        textView.text = textView.context.getString(R.string.resend_text) + "($timeValue)"
    }
}
