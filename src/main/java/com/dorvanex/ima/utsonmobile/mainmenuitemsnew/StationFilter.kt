/*
 * Filters a list of station labels by typed text and places exact code matches ahead of the rest.
 * Matching ignores case and treats the text after the last hyphen as the code. Returned entries
 * keep their original text and input order within each group.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import java.util.Locale

object StationFilter {
    fun filterStations(
        stationsList: ArrayList<String>,
        subStringInput: String
    ): ArrayList<String> {
        val filteredArrayList = ArrayList<String>()
        val locale = Locale.US
        // An empty or blank input keeps every station, because every string starts with and
        // contains the empty string.
        val filterText = subStringInput.uppercase(locale).trim()
        for (s in stationsList) {
            var str = s.uppercase(locale)
            str = str.trim()
            if (str.contains("-")) {
                // For example, "ALPHA-ABC" splits into "ALPHA" and "ABC"; the input "ab" becomes
                // "AB", the code part starts with it, and the station is kept.
                val position = str.lastIndexOf('-')
                val strings = arrayOf("", "")
                strings[0] = str.substring(0, position)
                strings[1] = str.substring(position + 1)
                // A single letter matches only the start of the whole label, so "A" keeps
                // "ALPHA-ABC" but not "BETA-ACE", whose code alone begins with A.
                if (filterText.length == 1) {
                    if (str.startsWith(filterText)) {
                        filteredArrayList.add(s)
                    }
                } else {
                    if (strings[0].trim().startsWith(filterText)
                        || strings[1].trim().startsWith(filterText)
                        || str.contains(filterText)
                    ) {
                        filteredArrayList.add(s)
                    }
                }
            } else if (str.contains(filterText)) {
                filteredArrayList.add(s)
            }
        }

        // Stations whose code exactly matches a short input are listed first
        val parentAbsoluteMatch: MutableList<String> =
            if (filterText.length < 5) {
                ArrayList<String>()
            } else {
                mutableListOf()
            }
        val childAbsoluteMatch: MutableList<String> = ArrayList()
        // Only inputs under five characters are split into groups. For each kept station, the text
        // after its last hyphen is compared with the input as typed, untrimmed and in its original
        // case; with no hyphen, lastIndexOf gives -1 and the whole label is compared.
        if (filterText.length < 5) {
            for (station in filteredArrayList) {
                val position = station.lastIndexOf("-")
                val value = station.substring(position + 1)
                if (value.trim() == subStringInput) {
                    parentAbsoluteMatch.add(station)
                } else {
                    childAbsoluteMatch.add(station)
                }
            }
        } else {
            childAbsoluteMatch.addAll(filteredArrayList)
        }

        // Exact matches come first, followed by the other kept stations, each group in input
        // order.
        val unionList = parentAbsoluteMatch + childAbsoluteMatch
        return ArrayList(unionList)
    }
}
