package com.valmerio.nxdxz;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmerio.nxdxz.databinding.ActivityDramaBindingImpl;
import com.valmerio.nxdxz.databinding.ActivitySplashBindingImpl;

/** Maps the app's data-binding layouts to their binding classes, as the data-binding processor would. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_drama && "layout/activity_drama_0".equals(tag)) {
            return new ActivityDramaBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_splash && "layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_fake_video && "layout/fragment_fake_video_0".equals(tag)) {
            return new com.valmerio.nxdxz.databinding.FragmentFakeVideoBinding(component, view);
        }
        if (layoutId == R.layout.fragment_fake_install && "layout/fragment_fake_install_0".equals(tag)) {
            return new com.valmerio.nxdxz.databinding.FragmentFakeInstallBinding(component, view);
        }
        if (layoutId == R.layout.fragment_fake_withdraw && "layout/fragment_fake_withdraw_0".equals(tag)) {
            return new com.valmerio.nxdxz.databinding.FragmentFakeWithdrawBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_drama_0".equals(tag)) {
            return R.layout.activity_drama;
        }
        if ("layout/activity_splash_0".equals(tag)) {
            return R.layout.activity_splash;
        }
        if ("layout/fragment_fake_video_0".equals(tag)) {
            return R.layout.fragment_fake_video;
        }
        if ("layout/fragment_fake_install_0".equals(tag)) {
            return R.layout.fragment_fake_install;
        }
        if ("layout/fragment_fake_withdraw_0".equals(tag)) {
            return R.layout.fragment_fake_withdraw;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
