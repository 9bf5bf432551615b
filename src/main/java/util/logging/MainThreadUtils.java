/*
 * Tells whether the caller runs on the main thread; threads without a Looper get false.
 */
package util.logging;

import android.os.Looper;

public class MainThreadUtils {
    public static boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
