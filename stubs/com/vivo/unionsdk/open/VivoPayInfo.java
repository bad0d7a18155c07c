/*
 * build and toMapParams each copy the map, so later Builder calls or edits of a returned map never
 * change a built order.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the union SDK's pay order: the values a game fills through its Builder.
 */
public class VivoPayInfo {
    private final Map<String, String> params;

    private VivoPayInfo(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> toMapParams() {
        return new HashMap<>(params);
    }

    public static class Builder {
        private final Map<String, String> params = new HashMap<>();

        private Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder setProductName(String v) { return put("productName", v); }

        public Builder setProductDes(String v) { return put("productDes", v); }

        public Builder setProductPrice(String v) { return put("productPrice", v); }

        public Builder setVivoSignature(String v) { return put("vivoSignature", v); }

        public Builder setAppId(String v) { return put("appId", v); }

        public Builder setTransNo(String v) { return put("transNo", v); }

        public Builder setUid(String v) { return put("uid", v); }

        public Builder setExtInfo(String v) { return put("extInfo", v); }

        public VivoPayInfo build() {
            return new VivoPayInfo(new HashMap<>(params));
        }
    }
}
