// Cloud database stand-in: a field value the database works out when it writes; increment adds to a number.
package com.google.firebase.firestore;

public abstract class FieldValue {
    /** The value to store, given the field's current value. */
    abstract Object apply(Object previous);

    /** Adds the operand to the stored number (a missing or non-number field becomes the operand). */
    public static FieldValue increment(long operand) {
        return new FieldValue() {
            @Override
            Object apply(Object previous) {
                if (!(previous instanceof Number)) {
                    return operand;
                }
                Number number = (Number) previous;
                if (number instanceof Double || number instanceof Float) {
                    return number.doubleValue() + operand;
                }
                return number.longValue() + operand;
            }
        };
    }
}
