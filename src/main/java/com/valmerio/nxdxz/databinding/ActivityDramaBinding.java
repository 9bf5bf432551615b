/*
 * Abstract data binding base for a layout; its constructor passes the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package com.valmerio.nxdxz.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDramaBinding extends ViewDataBinding {
  public ActivityDramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dramaFrame) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
