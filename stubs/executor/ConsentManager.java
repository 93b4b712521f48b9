// Stands in for the consent SDK's consent information: consent was never gathered here.
package executor;

public final class ConsentManager {
    public boolean complete;

    public boolean isComplete() {
        return complete;
    }
}
