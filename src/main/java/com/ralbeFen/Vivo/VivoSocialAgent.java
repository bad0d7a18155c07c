/*
 * Social agent backed by the vivo union SDK, reporting type 7. init creates the login result and
 * user info objects and runs the listener at once. login registers a VivoLoginCallback and starts
 * the SDK login, which later fills those objects. User-info queries return the stored object
 * without calling the SDK, and setUserInfo reports role data to the SDK.
 */
package com.ralbeFen.Vivo;

import android.app.Activity;
import android.content.Intent;

import com.ralbeFen.BaseSocialAgent;
import com.ralbeFen.SocialCallback;
import com.ralbeFen.SocialResult;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;

public class VivoSocialAgent extends BaseSocialAgent {

    /**
     * Created in init and filled by VivoLoginCallback; both are null until init runs, so init must
     * come before any login or user-info call.
     */
    VivoLoginResult loginResult;
    VivoUserInfo userInfo;

    String logTag = "VivoSocialAgent";
    /**
     * Set only by a successful login callback, and isInited returns it too, so the agent counts as
     * initialised only after a login.
     */
    boolean logined = false;


    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public boolean isInited() {
        return this.logined;
    }

    @Override
    public void init(Activity activity, Runnable listener) {
        super.init(activity, listener);
        this.loginResult = new VivoLoginResult();
        this.userInfo = new VivoUserInfo();
        // The listener runs before init returns, because this method makes no SDK call to wait on.
        listener.run();
    }

    @Override
    public boolean isLogined() {
        return this.logined;
    }

    @Override
    public void login( SocialCallback callback) {
        // The account callback is registered before login starts, so the SDK can deliver the
        // result to it.
        VivoUnionSDK.registerAccountCallback(this.activity, new VivoLoginCallback(this, callback));
        VivoUnionSDK.login(this.activity);
    }

    @Override
    public void logout() {

    }

    @Override
    public void setUserInfo(HashMap<String, String> hashMap) {
        super.setUserInfo(hashMap);
        // 上报玩家信息
        VivoRoleInfo roleInfo = new VivoRoleInfo(
                hashMap.get("roleId"),
                hashMap.get("roleLevel"),
                hashMap.get("roleName"),
                hashMap.get("serviceAreaID"),
                hashMap.get("serviceAreaName"));
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    @Override
    public SocialResult getUserInfo() {
        return this.userInfo;
    }

    @Override
    public void updateUserInfo(SocialCallback callback) {
        callback.onResult(this.userInfo);
    }

    @Override
    public SocialResult getLoginResult() {
        return this.loginResult;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    /**
     * infoTypes is ignored, so both overloads return the same stored user info.
     */
    @Override
    public void updateUserInfo(SocialCallback socialCallback, int infoTypes) {
        socialCallback.onResult(this.userInfo);
    }

    @Override
    public void share(HashMap<String, String> hashMap, SocialCallback callback) {

    }

    @Override
    public void askPeopleForSomething(int platform, String[] infoTypes, String param, String shareContent, SocialCallback callback) {

    }
}
