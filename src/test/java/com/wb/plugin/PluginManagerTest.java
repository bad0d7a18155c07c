/*
 * Tests the PluginManager singleton with zip archives built in memory and passed to copyAndInstall
 * under a file name. A PluginListener records each created name, and each destroyed name with a
 * leading minus, so install and shutdown order show in one list. The tests cover the state after
 * start, metadata and class lookups for two plugins, and which archives are skipped before
 * shutdown clears everything.
 */
package com.wb.plugin;

import static org.junit.Assert.*;

import com.wb.tqgs.GameApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    public static class A implements Plugin {}

    public static class B implements Plugin {}

    private final PluginManager pm = PluginManager.getInstance();
    private final List<String> created = new ArrayList<String>();
    private final PluginListener listener = new PluginListener() {
        public void pluginCreated(String name, Plugin plugin) {
            created.add(name);
        }

        public void pluginDestroyed(String name, Plugin plugin) {
            created.add("-" + name);
        }
    };

    @After
    public void tearDown() {
        // The manager is a shared singleton, so the listener is removed after each test and later
        // tests cannot record into this instance's list.
        pm.removePluginListener(listener);
    }

    private static String xml(String cls, String name) {
        // Pads the class name with spaces, so the tests that expect A and B to load pass only if
        // the manager trims the class element.
        return "<plugin><class> " + cls + " </class><name>" + name + "</name><description>about " + name
                + "</description><author>me</author><version>1.2</version><minServerVersion>3</minServerVersion></plugin>";
    }

    private static byte[] archive(String xml, Class<?> c) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (xml != null) {
                zip.putNextEntry(new ZipEntry("plugin.xml"));
                zip.write(xml.getBytes("UTF-8"));
            }
            // The class entry has no bytes, yet loadClass later returns the test's own A.class.
            zip.putNextEntry(new ZipEntry(c.getName().replace('.', '/') + ".class"));
        }
        return bytes.toByteArray();
    }

    @Test
    public void startSetsUpManager() {
        assertSame(RuntimeEnvironment.getApplication(), pm.context);
        assertTrue(pm.context instanceof GameApplication);
        assertTrue(pm.getPlugins().isEmpty());
        assertTrue(pm.getPluginClassLoaders().isEmpty());
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final; init must notify the manager listener exactly once.
        int[] monitored = {0};
        PluginManagerListener l = () -> monitored[0]++;
        pm.addPluginManagerListener(l);
        pm.init(pm.context);
        pm.removePluginManagerListener(l);
        assertEquals(1, monitored[0]);
    }

    @Test
    public void twoArchivesLoadWithMetadataListenersAndClasses() throws Exception {
        pm.addPluginListener(listener);
        // Only the first install runs while the listener is attached, so created ends as ["first"]
        // although two plugins load. Lookups use lowercase keys, while the cached file keeps the
        // archive's case, as in plugins/First.apk.
        pm.copyAndInstall("First.apk", archive(xml(A.class.getName(), "First"), A.class));
        pm.removePluginListener(listener);
        pm.copyAndInstall("second.apk", archive(xml(B.class.getName(), "Second"), B.class));
        assertEquals(Arrays.asList("first"), created);

        Plugin a = pm.getPlugin("first");
        Plugin b = pm.getPlugin("second");
        assertTrue(a instanceof A);
        assertTrue(b instanceof B);
        assertEquals(2, pm.getPlugins().size());
        assertEquals(new File(pm.context.getCacheDir(), "plugins/First.apk"), pm.getPluginFile("first"));
        assertEquals(A.class.getName(), pm.getPluginInfo(a).getClassName());
        assertEquals("Second", pm.getName(b));
        assertEquals("about Second", pm.getDescription(b));
        assertEquals("me", pm.getAuthor(b));
        assertEquals("1.2", pm.getVersion(b));
        assertEquals("3", pm.getMinServerVersion(b));

        assertSame(A.class, pm.loadClass(a, A.class.getName()));
        // Each plugin gets its own class loader, found from the plugin or from a class name it
        // holds; a class in no plugin, such as String, gives null from both lookups.
        assertSame(pm.getPluginClassloader(b), pm.getPluginClassloader(B.class.getName()));
        assertNotSame(pm.getPluginClassloader(a), pm.getPluginClassloader(b));
        assertSame(B.class, pm.loadClass(B.class.getName()));
        assertNull(pm.loadClass(String.class.getName()));
        assertNull(pm.getPluginClassloader(String.class.getName()));
    }

    @Test
    public void badArchivesSkippedAndShutdownClears() throws Exception {
        pm.addPluginListener(listener);
        pm.copyAndInstall("good.apk", archive(xml(A.class.getName(), "Good"), A.class));
        // Four archives here must be rejected: a .zip name, which is not even copied, one without
        // plugin.xml, one naming a missing class and one naming Object, which is not a Plugin.
        // Only good.apk yields a plugin and a loader.
        pm.copyAndInstall("good.zip", archive(xml(B.class.getName(), "Zip"), B.class));
        pm.copyAndInstall("noxml.apk", archive(null, B.class));
        pm.copyAndInstall("unknown.apk", archive(xml("com.wb.plugin.Missing", "Unknown"), B.class));
        pm.copyAndInstall("object.apk", archive(xml(Object.class.getName(), "Object"), B.class));
        assertEquals(Arrays.asList("good"), created);
        assertEquals(1, pm.getPlugins().size());
        assertEquals(1, pm.getPluginClassLoaders().size());
        assertFalse(new File(pm.context.getCacheDir(), "plugins/good.zip").exists());

        // shutdown fires pluginDestroyed for the installed plugin and empties the lookups by name,
        // file and class.
        pm.shutdown();
        assertEquals(Arrays.asList("good", "-good"), created);
        assertTrue(pm.getPlugins().isEmpty());
        assertTrue(pm.getPluginClassLoaders().isEmpty());
        assertNull(pm.getPlugin("good"));
        assertNull(pm.getPluginFile("good"));
        assertNull(pm.loadClass(A.class.getName()));
    }
}
