/*
 * Sample entry point that hands one fixed service query URL to CommonFileUtils.readURLPath and
 * ignores its result.
 */
package com.daldevex.data.madex.samples;

import com.daldevex.data.utils.CommonFileUtils;

public class ParseHarmonyObjects {
    public static void main(String[] args) {
        String url = "http://service.example:8080/service/?act=getCustomersForStore&ab=YOUR_ACCOUNT_ID&cy=YOUR_API_KEY";
        CommonFileUtils.readURLPath(url);
    }
}
