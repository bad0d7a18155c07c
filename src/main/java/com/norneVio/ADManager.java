package com.norneVio;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the ad outcomes the agents report (onADTJ), in the order they came.
 */
public class ADManager {
    public static final String TAG = "ADManager";

    private static ADManager instance;
    private final List<String> records = new ArrayList<String>();

    /**
     * Created on first use under the class lock.
     */
    public static synchronized ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    /**
     * Records one outcome as "code,type,result" (code empty when param is null); type is
     * 0 for load, 1 for show and 2 for click, result 1 for success and 0 for failure.
     */
    public synchronized void onADTJ(ADParam param, int type, int result) {
        // For example, an ADParam with code "A1" reported as a successful show gives "A1,1,1".
        String record = (param == null ? "" : param.getCode()) + "," + type + "," + result;
        Log.i(TAG, "onADTJ " + record);
        records.add(record);
    }

    public synchronized List<String> getRecords() {
        // Returns a copy, so the caller neither changes the records nor sees later ones.
        return new ArrayList<String>(records);
    }
}
