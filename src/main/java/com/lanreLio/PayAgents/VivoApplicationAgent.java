/*
 * Starts the vivo union SDK when the application is created, reading App-ID from the same fee file
 * VivoAgent uses, and reports VivoAgent's pay type.
 */
package com.lanreLio.PayAgents;

import android.app.Application;
import android.content.Context;

import com.lanreLio.BasePayApplicationAgent;
import com.lanreLio.FeeInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoApplicationAgent extends BasePayApplicationAgent {
    /**
     * 获取支付方式
     */
    @Override
    public int getPayType() {
        return VivoAgent.PAYTYPE;
    }

    @Override
    public void attachBaseContext(Application app, Context base) {
    }

    /**
     * 初始化VIVO SDK
     */
    @Override
    public void onCreate(Application app) {
        FeeInfo info = new FeeInfo();
        info.loadXmlFile(app,"feedata_vivo.xml");
        // Only a missing App-ID skips startup; an empty value is still passed to initSdk.
        if(info.getValue("App-ID") != null){
            VivoUnionSDK.initSdk(app, info.getValue("App-ID"), false);
        }
        onCreateFinish();
    }
}
