/*
 * Adapts vivo native ads to the BaseADAgent interface, handling splash, interstitial and banner
 * formats; its video and offer-wall hooks are empty. loadAdSource stores the app id that every
 * later view and splash intent is built with, and initializes the shared vivo SDK once. Splash and
 * banner loads report success at once, and the real fetch happens later in openSplash's activity
 * or in openBanner. Interstitials are fetched at load time and kept in a map keyed by ADParam id
 * until they close. One banner view and one container are created once and reused across opens.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseADAgent;
import com.norneVio.VivoNativeAD.NativeBannerView;
import com.norneVio.VivoNativeAD.NativeDialogView;
import com.norneVio.VivoNativeAD.VivoNativeSplashActivity;
import com.norneVio.VivoUtils.PermissionUtil;
import com.norneVio.VivoUtils.VivoADAPI;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.HashMap;

/**
 *vivo原生广告的广告代理
 */
public class VivoNativeAgent extends BaseADAgent {

    public static final String TAG = "VivoNativeAgent";
    public static final String AGENTNAME = "vivoNative";

    /**
     * Set by loadAdSource and passed to every NativeDialogView, NativeBannerView and splash
     * intent, so loadAdSource has to run before any load or open.
     */
    String mAppid = "";

    @Override
    public String getAgentName() {
        return AGENTNAME;
    }

    @Override
    public boolean init(Activity act) {
        super.init(act);

        onInitFinish();
        return true;
    }

    @Override
    public void loadAdSource(ADSourceParam adSourceParam) {
        mAppid = adSourceParam.getAppId();



        //初始化vivo广告
        if (!VivoADAPI.getInstance().isInited()) {
            // Runs only while the shared VivoADAPI reports uninitialized, so a later ad source
            // does not reinitialize it with another app id. Permissions are requested before init,
            // and any exception is only printed.
            try {
                PermissionUtil.checkAndRequestPermissions(mActivity);
                VivoADAPI.getInstance().init(mActivity, mAppid);
                Log.d(TAG,"loadAdSource finish");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void loadSplash(final ADParam param) {
        // Marked loaded without any request; openSplash hands the app id, the code and the ADParam
        // itself to VivoNativeSplashActivity through the intent.
        param.setStatusLoadSuccess();
    }

    @Override
    public void openSplash(ADParam param) {
        Intent intent = new Intent(mActivity, VivoNativeSplashActivity.class);
        intent.putExtra("appid", mAppid);
        intent.putExtra("code", param.getCode());
        intent.putExtra("adparam", param);
        mActivity.startActivity(intent);
    }

    /**
     * Loaded interstitials by ADParam id. An entry is added only in onADLoaded and removed in
     * onADClosed, so openIntersitial reports openFail for an id that failed to load or has already
     * closed.
     */
    HashMap<Integer,NativeDialogView> mIntersitialAdMap = new HashMap<>();

    //插屏事件
    @Override
    public void loadIntersitial(final ADParam param) {
        String code = param.getCode();

        final NativeDialogView nativeDialog = new NativeDialogView(mActivity, mAppid, code);

        nativeDialog.loadInProcess(new NativeDialogView.DialogADListener() {
            @Override
            public void onADLoaded(NativeDialogView nativeDialogView) {
                Log.i(TAG, "NativeIntersitial:onADLoaded");
                // onADTJ arguments throughout this class: the first value is 0 for load, 1 for
                // present and 2 for click; the second is 1 for success and 0 for failure.
                ADManager.getInstance().onADTJ(param,0,1);
                param.setStatusLoadSuccess();

                mIntersitialAdMap.put(param.getId(),nativeDialog);

            }

            @Override
            public void onADError(NativeDialogView nativeDialogView, int errorCode, String msg) {
                Log.i(TAG, String.format("NativeIntersitial onADError, error code: %d, error msg: %s", errorCode, msg));
                ADManager.getInstance().onADTJ(param,0,0);

                param.setStatusLoadFail();
            }

            @Override
            public void onADPresent(NativeDialogView nativeDialogView) {
                Log.i(TAG, "NativeIntersitial:onADPresent");
                ADManager.getInstance().onADTJ(param,1,1);

                param.setStatusOpened();
                param.openSuccess();
            }

            @Override
            public void onADClosed(NativeDialogView nativeDialogView) {
                Log.i(TAG, "NativeIntersitial:onADClosed");

                param.setStatusClosed();
                mIntersitialAdMap.remove(param.getId());
            }

            @Override
            public void onADClicked(NativeDialogView nativeDialogView) {
                Log.i(TAG, "NativeIntersitial:onADClicked");

                ADManager.getInstance().onADTJ(param,2,1);

                param.onClicked();
            }

        });

    }

    @Override
    public void openIntersitial(ADParam param) {
        NativeDialogView nativeDialog = mIntersitialAdMap.get(param.getId());
        if(nativeDialog!=null) {
            nativeDialog.showAD();
            param.setStatusOpened();
            param.openSuccess();
        } else {
            param.openFail();
        }
    }

    @Override
    public void closeIntersitial(ADParam param) {
        NativeDialogView nativeDialog = mIntersitialAdMap.get(param.getId());
        if(nativeDialog!=null) {
            // Only cancels the dialog. The map entry goes away when the dialog's onADClosed fires,
            // and an id with no loaded dialog is ignored.
            nativeDialog.cancleAD();
        }
    }


    /**
     * One banner view for the agent's lifetime. The first openBanner creates it with that call's
     * code and ADParam, and later opens reuse it rather than building a view for their own code.
     */
    private NativeBannerView adview;
    /**
     * Holder added once to the activity's content view by loadBanner; setBannerLayoutParam
     * positions it and closeBanner empties it.
     */
    private FrameLayout mBannerAdContainer = null;


    @Override
    public void loadVideo(ADParam param) {

    }

    @Override
    public void openVideo(ADParam param) {

    }

    @Override
    public void closeVideo(ADParam param) {

    }

    //banner事件


    @Override
    public void loadBanner(final ADParam param) {
        if (mBannerAdContainer == null) {
            mBannerAdContainer = new FrameLayout(mActivity);
            mActivity.addContentView(mBannerAdContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // Marked loaded without fetching; the banner ad is requested anew on every openBanner,
        // each time with a listener bound to that call's param.
        param.setStatusLoadSuccess();
        Log.i(TAG, "Load native banner finish");
    }

    @Override
    public void openBanner(final ADParam param) {
        Log.i(TAG, "Load native banner start");
        String code = param.getCode();

        if(adview== null) {
            adview = new NativeBannerView(mActivity, mAppid, code,param,mBannerAdContainer);
        }

        adview.loadInProcess(new NativeBannerView.BannerADListener() {
            @Override
            public void onADLoaded(NativeBannerView nativeBannerView) {
                Log.i(TAG, "NativeBanner:onADLoaded");
                ADManager.getInstance().onADTJ(param,0,1);

                // If closeBanner ran while the request was in flight, param is already closed, and
                // the loaded ad is not attached.
                if(param.getStatus()!=ADParam.ADItemStaus_Closed) {
                    openNativeBanner(param);
                }
            }

            @Override
            public void onADError(NativeBannerView nativeBannerView, int errorCode, String msg) {
                Log.i(TAG, String.format("NativeBanner onADError, error code: %d, error msg: %s", errorCode, msg));

                ADManager.getInstance().onADTJ(param,0,0);

                param.setStatusLoadFail();
                param.openFail();
            }

            @Override
            public void onADPresent(NativeBannerView nativeBannerView) {
                Log.i(TAG, "NativeBanner:onADPresent");
                ADManager.getInstance().onADTJ(param,1,1);

                param.openSuccess();
            }

            @Override
            public void onADClosed(NativeBannerView nativeBannerView) {
                Log.i(TAG, "NativeBanner:onADClosed");
                param.setStatusClosed();
            }

            @Override
            public void onADClicked(NativeBannerView nativeBannerView) {
                Log.i(TAG, "NativeBanner:onADClicked");

                ADManager.getInstance().onADTJ(param,2,1);
                param.onClicked();
            }

        });

    }

    final void openNativeBanner (ADParam param) {
        if (mBannerAdContainer ==null ||  adview==null) {
            param.openFail();
            return;
        }
        setBannerLayoutParam(param);
        //重复打开时view可能已经被添加过，避免重复addView
        if (adview.getParent()==null) {
            mBannerAdContainer.addView(adview);
        }
        adview.showAD();
    }

    /**
     * 设置BannerView在手机屏幕中的位置
     */
    private void setBannerLayoutParam(ADParam adParam){
        // loadBanner added the container with FrameLayout.LayoutParams, so the cast holds. x
        // becomes the left margin and y the top margin, in pixels, and -1 stands for a value that
        // was not given.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBannerAdContainer.getLayoutParams();

        //读取x,y，x是左右排列，y是上下排列
        int x=-1,y=-1;
        String strX = adParam.getValue("x");
        if (strX.length()>0){
            x = Integer.parseInt(strX);
        }

        String strY = adParam.getValue("y");
        if (strY.length()>0){
            y = Integer.parseInt(strY);
        }
        //设置边距
        params.setMargins(x,y,-1,-1);
        //处理x,y值默认-1时，水平/垂直居中内容
        if (x==-1) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
        //设置纵向的gravity
        if (y==-1){
            // Worked cases: with neither value given, all margins are -1 and gravity is
            // BOTTOM|CENTER_HORIZONTAL. x=20 alone gives BOTTOM with a 20 px left margin. y=100
            // alone gives CENTER_HORIZONTAL with a 100 px top margin. With both given, gravity
            // stays as the container already had it.
            params.gravity = Gravity.BOTTOM | (x==-1 ? Gravity.CENTER_HORIZONTAL : 0);
        }
        Log.d(TAG," x=="+x+"  y=="+y);
        mBannerAdContainer.setLayoutParams(params);
    }

    @Override
    public void closeBanner(ADParam param) {
        // The view is detached from the container but kept in adview. The next openBanner reuses
        // it, and openNativeBanner adds it back because its parent is then null.
        adview.cancleAD();
        adview.destroyDrawingCache();
        mBannerAdContainer.removeAllViews();
        param.setStatusClosed();
    }

    @Override
    public void loadOfferWall(ADParam param) {

    }

    @Override
    public void openOfferWall(ADParam param) {

    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }

}
