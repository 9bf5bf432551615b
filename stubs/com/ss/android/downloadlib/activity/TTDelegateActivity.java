// Stand-in for Pangle's download-confirmation activity (com.ss.android.downloadlib).
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
