/*
 * Exposes a bitmap save as a suspending call that yields a nullable string.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import kotlin.coroutines.suspendCoroutine

class BitmapSaver {
    /**
     * 保存bitmap
     */
    suspend fun saveBitmap(context: Context, bitmap: Bitmap) = suspendCoroutine<String?> {

    }
}
