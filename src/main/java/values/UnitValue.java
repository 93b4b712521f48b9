/*
 * Offers a shared INSTANCE whose string form is always "kotlin.Unit".
 */
package values;

public final class UnitValue {

    public static final UnitValue INSTANCE = new UnitValue();

    @Override public final String toString() {
        return "kotlin.Unit";
    }
}
