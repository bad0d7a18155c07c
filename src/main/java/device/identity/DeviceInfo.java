package device.identity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class DeviceInfo
{
	// What the system answers when it hides the real address.
	private static final String HIDDEN_MAC = "02:00:00:00:00:00";

	/**
	 * The MAC address of the device's wifi, or null when it cannot be read.
	 */
	public static String getMacAddress(Context context)
	{
		// The application context keeps the wifi service from holding on to an activity.
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		// equals is called on the constant, so a null mac needs no check of its own. The hidden
		// placeholder also maps to null.
		return HIDDEN_MAC.equals(mac) ? null : mac;
	}
}
