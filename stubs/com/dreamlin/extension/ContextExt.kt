// Stand-in for the app's base library (com.dreamlin, not served): context helpers.
package com.dreamlin.extension

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.dreamlin.utils.Toast

fun jumpTo(context: Context, target: Class<*>) {
    context.startActivity(Intent(context, target))
}

fun showToast(context: Context, @StringRes resId: Int) = Toast.show(context.getString(resId))
