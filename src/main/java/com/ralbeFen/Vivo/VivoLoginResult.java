/*
 * Login result that adds the vivo user name, auth token and open id to the base fields when it is
 * flattened into a string map.
 */
package com.ralbeFen.Vivo;

import com.ralbeFen.SocialLoginResult;

import java.util.HashMap;

public class VivoLoginResult extends SocialLoginResult {

    String userName;

    String openId;

    String authToken;

    @Override
    public void getHashMap(HashMap<String, String> hashMap) {
        super.getHashMap(hashMap);
        hashMap.put("userName", userName);
        hashMap.put("authToken", authToken);
        hashMap.put("openId", openId);
    }
}
