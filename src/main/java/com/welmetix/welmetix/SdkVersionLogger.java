/*
 * Writes the SDK version string to the log at INFO level under tag NV-VD.
 */
package com.welmetix.welmetix;

import com.welmetix.welmetix.internal.Logger;

public class SdkVersionLogger {
  static void logSdkVersion() {
    Logger.log(Logger.LogLevel.INFO, "NV-VD",
        "!SDK-VERSION! :: welmetix: v5.3.5", 1);
  }
}
