// Stand-in for the game template's holder of the running game activity.
package org.cocos2dx.javascript

object AppActivityObserver {
    @JvmStatic
    var cocosActivity: AppActivity? = null
}
