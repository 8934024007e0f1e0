/*
 * Receives service replies through InterFaceClass.webServiceCallBack and routes them, in the same
 * order, to a static method together with the captured BookJrnySinglePageActivity.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import com.dorvanex.uts.generalclasses.InterFaceClass;

public final class BookJrnySinglePageActivity$$ExternalSyntheticLambda4 implements InterFaceClass.webServiceCallBack {
    public final BookJrnySinglePageActivity f$0;

    public BookJrnySinglePageActivity$$ExternalSyntheticLambda4(BookJrnySinglePageActivity bookJrnySinglePageActivity) {
        this.f$0 = bookJrnySinglePageActivity;
    }

    @Override
    public final void getResponseFromService(String str, int i, String str2) {
        // Nothing is checked here, so each response reaches the handler regardless of its values.
        BookJrnySinglePageActivity.$r8$lambda$vx5PpXg4tk4YAzmRJaHEriQ8ml0(this.f$0, str, i, str2);
    }
}
