// Stand-in for the app's base library (com.dreamlin, not served): a callback with one value.
package com.dreamlin.base.call;

public interface DCall<T> {
    void back(T value);
}
