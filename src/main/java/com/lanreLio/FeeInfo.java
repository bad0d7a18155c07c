/*
 * Reads a pay agent's fee data from an XML asset into a map of named values and a list of fee
 * items, which are then looked up by pay id and price. getValue and getFeeItem only see what the
 * last loadXmlFile call parsed. A load that fails partway returns false but keeps whatever it had
 * parsed before the error.
 */
package com.lanreLio;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fee data of a pay agent, read from an asset file:
 * {@code <feedata><value key="App-ID">..</value><item id="1" price="600" code=".." desc=".."/></feedata>}.
 */
public class FeeInfo {
    private static final String TAG = "FeeInfo";

    private final HashMap<String, String> values = new HashMap<>();
    private final List<FeeItem> items = new ArrayList<>();

    public boolean loadXmlFile(Context context, String name) {
        // Clearing first makes a reload replace the earlier data rather than add to it.
        values.clear();
        items.clear();
        try (InputStream in = context.getAssets().open(name)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Only start tags are acted on. nextText moves the parser past a value's end tag, so
            // the loop goes on from there.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("value".equals(parser.getName())) {
                    String key = parser.getAttributeValue(null, "key");
                    // A later value with the same key overwrites the earlier one.
                    values.put(key, parser.nextText().trim());
                } else if ("item".equals(parser.getName())) {
                    // A missing or non-numeric id or price makes parseInt throw, so the whole load
                    // returns false.
                    items.add(new FeeItem(Integer.parseInt(parser.getAttributeValue(null, "id")),
                            Integer.parseInt(parser.getAttributeValue(null, "price")),
                            parser.getAttributeValue(null, "code"), parser.getAttributeValue(null, "desc")));
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "cannot read fee data " + name, e);
            return false;
        }
    }

    public String getValue(String key) {
        return values.get(key);
    }

    /**
     * Both id and price must match, and the first such item in file order wins. For example, a
     * request for id 1 at price 600 finds only an item carrying both of those attributes, and
     * gives null when there is none.
     */
    public FeeItem getFeeItem(int payId, int price) {
        for (FeeItem item : items) {
            if (item.id == payId && item.price == price) {
                return item;
            }
        }
        return null;
    }

    public static class FeeItem {
        private final int id;
        private final int price;
        private final String code;
        private final String desc;

        FeeItem(int id, int price, String code, String desc) {
            this.id = id;
            this.price = price;
            this.code = code;
            this.desc = desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
