/*
 * Exposes one boolean flag copied from the Settings singleton.
 */
package config;

import settings.Settings;

public abstract class FeatureFlags {
    /**
     * Read once at class initialization, so later Settings changes are not reflected.
     */
    public static final boolean enabled = Settings.getInstance().enabled;
}
