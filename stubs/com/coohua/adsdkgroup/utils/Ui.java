// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) UI helpers: screen width / height and show.
package com.coohua.adsdkgroup.utils;

import android.content.res.Resources;
import android.view.View;

public class Ui {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
