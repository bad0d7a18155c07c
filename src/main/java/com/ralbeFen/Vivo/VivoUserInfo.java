package com.ralbeFen.Vivo;

import com.ralbeFen.SocialResult;

import java.util.HashMap;

public class VivoUserInfo extends SocialResult {

    String userName;

    String openId;

    // The account id the pay side sends with an order is the login's openId.
    public String getAccountId() {
        return openId;
    }

    @Override
    public void getHashMap(HashMap<String, String> hashMap) {
        // Super is called first so retCode and reason are included too.
        super.getHashMap(hashMap);
        hashMap.put("userName", userName);
        hashMap.put("openId", openId);
    }
}
