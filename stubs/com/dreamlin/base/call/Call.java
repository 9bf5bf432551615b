// Stand-in for the app's base library (com.dreamlin, not served): a callback without a value.
package com.dreamlin.base.call;

public interface Call {
    void run();
}
