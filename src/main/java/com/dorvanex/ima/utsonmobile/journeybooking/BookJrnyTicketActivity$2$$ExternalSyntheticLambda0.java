/*
 * Wraps the static BookJrnyTicketActivity$2.runCheckAndBookTicket as a Kotlin Function0 bound to
 * one listener instance.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import kotlin.jvm.functions.Function0;

public final class BookJrnyTicketActivity$2$$ExternalSyntheticLambda0 implements Function0 {
    public final BookJrnyTicketActivity$2 listener;

    public BookJrnyTicketActivity$2$$ExternalSyntheticLambda0(BookJrnyTicketActivity$2 listener) {
        this.listener = listener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Returns whatever that method returns, unchanged.
        return BookJrnyTicketActivity$2.runCheckAndBookTicket(this.listener);
    }
}
