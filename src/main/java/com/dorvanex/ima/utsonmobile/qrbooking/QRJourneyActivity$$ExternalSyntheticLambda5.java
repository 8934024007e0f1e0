/*
 * Passes each CustomAlertDialog click to QRJourneyActivity, forwarding the view and dialog
 * unchanged to its _lambda$getResponseFromService$1 handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking;

import android.app.Dialog;
import android.view.View;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;

public final class QRJourneyActivity$$ExternalSyntheticLambda5 implements CustomAlertDialog.OnClickListener {
    /**
     * Set once in the constructor; every click goes to this activity.
     */
    public final QRJourneyActivity f$0;

    public QRJourneyActivity$$ExternalSyntheticLambda5(QRJourneyActivity activity) {
        this.f$0 = activity;
    }

    @Override // com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog.OnClickListener
    public final void onClick(View view, Dialog dialog) {
        this.f$0._lambda$getResponseFromService$1$com_dorvanex_ima_utsonmobile_qrbooking_QRJourneyActivity(view, dialog);
    }
}
