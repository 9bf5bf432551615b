// Stand-in for the app's base library (com.dreamlin, not served): creates the binding a screen names as its
// first type argument, and shows fragments over an activity's content.
package com.dreamlin.base.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <B : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?): B {
    var type = owner.javaClass.genericSuperclass
    var bindingClass: Class<*>? = null
    while (bindingClass == null) {
        type = if (type is ParameterizedType) {
            bindingClass = (type.actualTypeArguments[0] as? Class<*>)?.takeIf { ViewBinding::class.java.isAssignableFrom(it) }
            (type.rawType as Class<*>).genericSuperclass
        } else (type as Class<*>).genericSuperclass
    }
    return if (ViewDataBinding::class.java.isAssignableFrom(bindingClass)) {
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false) as B
    } else {
        bindingClass.getMethod("bind", View::class.java).invoke(null, inflater.inflate(layoutId, parent, false)) as B
    }
}

/** Adds the fragment [factory] makes over the activity's content, under [tag]. */
fun FragmentManager.showFragment(tag: String, factory: () -> Fragment) {
    beginTransaction().add(android.R.id.content, factory(), tag).commitAllowingStateLoss()
}
