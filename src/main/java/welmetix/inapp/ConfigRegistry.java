package welmetix.inapp;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands the in-app being shown (its InAppDisplay, with the handler, campaign and view type)
 * from InAppDisplay.fetchContent over to FullScreenBanner.
 */
public class ConfigRegistry {
    private static final ConfigRegistry instance = new ConfigRegistry();

    public final AtomicReference<InAppDisplay> currentInApp = new AtomicReference<>();

    private ConfigRegistry() {
    }

    public static ConfigRegistry getInstance() {
        return instance;
    }

    public void register(InAppDisplay display) {
        currentInApp.set(display);
    }
}
