package androidx.privacysandbox.ads.adservices.java.internal;

/** A pair: TaskRunnable 9 takes the ConsentRequester as a and the HomeAdController as b. */
public final class a_2 {
    public final Object a;
    public final Object b;

    public a_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
