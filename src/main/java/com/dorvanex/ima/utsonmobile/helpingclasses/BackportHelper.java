/*
 * Static helpers for hand-written value classes: a hash that mixes a class with its field values,
 * a null fallback that calls a supplier only when needed and fails if the supplier yields null,
 * and a "Name[a=1, b=2]" string built from a semicolon-separated property list.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Supplier;

final class BackportHelper {
    private BackportHelper() {
    }

    /**
     * The result is 31 times the array hash of the values plus the class hash, so equal values in
     * different classes usually hash apart; a null values array contributes 0.
     */
    static int hashOf(@NonNull Class<?> clazz, @Nullable Object... values) {
        return 31 * Arrays.hashCode((Object[])values) + clazz.hashCode();
    }

    @NonNull
    static Object getOrSupply(@Nullable Object obj, @NonNull Supplier<? extends Object> supplier) {
        if (obj != null) {
            return obj;
        } else {
            Objects.requireNonNull(supplier, "supplier");
            Object returnedVal = supplier.get();
            return Objects.requireNonNull(returnedVal, "supplier.get()");
        }
    }

    @NonNull
    static String describe(@NonNull Object[] values, @NonNull Class<?> clazz, @NonNull String schema) {
        // An empty schema gives no properties, because splitting "" would give one empty name.
        // values needs at least as many entries as names; for example, schema "a;b" with {1, 2} on
        // class P gives "P[a=1, b=2]".
        String[] props = schema.length() == 0 ? new String[0] : schema.split(";");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(clazz.getSimpleName());
        stringBuilder.append("[");
        String[] propsCopy = props;
        int length = props.length;

        for(int i = 0; i < length; ++i) {
            String prop = propsCopy[i];
            stringBuilder.append(prop);
            stringBuilder.append("=");
            stringBuilder.append(values[i]);
            if (i != props.length - 1) {
                stringBuilder.append(", ");
            }
        }

        return stringBuilder.append("]").toString();
    }
}
