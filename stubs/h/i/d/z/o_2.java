// Cloud database stand-in: a field value the database works out when it writes (FieldValue); d_2 adds to a number.
package h.i.d.z;

public abstract class o_2 {
    /** The value to store, given the field's current value. */
    public abstract Object apply(Object previous);

    public static class d_2 extends o_2 {
        private final Number operand;

        public d_2(Number operand) {
            this.operand = operand;
        }

        @Override
        public Object apply(Object previous) {
            if (!(previous instanceof Number)) {
                return operand;
            }
            Number number = (Number) previous;
            if (number instanceof Double || number instanceof Float || operand instanceof Double || operand instanceof Float) {
                return number.doubleValue() + operand.doubleValue();
            }
            return number.longValue() + operand.longValue();
        }
    }
}
