// Stands in for Lottie's LottieListener: told a task's value or error.
package app.tasks;

public interface ResultListener {
    void onResult(Object result);
}
