/*
 * Delivers a web-service callback to BookJrnySinglePageActivity by calling a static method with
 * the held activity and the reply's two strings and int, order unchanged.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import com.dorvanex.uts.generalclasses.InterFaceClass;

public final class BookJrnySinglePageActivity$$ExternalSyntheticLambda23 implements InterFaceClass.webServiceCallBack {
    public final BookJrnySinglePageActivity f$0;

    public BookJrnySinglePageActivity$$ExternalSyntheticLambda23(BookJrnySinglePageActivity bookJrnySinglePageActivity) {
        this.f$0 = bookJrnySinglePageActivity;
    }

    @Override
    public final void getResponseFromService(String str, int i, String str2) {
        // Every reply is passed on as received, with no branching on the int or the strings.
        BookJrnySinglePageActivity.$r8$lambda$SV8eAbBbgMc4DDtDpFsf0i5Zqc0(this.f$0, str, i, str2);
    }
}
