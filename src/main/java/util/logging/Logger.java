/*
 * Static wrappers over Android Log: errors always print, while debug and info lines print only
 * after enableDebug sets the shared flag.
 */
package util.logging;

import android.util.Log;

public class Logger {
    public static boolean debugEnabled = false;

    /**
     * Passes msg as the tag with an empty message, so the line holds only the throwable text.
     */
    public static void logThrowable(String msg, Throwable t){
        logDetailed(msg,"",t);
    }
    public static void logError(String TAG, String msg) {
        Log.e(TAG, msg);
    }
    public static void logDebug(String TAG, String msg) {
        if(debugEnabled){
            Log.d(TAG, msg);
        }
    }
    public static void logInfo(String TAG, String msg){
        if(debugEnabled){
            Log.i(TAG,msg);
        }
    }
    public static void logDetailed(String TAG,String msg, Throwable t){
        String exec=null;
        // Debug mode appends the full stack trace after a marker; otherwise only getMessage, which
        // prints as null when absent.
        if(t!=null) {
            if(debugEnabled){
                exec = "##Throwable##"+Log.getStackTraceString(t);
            }else{
                exec = t.getMessage();
            }
        }else{
            exec="throwable is null";
        }
        Log.e(TAG,msg+exec);
    }
    public static void enableDebug(){
        debugEnabled = true;
    }
}
