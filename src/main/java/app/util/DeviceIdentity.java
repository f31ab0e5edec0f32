/*
 * Static helpers only, with instances blocked by the private constructor. macAddress scans the
 * network interfaces and serialNumber asks the build, and each falls back to a fixed value, so
 * neither returns null.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The app's device identity: the MAC address and serial number sent with every request and shown
 * on the device screens.
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    /**
     * The hardware address of wlan0, else eth0, as upper-case "AA:BB:..."; "02:00:00:00:00:00"
     * (Android's own placeholder) when neither has one.
     */
    public static String macAddress() {
        try {
            // Names form the outer loop, so wlan0 wins over eth0 whatever order the system lists
            // interfaces in.
            for (String name : new String[]{"wlan0", "eth0"}) {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    byte[] mac = nif.getHardwareAddress();
                    if (!nif.getName().equalsIgnoreCase(name) || mac == null || mac.length == 0) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Example: bytes 0x0A and 0xFF give "0A:FF:"; %X prints a negative byte as
                        // its two unsigned hex digits.
                        sb.append(String.format("%02X:", b));
                    }
                    // mac has at least one byte here, so there is always a trailing colon to drop,
                    // leaving "0A:FF".
                    sb.setLength(sb.length() - 1);
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
            // no readable interface
        }
        // Reached when no interface matches or any exception ends the scan.
        return "02:00:00:00:00:00";
    }

    /**
     * Build.getSerial() when READ_PHONE_STATE allows it, else the ANDROID_ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String serialNumber(Context context) {
        // Starting at UNKNOWN sends a refused permission down the same fallback as an unknown
        // serial.
        String serial = Build.UNKNOWN;
        try {
            serial = Build.getSerial();
        } catch (SecurityException ignored) {
            // permission not granted
        }
        if (serial == null || Build.UNKNOWN.equals(serial)) {
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Empty string when no ANDROID_ID is available, never null.
        return serial != null ? serial : "";
    }
}
