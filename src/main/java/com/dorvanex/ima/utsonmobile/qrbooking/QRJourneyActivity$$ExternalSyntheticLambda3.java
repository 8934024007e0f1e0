/*
 * Passes each plain View click to QRJourneyActivity by calling its _lambda$onCreate$0 handler with
 * the clicked view, on the activity given to the constructor.
 */
package com.dorvanex.ima.utsonmobile.qrbooking;

import android.view.View;

public final class QRJourneyActivity$$ExternalSyntheticLambda3 implements View.OnClickListener {
    public final QRJourneyActivity f$0;

    public QRJourneyActivity$$ExternalSyntheticLambda3(QRJourneyActivity activity) {
        this.f$0 = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.f$0._lambda$onCreate$0$com_dorvanex_ima_utsonmobile_qrbooking_QRJourneyActivity(view);
    }
}
