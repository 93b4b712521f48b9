// Stands in for Play Core's AppUpdateManager interface, under another name.
package app.update;

public interface UpdateManager {
}
