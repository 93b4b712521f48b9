package config;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class FeatureFlagsTest {
    @Test
    public void copiesTheSettingOnce() {
        boolean copied = FeatureFlags.enabled;
        assertEquals(Settings.getInstance().enabled, copied);
        Settings.getInstance().enabled = !copied;
        assertEquals(copied, FeatureFlags.enabled);
        Settings.getInstance().enabled = copied;
    }
}
