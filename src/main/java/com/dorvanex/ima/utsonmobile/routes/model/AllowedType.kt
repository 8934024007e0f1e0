/*
 * Turns a JSON array of allowed combinations of ticket type, train type and class into AllowedType
 * records with Gson. It then derives deduplicated code lists and "Name (CODE)" labels for
 * spinners, and checks whether a chosen triple is among the records. Codes are read back out of
 * spinner labels by taking the text inside the parentheses. Each setup function filters the class
 * and ticket-type spinners once for the current train selection. It then installs a train-spinner
 * listener that refilters only after a touch, so selections made in code do not trigger it.
 */
package com.dorvanex.ima.utsonmobile.routes.model

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONArray

/**
 * One allowed combination. Every field is nullable, and the string templates below render a null
 * field as the text "null".
 */
data class AllowedType(
    @SerializedName("tktTypeCode") var tktTypeCode: String? = null,
    @SerializedName("tktTypeName") var tktTypeName: String? = null,
    @SerializedName("trainTypeCode") var trainTypeCode: String? = null,
    @SerializedName("trainTypeDesc") var trainTypeDesc: String? = null,
    @SerializedName("classCode") var classCode: String? = null
)

/**
 * A null array gives an empty list. Each element is turned back into a string and parsed by a new
 * Gson instance, and getJSONObject throws if an element is not an object.
 */
fun getAllowedTypes(jsonArray: JSONArray?): ArrayList<AllowedType> {
    val allowedTypes = ArrayList<AllowedType>()
    if (jsonArray != null) {
        for (i in 0 until jsonArray.length()) {
            val allowedType =
                Gson().fromJson<AllowedType>(
                    jsonArray.getJSONObject(i).toString(),
                    AllowedType::class.java
                )
            allowedTypes.add(allowedType)
        }
    }
    return allowedTypes
}

/**
 * Keeps the first occurrence of each code, then does a stable sort by the priority II, FC, AC.
 * Codes outside the map get a null priority, and sortedBy puts nulls first. For example,
 * ["AC","XX","II"] pairs to (AC,3), (XX,null), (II,1) and comes out as ["XX","II","AC"].
 */
fun getAllClassCodes(allowedTypes: List<AllowedType>): ArrayList<String> {
    val classCodes = ArrayList<String>()
    allowedTypes.forEach {
        if (!classCodes.contains("${it.classCode}")) {
            classCodes.add("${it.classCode}")
        }
    }
    val priority = mapOf("II" to 1, "FC" to 2, "AC" to 3)
    val sortedClassCodes = classCodes.map { it to priority[it] }
        .sortedBy { it.second }
        .map { it.first }
    return ArrayList(sortedClassCodes)
}

/**
 * Returns the distinct ticket type codes in first-seen order, the same result as
 * getAllowedTicketCodes.
 */
fun getAllTicketTypeCodes(allowedTypes: List<AllowedType>): ArrayList<String> {
    val tktTypeCodes = ArrayList<String>()
    allowedTypes.forEach {
        if (!tktTypeCodes.contains("${it.tktTypeCode}")) {
            tktTypeCodes.add("${it.tktTypeCode}")
        }
    }
    return tktTypeCodes
}

/**
 * Deduplicates on the whole "Name (CODE)" label, so one code paired with two different names
 * yields two entries.
 */
fun getAllowedTickets(allowedTypes: List<AllowedType>): ArrayList<String> {
    val tktTypeCodes = ArrayList<String>()
    allowedTypes.forEach {
        if (!tktTypeCodes.contains("${it.tktTypeName} (${it.tktTypeCode})")) {
            tktTypeCodes.add("${it.tktTypeName} (${it.tktTypeCode})")
        }
    }
    return tktTypeCodes
}

fun getAllowedTicketCodes(allowedTypes: List<AllowedType>): ArrayList<String> {
    val tktTypeCodes = ArrayList<String>()
    allowedTypes.forEach {
        if (!tktTypeCodes.contains("${it.tktTypeCode}")) {
            tktTypeCodes.add("${it.tktTypeCode}")
        }
    }
    return tktTypeCodes
}

/**
 * Builds "Desc (CODE)" labels. These are the form that setDefaultTrainType and doForJourneyBooking
 * parse back.
 */
fun getAllowedTrains(allowedTypes: List<AllowedType>): ArrayList<String> {
    val trainTypeCodes = ArrayList<String>()
    allowedTypes.forEach {
        if (!trainTypeCodes.contains("${it.trainTypeDesc} (${it.trainTypeCode})")) {
            trainTypeCodes.add("${it.trainTypeDesc} (${it.trainTypeCode})")
        }
    }
    return trainTypeCodes
}

fun setDefaultTrainType(
    spinner: Spinner?,
    trainTypeList: List<String>?,
    suburbanFlag: Int?,
    defaultTrainType: String?
) {
    // If any argument is null, the spinner selection is left unchanged.
    if (spinner == null || trainTypeList == null
        || suburbanFlag == null || defaultTrainType == null
    ) {
        return
    }
    trainTypeList.forEachIndexed { index, s ->
        val type = s.substring(s.lastIndexOf("("))
        if (type.contains(defaultTrainType)) {
            spinner.setSelection(index)
            // This non-local return leaves setDefaultTrainType, so the first matching entry wins.
            return
        }
    }
}

fun isBookingAllowed(
    classCodeSpinner: Spinner,
    trainTypeSpinner: Spinner,
    ticketTypeSpinner: Spinner,
    allowedTypes: List<AllowedType>
): Boolean {
    // Takes the text from the first "(" up to the last character, so each item is assumed to end
    // with ")". For "Second (II)", that is substring(8, 10), which gives "II". An item without "("
    // loses only its last character.
    val classCode =
        classCodeSpinner.selectedItem.toString().substring(
            classCodeSpinner.selectedItem.toString().indexOf("(") + 1,
            classCodeSpinner.selectedItem.toString().length - 1
        )
    val trainType =
        trainTypeSpinner.selectedItem.toString().substring(
            trainTypeSpinner.selectedItem.toString().indexOf("(") + 1,
            trainTypeSpinner.selectedItem.toString().length - 1
        )
    val ticketType =
        ticketTypeSpinner.selectedItem.toString().substring(
            ticketTypeSpinner.selectedItem.toString().indexOf("(") + 1,
            ticketTypeSpinner.selectedItem.toString().length - 1
        )
    // Returns true only for an exact match on all three codes. A record with a null field never
    // matches.
    allowedTypes.forEach {
        if (it.classCode == classCode && it.trainTypeCode == trainType && it.tktTypeCode == ticketType) {
            return true
        }
    }
    return false
}

/**
 * Same check as the overload above, but with the codes passed in directly instead of parsed from
 * spinners.
 */
fun isBookingAllowed(
    classCode: String,
    trainTypeCode: String,
    ticketTypeCode: String,
    allowedTypes: List<AllowedType>
): Boolean {
    allowedTypes.forEach {
        if (it.classCode == classCode && it.trainTypeCode == trainTypeCode && it.tktTypeCode == ticketTypeCode)
            return true
    }
    return false
}

fun setupForNormalBooking(
    ticketClassSpinner: Spinner,
    trainTypeSpinner: Spinner,
    ticketTypeSpinner: Spinner,
    allowedTypes: List<AllowedType>
) {
    val context = ticketClassSpinner.context
    // The train spinner must already have a selection, because casting a null selectedItem to
    // String throws.
    val selectedTrainType = trainTypeSpinner.selectedItem as String

    doForJourneyBooking(
        ticketClassSpinner,
        ticketTypeSpinner,
        allowedTypes,
        context,
        selectedTrainType
    )
    // Create and add the listener for the train spinner to control other spinners.
    val trainSpinnerListener = object : SpinnerInteractionListener() {
        // Set on touch and cleared once handled. Spinner selections that do not follow a touch,
        // such as the initial layout callback or setSelection, are therefore ignored.
        var itemSelected: Boolean = false
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            itemSelected = true
            return super.onTouch(v, event)
        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            selectedTrainTypePos: Int,
            id: Long
        ) {
            if (itemSelected) {
                // Reads the item at the reported position from the adapter and refilters against
                // it.
                val selectedTrainType_ = trainTypeSpinner.adapter.getItem(
                    selectedTrainTypePos
                ) as String
                doForJourneyBooking(
                    ticketClassSpinner,
                    ticketTypeSpinner,
                    allowedTypes,
                    context,
                    selectedTrainType_
                )
                itemSelected = false
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }
    // Both registrations are needed: the touch listener arms the flag, and the selection listener
    // consumes it.
    trainTypeSpinner.onItemSelectedListener = trainSpinnerListener
    trainTypeSpinner.setOnTouchListener(trainSpinnerListener)

}

private fun doForJourneyBooking(
    ticketClassSpinner: Spinner,
    ticketTypeSpinner: Spinner,
    allowedTypes: List<AllowedType>,
    context: Context,
    selectedTrainTypeParam: String
) {
    val authorizedClassCodes = ArrayList<String>()
    val authorizedTrainTypes = ArrayList<String>()
    val authorizedTickets = ArrayList<String>()

    // Either spinner without an adapter ends the call before selectedItem is read.
    if (ticketClassSpinner.adapter == null) {
        //Not yet loaded
        return
    }
    if (ticketTypeSpinner.adapter == null) {
        //Not yet loaded
        return
    }
    val selectedClassCode = ticketClassSpinner.selectedItem as String
    val selectedTicketType = ticketTypeSpinner.selectedItem as String

    val selectedTrainType = selectedTrainTypeParam

    // The placeholder label has no parentheses to parse, so the call stops before the substring
    // calls.
    if (selectedTrainType.contains("Select Train")) {
        //Spinner yet not loaded
        return
    }

    allowedTypes.forEach {
        // Matches against the code inside the last parentheses, so "Suburban (S)" gives "S". The
        // three lists collect one entry per matching record, with duplicates removed only when the
        // adapters are built.
        if (it.trainTypeCode == selectedTrainType.substring(
                selectedTrainType.lastIndexOf('(') + 1,
                selectedTrainType.lastIndexOf(')')
            )
        ) {
            authorizedClassCodes.add("${it.classCode}")
            authorizedTrainTypes.add("${it.trainTypeDesc} (${it.trainTypeCode})")
            authorizedTickets.add("${it.tktTypeName} (${it.tktTypeCode})")
        }
    }
    //Set Class Ticket
    val classCodesAdapter = ArrayAdapter(
        context,
        R.layout.simple_spinner_dropdown_item,
        UtsApplication.getStationDbInstance(context).codesToNameList(0, authorizedClassCodes.distinct())
    )

    ticketClassSpinner.adapter = classCodesAdapter
    // The previous class is reselected only if its code is still authorised. getPosition then
    // looks up the full previous label in the new adapter. Otherwise, the new adapter's default
    // position applies.
    if (authorizedClassCodes.contains(selectedClassCode.substring(
            selectedClassCode.lastIndexOf('(') + 1,
            selectedClassCode.lastIndexOf(')')
        ))
    ) {
        ticketClassSpinner.setSelection(classCodesAdapter.getPosition(selectedClassCode))
    }
    classCodesAdapter.notifyDataSetChanged()

    val ticketTypeAdapter = ArrayAdapter(
        context,
        R.layout.simple_spinner_dropdown_item,
        authorizedTickets.distinct()
    )
    ticketTypeSpinner.adapter = ticketTypeAdapter
    // The previous ticket label is restored only when the same "Name (CODE)" string is in the new
    // list.
    if (authorizedTickets.contains(selectedTicketType)) {
        ticketTypeSpinner.setSelection(ticketTypeAdapter.getPosition(selectedTicketType))
    }
    ticketTypeAdapter.notifyDataSetChanged()
}


/**
 * Works like setupForNormalBooking, but passes ticketType through to doForSeasonTicket.
 */
fun setupForSeasonIssueBooking(
    ticketClassSpinner: Spinner,
    trainTypeSpinner: Spinner,
    ticketTypeSpinner: Spinner,
    allowedTypes: List<AllowedType>,
    ticketType: Int
) {
    val context = ticketClassSpinner.context
    val selectedTrainType = trainTypeSpinner.selectedItem as String

    doForSeasonTicket(
        ticketClassSpinner,
        ticketTypeSpinner,
        allowedTypes,
        ticketType,
        context,
        selectedTrainType
    )
    // Create and add the listener for the train spinner to control other spinners.
    val trainSpinnerListener = object : SpinnerInteractionListener() {
        var itemSelected: Boolean = false
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            itemSelected = true
            return super.onTouch(v, event)
        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            selectedTrainTypePos: Int,
            id: Long
        ) {
            if (itemSelected) {
                val selectedTrainType_ = trainTypeSpinner.adapter.getItem(
                    selectedTrainTypePos
                ) as String
                doForSeasonTicket(
                    ticketClassSpinner,
                    ticketTypeSpinner,
                    allowedTypes,
                    ticketType,
                    context,
                    selectedTrainType_
                )
                itemSelected = false
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }
    trainTypeSpinner.onItemSelectedListener = trainSpinnerListener
    trainTypeSpinner.setOnTouchListener(trainSpinnerListener)

}

/**
 * Unlike doForJourneyBooking, the ticket list first holds bare codes, which codesToNameList then
 * turns into display labels. This function has no placeholder check for the train label.
 */
private fun doForSeasonTicket(
    ticketClassSpinner: Spinner,
    ticketTypeSpinner: Spinner,
    allowedTypes: List<AllowedType>,
    ticketType: Int,
    context: Context,
    selectedTrainTypeParam: String
) {
    val authorizedClassCodes = ArrayList<String>()
    val authorizedTrainTypes = ArrayList<String>()
    val authorizedTickets = ArrayList<String>()

    if (ticketClassSpinner.adapter == null) {
        //Not yet loaded
        return
    }
    if (ticketTypeSpinner.adapter == null) {
        //Not yet loaded
        return
    }
    val selectedClassCode = ticketClassSpinner.selectedItem as String
    val selectedTicketType = ticketTypeSpinner.selectedItem as String
    // Ticket type codes left out for paper tickets
    val rejectedTktTypeCode = ArrayList<String>()
    rejectedTktTypeCode.add("H")
    rejectedTktTypeCode.add("Y")
    allowedTypes.forEach {
        if (it.trainTypeCode == selectedTrainTypeParam.substring(
                selectedTrainTypeParam.lastIndexOf('(') + 1,
                selectedTrainTypeParam.lastIndexOf(')')
            )
        ) {
            authorizedClassCodes.add("${it.classCode}")
            authorizedTrainTypes.add("${it.trainTypeDesc} (${it.trainTypeCode})")
            // ticketType is compared with the resource id R.string.paper itself, not its text. For
            // that value, codes H and Y are dropped.
            if (ticketType == R.string.paper) {
                if (!rejectedTktTypeCode.contains("${it.tktTypeCode}"))
                    authorizedTickets.add("${it.tktTypeCode}")
            } else {
                authorizedTickets.add("${it.tktTypeCode}")
            }
        }
    }
    //Set Class Ticket
    val classCodesAdapter = ArrayAdapter(
        context,
        R.layout.simple_spinner_dropdown_item,
        UtsApplication.getStationDbInstance(context).codesToNameList(0, authorizedClassCodes.distinct())
    )
    ticketClassSpinner.adapter = classCodesAdapter
    if (authorizedClassCodes.contains(selectedClassCode.substring(
            selectedClassCode.lastIndexOf('(') + 1,
            selectedClassCode.lastIndexOf(')')
        ))
    ) {
        ticketClassSpinner.setSelection(classCodesAdapter.getPosition(selectedClassCode))
    }
    classCodesAdapter.notifyDataSetChanged()

    val authorizedTktTypeNames =
        UtsApplication.getStationDbInstance(context).codesToNameList(3, authorizedTickets.distinct())
    val ticketTypeAdapter = ArrayAdapter(
        context,
        R.layout.simple_spinner_dropdown_item,
        authorizedTktTypeNames
    )
    ticketTypeSpinner.adapter = ticketTypeAdapter
    // The old ticket label is reduced to its code, so "Name (M)" is checked as "M" before
    // getPosition looks up the full label in the new adapter.
    if (authorizedTickets.contains(selectedTicketType.substring(
            selectedTicketType.lastIndexOf('(') + 1,
            selectedTicketType.lastIndexOf(')')
        ))
    ) {
        ticketTypeSpinner.setSelection(ticketTypeAdapter.getPosition(selectedTicketType))
    }
    ticketTypeAdapter.notifyDataSetChanged()
}
