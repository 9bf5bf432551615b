// Stand-in for GDT's (com.qq.e) global settings: keeps the privacy consent map.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, Boolean> privacy = new HashMap<>();

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacy.clear();
        privacy.putAll(info);
    }
}
