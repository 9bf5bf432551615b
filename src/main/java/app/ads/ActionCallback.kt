/*
 * Abstract callback whose subclasses handle an action's success or failure.
 */
package app.ads

abstract class ActionCallback {
    abstract fun onSuccess()
    abstract fun onFailure()
}
