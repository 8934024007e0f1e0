package com.dorvanex.ima.utsonmobile.routes.model

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

/**
 * A spinner listener that also sees touches, so that a selection can be told apart as the user's
 * own (a touch came first) from one set by code. The touch is not consumed: the spinner still
 * opens.
 */
abstract class SpinnerInteractionListener : AdapterView.OnItemSelectedListener, View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
