/*
 * Checks that MacIdentity reads the address from the Wi-Fi connection info set on the shadow
 * WifiManager, and gives null both for the address 02:00:00:00:00:00 and when there is no
 * connection info.
 */
package device.identity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MacIdentityTest {

    @Test
    public void readsWifiMacOrNull() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("a4:50:46:12:34:56");
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("a4:50:46:12:34:56", new MacIdentity(app).getMacAddress());

        shadowOf(info).setMacAddress("02:00:00:00:00:00");
        assertNull(new MacIdentity(app).getMacAddress());
        shadowOf(wifi).setConnectionInfo(null);
        assertNull(new MacIdentity(app).getMacAddress());
    }
}
