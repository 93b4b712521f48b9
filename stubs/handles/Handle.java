// Stands in for the handle type an api.Provider hands out.
package handles;

public interface Handle {
}
