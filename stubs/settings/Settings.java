// Stands in for a library's process-wide settings singleton read by config.FeatureFlags.
package settings;

public final class Settings {
    private static final Settings instance = new Settings();
    public boolean enabled;

    public static Settings getInstance() {
        return instance;
    }
}
