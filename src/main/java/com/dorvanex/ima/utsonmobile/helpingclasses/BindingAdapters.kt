/*
 * Data binding adapters that turn model values into view state: visibility, clickability, credit
 * or debit badges, transaction and pass labels, station and class names, styled spans, blink
 * animations and a button width. Each is a top-level function that the binding framework calls
 * with the bound value. None of them keeps state between calls. Name lookups go through the
 * station database instance returned by UtsApplication.getStationDbInstance. Several adapters
 * return early on null or empty input, so the view keeps whatever it showed before.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface.BOLD
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.databinding.BindingAdapter

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew
import com.dorvanex.ima.utsonmobile.seasonbooking.passlist.PassListViewModel
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.AllowedSSTickets
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus

import java.util.Locale

import timber.log.Timber

@BindingAdapter("android:viewVisibility")
fun setVisibility(view: View, visible: Boolean?) {
    // Null is treated like false: only an explicit true makes the view visible, and everything
    // else removes it from layout with GONE.
    when (visible) {
        null -> view.visibility = View.GONE
        else -> if (visible) view.visibility = View.VISIBLE else view.visibility = View.GONE
    }
}

@BindingAdapter("android:clickEnabled")
fun setClickEnabled(view: View, enabled: Boolean?) {
    // The opposite default from setVisibility: a missing value leaves the view clickable, and only
    // an explicit false disables clicks.
    if (enabled == null) {
        view.isClickable = true
    } else {
        view.isClickable = enabled
    }
}

@BindingAdapter("android:setupCreditDebit")
fun setupCreditDebit(textView: TextView, passBook: PassBook) {
    // Only the exact abbreviation "C" counts as credit with a green tint, and any other value
    // falls to the red debit badge.
    if (passBook.txnAbbrev.equals("C")) {
        textView.text = textView.context.getString(R.string.credit)
        textView.backgroundTintList = ColorStateList.valueOf(
            textView.context.resources.getColor(R.color.darkgreen, null)
        )
    } else {
        textView.text = textView.context.getString(R.string.debit)
        textView.backgroundTintList = ColorStateList.valueOf(
            textView.context.resources.getColor(R.color.lightRedUTS, null)
        )
    }
}

@BindingAdapter("android:setupTransactionStatus")
fun setupTransactionStatus(textView: TextView, transactionStatus: TransactionStatus) {
    // Same badge rule as setupCreditDebit, but it reads TransactionStatus.txnTypeAbbrev. The whole
    // string must equal "C", unlike setPaymentStatus and setFinalStatus, which look only at the
    // part before '-'.
    if (transactionStatus.txnTypeAbbrev.equals("C")) {
        textView.text = textView.context.getString(R.string.credit)
        textView.backgroundTintList = ColorStateList.valueOf(
            textView.context.resources.getColor(R.color.darkgreen, null)
        )
    } else {
        textView.text = textView.context.getString(R.string.debit)
        textView.backgroundTintList = ColorStateList.valueOf(
            textView.context.resources.getColor(R.color.lightRedUTS, null)
        )
    }
}

@BindingAdapter("android:setDrawableOnProgress")
fun setDrawableOnProgress(view: View, isSuccess: Boolean?) {
    val res = view.resources
    val drawable: Drawable?

    when (isSuccess) {
        true -> {
            drawable = ResourcesCompat.getDrawable(res, R.drawable.green_circle_uts, null)
        }

        false -> {
            drawable = ResourcesCompat.getDrawable(res, R.drawable.red_circle_uts, null)
        }

        null -> {
            drawable = ResourcesCompat.getDrawable(res, R.drawable.red_circle_uts, null)
        }
    }
    view.background = drawable
}

@BindingAdapter("android:setColorOnProgress")
fun setBackgroundOnProgress(view: View, isSuccess: Boolean?) {
    val res = view.resources
    // Same three-way mapping as setDrawableOnProgress, but it sets a flat background colour
    // instead of a drawable.
    val color: Int = when (isSuccess) {
        true -> {
            ResourcesCompat.getColor(res, R.color.greenUTS, null)
        }

        false -> {
            ResourcesCompat.getColor(res, R.color.redUTS, null)
        }

        null -> {
            ResourcesCompat.getColor(res, R.color.redUTS, null)
        }
    }
    view.setBackgroundColor(color)
}

@BindingAdapter("android:setPaymentStatus")
fun setPaymentStatus(textView: TextView, transaction: TransactionStatus) {

    // The type code is the trimmed text before the first '-'. For example, "TC - Refund" gives
    // "TC". A string without '-' is used whole, and a null abbreviation gives null, which falls to
    // the payment success message.
    val ticketType: String? = transaction.txnTypeAbbrev?.substringBefore('-')?.trim()

    val msg = when (ticketType) {
        "TC" -> textView.context.getString(R.string.amount_refunded)
        "RS" -> textView.context.getString(R.string.cash_refunded)

        else -> textView.context.getString(R.string.payment_success)
    }

    textView.text = msg
}

@BindingAdapter("android:setFinalStatus")
fun setFinalStatus(textView: TextView, transaction: TransactionStatus) {


    val txnTypeAbbrev = transaction.txnTypeAbbrev?.substringBefore('-')?.trim()

    // Known codes map to fixed labels. For other values, the else branch shows the trimmed text
    // after the first '-'. For example, "XY - Wallet Pay" shows "Wallet Pay". Without a '-',
    // indexOf returns -1, plus(1) gives 0, and the whole string is shown. A null abbreviation sets
    // the text to null.
    when (txnTypeAbbrev) {
        "RS" -> textView.text = textView.context.getString(R.string.rwallet_surrender)

        "TB" -> textView.text = textView.context.getString(R.string.ticket_booking)

        "TC" -> textView.text = textView.context.getString(R.string.ticket_cancellation)

        "RR" -> {
            textView.text = textView.context.getString(R.string.rwallet_recharge)
        }

        else -> textView.text = transaction.txnTypeAbbrev?.substring(
            transaction.txnTypeAbbrev?.indexOf('-')?.plus(1) ?: 2
        )?.trim()
    }
}

@BindingAdapter("android:setPassValidFrom")
fun setPassValidFrom(textView: TextView, validFrom: String) {
    // validFrom holds "<type>,<value>"
    if (!validFrom.contains(",")) return
    // Only the first two comma-separated parts are read and any further parts are ignored. For "M"
    // and "Y", count must parse as an integer, or toInt throws NumberFormatException.
    val type = validFrom.split(",")[0].trim()
    val count = validFrom.split(",")[1].trim()

    val text = when (type) {
        "DT" -> {
            textView.context.getString(R.string.data_is_available_from, count)
        }
        "M" -> {
            // Picks the singular or plural string. For example, "M,1" uses the last-month text and
            // "M,3" the last-months text. "D" always uses the plural form.
            if (count.toInt() > 1) {
                textView.context.getString(R.string.data_is_available_for_last_months, count)
            } else {
                textView.context.getString(R.string.data_is_available_for_last_month, count)
            }
        }
        "D" -> {
            textView.context.getString(R.string.data_is_available_for_last_days, count)
        }
        "Y" -> {
            if (count.toInt() > 1) {
                textView.context.getString(R.string.data_is_available_for_last_years, count)
            } else {
                textView.context.getString(R.string.data_is_available_for_last_year, count)
            }
        }
        else -> {
            textView.context.getString(R.string.data_is_available, count)
        }
    }
    textView.text = text
}

@BindingAdapter("android:setResendLabel")
fun setResendText(textView: TextView, millisUntilFinished: Long) {
    // Splits the remaining milliseconds into minutes and seconds. For example, 95000 gives minute
    // 1 and second 35, which formats as "01:35". 65000 gives second 5, which is below 10, so the
    // second is also padded, giving "01:05". The minute always gets a literal leading 0.
    val second = (millisUntilFinished / 1000) % 60
    val minute = (millisUntilFinished / 1000) / 60
    val time = if (second / 10 == 0L) {
        String.format(Locale.US, "0%d:0%d", minute, second)
    } else {
        String.format(Locale.US, "0%d:%d", minute, second)
    }
    // Exactly 120000 ms, the two-minute start value, shows the plain label without a countdown.
    // Every other value appends "(mm:ss)".
    if (millisUntilFinished == 120000L) { // 2 min
        textView.text = textView.context.getString(R.string.resend_text)
    } else {
        textView.text = textView.context.getString(R.string.resend_text) + "(" + time + ")"
    }
}

@BindingAdapter("android:setSourceStationNames")
fun setSourceStationNames(textView: TextView, ticket: ValidateRenew) {
    val station = UtsApplication.getStationDbInstance(textView.context.applicationContext)
    val fromStation =
        station.getStationName(ticket.fromStation)
    // The second and third origins are added only when they are non-null and non-blank, each with
    // a ", " prefix. Three codes therefore give "Name1, Name2, Name3", while a blank second code
    // is skipped.
    val fromStation2 =
        if (ticket.fromStation2 != null && !ticket.fromStation2!!.isBlank()) ", " + station.getStationName(
            ticket.fromStation2
        ) else ""
    val fromStation3 =
        if (ticket.fromStation3 != null && !ticket.fromStation3!!.isBlank()) ", " + station.getStationName(
            ticket.fromStation3
        ) else ""

    textView.text = "$fromStation$fromStation2$fromStation3"
}

@BindingAdapter("android:setDestinationStationNames")
fun setDestinationStationNames(textView: TextView, ticket: ValidateRenew) {
    // Mirrors setSourceStationNames for the destination fields, with the same rule for skipping
    // blanks and adding ", ".
    val station = UtsApplication.getStationDbInstance(textView.context.applicationContext)
    val toStation =
        station.getStationName(ticket.toStation)
    val toStation2 =
        if (ticket.toStation2 != null && !ticket.toStation2!!.isBlank()) ", " + station.getStationName(
            ticket.toStation2
        ) else ""
    val toStation3 =
        if (ticket.toStation3 != null && !ticket.toStation3!!.isBlank()) ", " + station.getStationName(
            ticket.toStation3
        ) else ""

    textView.text = "$toStation$toStation2$toStation3"
}

@BindingAdapter("android:setVia")
fun setVia(textView: TextView, via: String?) {
    // Only null becomes "---". An empty string is shown as empty.
    if (via == null) {
        textView.text = "---"
    } else {
        textView.text = via
    }
}

@BindingAdapter("android:setTrainClass")
fun setTicketClass(textView: TextView, classCode: String?) {
    val context = textView.context.applicationContext
    val dbInstance = UtsApplication.getStationDbInstance(context)
    // A null class code leaves the text unchanged. The result has no space before the bracket,
    // e.g. "<name>(2S)", unlike setCodeToNameClassCode.
    classCode?.let {
        val className = dbInstance.getCodeToName(R.string.CODE_TO_NAME, classCode)
        textView.text = "$className($classCode)"
    }
}

@BindingAdapter("android:setPassDuration")
fun setPassDuration(textView: TextView, ticketType: String?) {
    val res = textView.context.resources
    ticketType?.let {
        // Only the first character after trimming decides the label. Any letter not listed,
        // including 'M', shows monthly. A blank or empty ticketType has no index 0 and throws.
        textView.text = when (ticketType.trim()[0]) {
            'Q' -> res.getString(R.string.nw_quarterly)
            'H' -> res.getString(R.string.nw_half_yearly)
            'Y' -> res.getString(R.string.nw_yearly)
            'F' -> res.getString(R.string.nw_fortnightly)
            'W' -> res.getString(R.string.nw_weekly)
            else -> res.getString(R.string.nw_monthly)
        }
    }
}

@BindingAdapter("android:setGroupVisibility")
fun setTicketTypeGroupVisibility(view: View, viewModel: PassListViewModel) {
    // && binds tighter than ||. The group is hidden when the ticket type equals the paper label,
    // or when the list holds exactly one pass whose validFrom is longer than 4 characters. A null
    // validFrom defaults to 5, so it also counts as longer.
    if (viewModel.ticketType.value.equals(view.context.getString(R.string.paper)) || viewModel.passList.value?.size == 1 && (viewModel.passList.value?.get(
            0
        )?.validFrom?.length ?: 5) > 4
    ) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE;
    }
}

@BindingAdapter("underlineText")
fun setUnderLineText(textView: TextView, text: String?) {
    if (text.isNullOrEmpty()) {
        return;
    }
    val content = SpannableString(text)
    // Flag 0 is passed for the span, which covers the whole text from index 0 to its length.
    content.setSpan(UnderlineSpan(), 0, content.length, 0)
    textView.text = content
}

@BindingAdapter("android:setStationName")
fun setStationName(textView: TextView, stnCode: String?) {
    val context = textView.context
    // A null or empty code returns before the database lookup, so the previous text stays.
    if (TextUtils.isEmpty(stnCode)) {
        return
    }

    textView.text = UtsApplication.getStationDbInstance(context.applicationContext)
        .getStationNameAndCode(stnCode)
}

@BindingAdapter("android:setTicketType")
fun setTicketType(textView: TextView, ssTickets: AllowedSSTickets?) {
    // A null ssTickets also makes tktType null, so this single check returns for a missing object
    // or an empty type.
    if (TextUtils.isEmpty(ssTickets?.tktType)) {
        return
    }
    val context = textView.context
    if (ssTickets != null) {
        // bookingMode 1 picks paper-ticket labels and 2 or above picks mobile-ticket labels. Any
        // other mode leaves the text unchanged. In both branches an unlisted type code is shown as
        // is.
        if (ssTickets.bookingMode == 1) {
            val ticketType = ssTickets.tktType
            textView.text = when {
                ticketType == "J" -> context.getString(R.string.jrny_paper_tkt_label)
                ticketType == "R" -> context.getString(R.string.return_paper_tkt_label)

                ticketType == "P" -> context.getString(R.string.pft_paper_tkt_label)

                listOf("S", "SM", "SQ").contains(ticketType) -> context.getString(R.string.superfast_paper_tkt_label)

                listOf(
                    "M",
                    "Q",
                    "H",
                    "Y"
                ).contains(ticketType) -> context.getString(R.string.st_paper_tkt_label)

                else -> ssTickets.tktType
            }
        } else if (ssTickets.bookingMode >= 2) {
            val ticketType = ssTickets.tktType
            textView.text = when {
                ticketType == "J" -> context.getString(R.string.jrny_mticket_label)
                ticketType == "R" -> context.getString(R.string.return_mticket_label)

                ticketType == "P" -> context.getString(R.string.pft_mticket_label)

                listOf("S", "SM", "SQ").contains(ticketType) -> context.getString(R.string.superfast_mticket_label)

                listOf(
                    "M",
                    "Q",
                    "H",
                    "Y"
                ).contains(ticketType) -> context.getString(R.string.season_mticket_label)

                else -> ssTickets.tktType
            }
        }
    }
}

@BindingAdapter("android:codeToNameClass")
fun setCodeToNameClassCode(textView: TextView, classCode: String?) {
    if (classCode.isNullOrEmpty()) {
        return;
    }
    val database = UtsApplication.getStationDbInstance(textView.context)
    val className = database.getCodeToName(R.string.CODE_TO_NAME, classCode)
    // The trim removes every character at or below ' ', which covers control characters as well as
    // spaces. For example, " 2S " is shown as "<name> (2S)".
    val trimmedClassCode = classCode.trim { it <= ' ' }
    textView.text = String.format(Locale.US, "%s (%s)", className, trimmedClassCode)
}

@BindingAdapter("android:codeToNameTrainType")
fun setCodeToNameTrainType(textView: TextView, trainType: String?) {
    if (trainType.isNullOrEmpty()) {
        return;
    }
    val database = UtsApplication.getStationDbInstance(textView.context)
    val className = database.getCodeToName(R.string.LN_TRAIN_TYPE, trainType)
    val trimmedTrainType = trainType.trim { it <= ' ' }
    textView.text = String.format(Locale.US, "%s (%s)", className, trimmedTrainType)
}

@BindingAdapter("android:trainTypeStyle")
fun TextView.setTrainTypeStyle(text: String?) {
    if (TextUtils.isEmpty(text)) {
        return
    }
    if (text != null) {
        // Bolds only the text between the last '(' and the last ')', with both brackets left
        // unstyled. For example, "Express (EXP)" gets "EXP" in bold.
        if (text.contains("(") && text.contains(")")) {
            val content = SpannableString(text)
            content.setSpan(
                StyleSpan(BOLD),
                text.lastIndexOf('(') + 1,
                text.lastIndexOf(')'),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            this.text = content

        } else {
            this.text = text
        }
    }
}

@BindingAdapter("android:setupPaperlessAlertMessage")
fun setupPaperlessAlertMessage(textView: TextView, paperlessMessage: String) {
    val context = textView.context
    try {

        // Everything from the last '*' to the end is styled bold and red. When there is no '*',
        // index is -1 and setSpan throws. The catch then falls back to showing the plain message
        // and logs a debug line.
        val index = paperlessMessage.lastIndexOf("*")

        val content = SpannableString(paperlessMessage)
        content.setSpan(
            StyleSpan(BOLD),
            index,
            content.length, 0
        )
        content.setSpan(
            ForegroundColorSpan(Color.RED),
            index,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = content
    } catch (e: Exception) {
        textView.text = paperlessMessage
        Timber.d(context.getString(R.string.something_went_wrong_text))
    }
}


@BindingAdapter("android:blinkText")
fun TextView.blinkText(blink: Boolean) {
    // The animation is loaded on every call. When blink is false, nothing is cleared, so an
    // animation set earlier stays on the view.
    val animation = AnimationUtils.loadAnimation(context, R.anim.blink)
    if (blink) {
        this.animation = animation
    }
}

@BindingAdapter("android:blinkTextLongDuration")
fun TextView.blinkTextLongDuration(blink: Boolean) {
    // Same as blinkText but uses the longer blink resource, and it also leaves any earlier
    // animation when blink is false.
    val animation = AnimationUtils.loadAnimation(context, R.anim.blink_long)
    if (blink) {
        this.animation = animation
    }
}

@BindingAdapter(value = ["android:selAllChildrenEnabled"])
fun View.setAllEnabled(enabled: Boolean) {
    // Recurses depth-first, so the enabled state reaches every descendant, not just the direct
    // children.
    isEnabled = enabled
    if (this is ViewGroup) {
        children.forEach { child -> child.setAllEnabled(enabled) }
    }
}

@BindingAdapter("loginBtnWidth")
fun setCustomWidth(view: View, isBiometricEnabled: Boolean) {
    // The view must already have layout params, as it does when inflated inside a parent. The
    // params object is changed and then assigned back, so the view lays itself out again.
    val layoutParams = view.layoutParams

    // Width in dp, converted to pixels below
    val newWidth = if (isBiometricEnabled) WRAP_CONTENT else 180

    // WRAP_CONTENT is negative, so it passes through unchanged. 180 dp is converted to pixels with
    // +0.5 for rounding, so density 2.0 gives 360.5, which truncates to 360 px.
    layoutParams.width =
        if (newWidth > 0) (newWidth * view.context.resources.displayMetrics.density + 0.5f).toInt() else WRAP_CONTENT
    view.layoutParams = layoutParams
}
