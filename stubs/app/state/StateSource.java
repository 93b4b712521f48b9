// Stands in for kotlinx.coroutines.flow.StateFlow: a flow that holds one current state.
package app.state;

public interface StateSource {
}
