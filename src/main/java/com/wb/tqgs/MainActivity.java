/*
 * Launcher activity that starts the game's agents in onCreate: it shows the app label as a
 * placeholder view, starts crash reporting and pay, registers and initialises the social agent,
 * then reads the ad settings asset and uses its appid and splash code to load and open the splash
 * ad. Lifecycle events are forwarded: onResume to the pay agent, and activity results to both the
 * pay and the social agent.
 */
package com.wb.tqgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.drameVio.BuglyExt;
import com.lanreLio.PayAgents.VivoAgent;
import com.norneVio.ADAgents.VivoNativeAgent;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.ralbeFen.SocialManager;
import com.ralbeFen.Vivo.VivoSocialAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * The game's launcher activity: starts crash reporting, pay, login and ads, then opens the splash.
 * The ad app id and the ad codes come from assets/vivo_ad.properties.
 */
public class MainActivity extends Activity {
    public static final String TAG = "MainActivity";
    public static final String AD_SETTINGS = "vivo_ad.properties";

    /**
     * Public so callers, such as the tests, drive the same instances this activity initialised,
     * for example activity.payAgent.pay.
     */
    public final VivoAgent payAgent = new VivoAgent();
    public final VivoSocialAgent socialAgent = new VivoSocialAgent();
    public final VivoNativeAgent adAgent = new VivoNativeAgent();
    public final Properties adSettings = new Properties();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getApplicationInfo().labelRes);
        setContentView(title);

        new BuglyExt().init(this);
        payAgent.init(this);
        // The agent is registered with SocialManager before its init starts.
        SocialManager.getInstance().registerAgent(socialAgent);
        socialAgent.init(this, new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "social agent ready");
            }
        });

        // A missing or unreadable asset is only logged; adSettings then stays empty, so
        // getProperty gives null for appid and splash and those nulls go on to the ad agent.
        try (InputStream in = getAssets().open(AD_SETTINGS)) {
            adSettings.load(in);
        } catch (IOException e) {
            Log.e(TAG, "no ad settings", e);
        }
        adAgent.init(this);
        adAgent.loadAdSource(new ADSourceParam(adSettings.getProperty("appid")));
        // One ADParam with id 1 and an empty map is shared by loadSplash and openSplash, so both
        // calls act on the same ad item.
        ADParam splash = new ADParam(1, adSettings.getProperty("splash"), new HashMap<String, String>());
        adAgent.loadSplash(splash);
        adAgent.openSplash(splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        payAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payAgent.onActivityResult(this, requestCode, resultCode, data);
        socialAgent.onActivityResult(this, requestCode, resultCode, data);
    }
}
