package com.dorvanex.ima.utsonmobile.journeybooking;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 bound to one BookJrnySinglePageActivity$2. Each invoke() passes that owner to a
 * static method and returns whatever the method returns.
 */
public final class BookJrnySinglePageActivity$2$$ExternalSyntheticLambda1 implements Function0 {
    public final BookJrnySinglePageActivity$2 f$0;

    public BookJrnySinglePageActivity$2$$ExternalSyntheticLambda1(BookJrnySinglePageActivity$2 owner) {
        this.f$0 = owner;
    }

    @Override
    public final Object invoke() {
        return BookJrnySinglePageActivity$2.$r8$lambda$o7mV9FMn2AUxOj1ppW2Xw2gM_7w(this.f$0);
    }
}
