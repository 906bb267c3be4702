package welmetix.util;

/**
 * Marks the SDK classes that talk to the server. The current screen they send as "screen_name"
 * is DeviceInfo.currentScreen, set by DeviceInfo.setCurrentActivity.
 */
public interface DeviceConstants {
}
