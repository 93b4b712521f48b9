/*
 * Carries two untyped objects to a task; the receiver must cast each back to its type.
 */
package app.ui;

/** A pair: TaskRunnable 9 takes the ConsentRequester and the HomeAdController. */
public final class ConsentAdPair {
    public final Object consentRequester;
    public final Object adController;

    public ConsentAdPair(Object consentRequester, Object adController) {
        this.consentRequester = consentRequester;
        this.adController = adController;
    }
}
