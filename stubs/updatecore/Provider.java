// Stands in for the dependency-injection Provider that Play Core's update component uses, under another name.
package updatecore;

public interface Provider {
    Object get();
}
