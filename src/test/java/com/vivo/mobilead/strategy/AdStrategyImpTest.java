/*
 * Checks which ad loader the strategy picks for banner, interstitial, splash and native ads, and
 * whether it reports union support, for a table of SDK configs. Each case sets the global config,
 * asks for all four kinds and expects the same loader name for each. Failures are named with their
 * code, so the table shows which check stopped the choice.
 */
package com.vivo.mobilead.strategy;

import static com.vivo.mobilead.common.config.ConfigStatus.FROZEN;
import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.manager.SdkConfigManager;
import com.vivo.mobilead.model.SdkConfigInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdStrategyImpTest {

    private final AdStrategyImp strategy = new AdStrategyImp();

    @After
    public void tearDown() {
        // The config is global, so it is reset to stop one test's value leaking into the next.
        SdkConfigManager.getInstance().setSdkConfig(null);
    }

    /**
     * Builds a config with one position named "pos"; weights come as pairs of a name and an
     * Integer weight.
     */
    private static SdkConfigInfo config(int appStatus, int posStatus, Object... weights) {
        SdkConfigInfo info = new SdkConfigInfo();
        info.status = appStatus;
        SdkConfigInfo.PositionInfo pos = new SdkConfigInfo.PositionInfo();
        pos.status = posStatus;
        pos.coopWeights = new HashMap<>();
        for (int i = 0; i < weights.length; i += 2) {
            pos.coopWeights.put((String) weights[i], (Integer) weights[i + 1]);
        }
        pos.coopConfig = new HashMap<>();
        info.positions.put("pos", pos);
        return info;
    }

    /** The loader of each ad kind without the kind's name, e.g. "Gdt" or "Failed3" (with its code). */
    private List<String> loaders(String posId, boolean test) throws Exception {
        List<String> names = new ArrayList<>();
        for (Object ad : new Object[] {strategy.getBannerAd(null, posId, null, test),
                strategy.getInterstitialAd(null, posId, null, test),
                strategy.getSplashAd(null, null, posId, null, 1, test),
                strategy.getNativeAd(null, posId, null, test)}) {
            // Strips the kind name and a trailing "Ad" in one pass, e.g. GdtBannerAd becomes Gdt
            // and FailedNativeAd becomes Failed, then a failure gets its code appended, giving
            // e.g. Failed3.
            String name = ad.getClass().getSimpleName().replaceAll("Banner|Interstitial|Splash|Native|Ad$", "");
            names.add(name.equals("Failed") ? name + ad.getClass().getMethod("getCode").invoke(ad) : name);
        }
        return names;
    }

    @Test
    public void picksLoaderOfEveryKindAndAnswersUnion() throws Exception {
        // Order of checks shown by the table: no config or an unknown position gives Failed1, a
        // frozen app gives Failed2 even in test mode, a frozen position gives Failed3, and test
        // mode gives Test only once both statuses pass. The weights then pick bes or gdt, an
        // unknown name gives Failed-1, and an all-zero weight gives Failed3 without union support.
        Object[][] cases = {
            // config, position, test mode, loader of every kind, isSupportUnion
            {null, "pos", false, "Failed1", false},
            {config(FROZEN, 0, "bes", 100), "pos", true, "Failed2", true},
            {config(0, 0, "bes", 100), "other", false, "Failed1", false},
            {config(0, FROZEN, "bes", 100), "pos", true, "Failed3", true},
            {config(0, 0, "gdt", 100), "pos", true, "Test", true},
            {config(0, 0, "bes", 100, "gdt", 0), "pos", false, "Bes", true},
            {config(0, 0, "bes", 0, "gdt", 100), "pos", false, "Gdt", true},
            {config(0, 0, "other", 100), "pos", false, "Failed-1", true},
            {config(0, 0, "bes", 0), "pos", false, "Failed3", false},
        };
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            SdkConfigManager.getInstance().setSdkConfig((SdkConfigInfo) c[0]);
            String posId = (String) c[1];
            // All four kinds are expected to pick the same loader for a given case.
            assertEquals("case " + i, Collections.nCopies(4, c[3]), loaders(posId, (Boolean) c[2]));
            assertEquals("case " + i, c[4], strategy.isSupportUnion(posId));
        }
    }
}
