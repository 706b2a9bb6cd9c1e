/*
 * Lazily starts the native library and hands out the process-wide AspenManager. The first
 * getManager call reads the license key and config directory from system properties and loads the
 * native library. It then initializes the manager with the device make, model, platform name and
 * OS release. resetManager resets the manager so that the next getManager initializes again.
 */
package com.telvaza.aspen;

import android.os.Build;

public class Aspen {

    private static AspenManager aspenManager;

    private static void initialize() {
        String licenseKey = System.getProperty("ASPEN_LICENSE_KEY");
        // Both properties must be set before the first getManager call, or it throws
        // IllegalStateException before the library is loaded.
        if (licenseKey == null) throw new IllegalStateException("Must set system property ASPEN_LICENSE_KEY before accessing Aspen");

        String configDirectory = System.getProperty("ASPEN_CONFIG_DIRECTORY");
        if (configDirectory == null) throw new IllegalStateException("Must set system property ASPEN_CONFIG_DIRECTORY before accessing Aspen");
        System.loadLibrary("Aspen");
        AspenManager.init(licenseKey, new Environment(Build.MANUFACTURER, Build.MODEL, "android", Build.VERSION.RELEASE), configDirectory);
    }

    public static synchronized AspenManager getManager() {
        if (aspenManager == null) {
            initialize();
        }
        // A fresh wrapper is fetched on every call, not just after initialize. If the native side
        // returns a zero pointer this stores null, and the next call runs initialize again.
        aspenManager = AspenManager.getInstance();
        return aspenManager;
    }

    /**
     * Does nothing when no manager is cached; otherwise the next getManager reinitializes from the
     * system properties.
     */
    public static synchronized void resetManager() {
        if (aspenManager != null) {
            aspenManager.reset();
            aspenManager = null;
        }
    }
}
