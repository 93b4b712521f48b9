/*
 * Marker interface that adds nothing to StateSource; StateFlowImpl implements it.
 */
package app.state;

public interface StateSink extends StateSource {
}
