// Stands in for kotlinx.coroutines.internal.Symbol NULL: how a flow stores a null value.
package symbols;

public final class NullSymbol {
    public static final NullSymbol NULL = new NullSymbol();

    @Override
    public String toString() {
        return "<NULL>";
    }
}
