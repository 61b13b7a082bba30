/*
 * Builds the body of a signed API request. The caller's params become "key:value" strings, which
 * are sorted and joined with the method, the time in seconds and the app secret, and that string's
 * MD5 hash is the signature. The result holds a "system" map (ver, sign, key, time) next to
 * method, params and id. appKey and appSecret are read from YsSdkInit's static fields on each
 * call, so any change to them affects later requests.
 */
package com.brirebex.smarthome.yslibrary;

import com.videogo.util.MD5Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class YsRequestSigner {
    public static Map<String, Object> buildSignedParams(String method, long time, Map<String, Object> params) {
        Map<String, Object> body = new HashMap();
        // The time arrives in milliseconds and is cut to whole seconds, e.g. 5123 becomes 5. That
        // same value is signed and sent as system.time.
        time /= 1000L;
        String appKey = YsSdkInit.appKey;
        String appSecret = YsSdkInit.appSecret;
        StringBuilder unsign = new StringBuilder();
        ArrayList<String> params_array = new ArrayList();
        Iterator keyIterator = params.keySet().iterator();


        while (keyIterator.hasNext()) {
            String field = (String) keyIterator.next();
            params_array.add(field + ":" + params.get(field));
        }

        String[] sortedParams = params_array.toArray(new String[params_array.size()]);
        // Sorting the whole "key:value" strings orders them by key, so the signature does not
        // depend on map iteration order; e.g. {b=2, a=1} gives "a:1,b:2,".
        Arrays.sort(sortedParams);
        int len = sortedParams.length;

        for (int i = 0; i < len; ++i) {
            String s = sortedParams[i];
            unsign.append(s).append(",");
        }

        unsign.append("method").append(":").append(method).append(",");
        unsign.append("time").append(":").append(time).append(",");
        // The secret comes last with no trailing comma, and trim() below only strips whitespace at
        // the two ends.
        unsign.append("secret").append(":").append(appSecret);

        String sign = null;
        try {
            // If UTF-8 encoding throws, sign stays null and the null is still put into the system
            // map.
            sign = MD5Util.getMD5String(unsign.toString().trim().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map system = new HashMap();
        system.put("ver", "1.0");
        system.put("sign", sign);
        system.put("key", appKey);
        system.put("time", Long.valueOf(time));
        body.put("system", system);
        body.put("method", method);
        body.put("params", params);
        body.put("id", "123456");
        return body;
    }
}
