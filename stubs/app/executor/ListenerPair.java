// Stands in for the consent SDK's pair of form-load listeners: success, and the failure callback (glide c_2 24).
package app.executor;

public class ListenerPair {
    public final Object success;
    public final Object failure;

    public ListenerPair(Object success, Object failure) {
        this.success = success;
        this.failure = failure;
    }

    public void onFailure(Object error) {
        ((com.bumptech.glide.c_2) failure).i(error);
    }
}
