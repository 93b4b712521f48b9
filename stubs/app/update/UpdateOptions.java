// Stands in for Play Core's AppUpdateOptions, under another name: type 0 flexible, 1 immediate; whether a fallback flow is allowed.
package app.update;

public final class UpdateOptions {
    public final int type;
    public final boolean allowFallback;

    public UpdateOptions(int type, boolean allowFallback) {
        this.type = type;
        this.allowFallback = allowFallback;
    }
}
