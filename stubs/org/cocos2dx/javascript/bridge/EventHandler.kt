// Stand-in for the game's event handler: clearCache wipes the game's local storage and cache,
// and with restart set starts the game screen again.
package org.cocos2dx.javascript.bridge

import org.cocos2dx.javascript.AppActivityObserver

object EventHandler {
    @JvmStatic
    fun clearCache(restart: Boolean) {
        val activity = AppActivityObserver.cocosActivity ?: return
        activity.deleteDatabase("jsb.sqlite")
        activity.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        if (restart) activity.recreate()
    }
}
