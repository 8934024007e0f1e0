/*
 * Receives a web-service reply through InterFaceClass.webServiceCallBack and passes its two
 * strings and its int, in the same order, to a static method together with the held activity.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import com.dorvanex.uts.generalclasses.InterFaceClass;

public final class BookJrnySinglePageActivity$$ExternalSyntheticLambda1 implements InterFaceClass.webServiceCallBack {
    public final BookJrnySinglePageActivity f$0;

    public BookJrnySinglePageActivity$$ExternalSyntheticLambda1(BookJrnySinglePageActivity bookJrnySinglePageActivity) {
        this.f$0 = bookJrnySinglePageActivity;
    }

    @Override
    public final void getResponseFromService(String str, int i, String str2) {
        // Nothing is checked or filtered here, so every reply goes straight through, whatever its
        // int value.
        BookJrnySinglePageActivity.$r8$lambda$AYVOCSiQ6sxLgtyUQ4rtpzhjAZo(this.f$0, str, i, str2);
    }
}
