/*
 * Supplies a new Date holding the current time on each get call.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import java.util.Date;
import java.util.function.Supplier;

final class CurrentDateSupplier implements Supplier<Date> {
    public final Date get() {
        return new Date();
    }
}
