// Stand-in for the app's base library (com.dreamlin, not served): a fragment showing the layout of its binding,
// shown over its activity's content; clicks go to onViewClick, back to onBackPressed (true keeps the fragment).
package com.dreamlin.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

public abstract class BaseFragment<B extends ViewBinding> extends Fragment implements View.OnClickListener {
    private B binding;

    public B getBinding() {
        return binding;
    }

    public abstract int getLayoutId();

    /** Called once the view and binding exist. */
    public void onInit() {
    }

    public void onViewClick(@NonNull View view) {
    }

    @Override
    public void onClick(@NonNull View view) {
        onViewClick(view);
    }

    /** Back pressed while this fragment is on top; true keeps it. */
    public boolean onBackPressed() {
        return !isCancelable();
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    /** A transparent fragment lets touches through to what lies below it. */
    public boolean isTransparent() {
        return false;
    }

    public boolean isShowToolbar() {
        return false;
    }

    /** Shows the fragment [factory] makes over the activity's content. */
    public void startFragment(@NonNull String tag, @NonNull Function0<? extends Fragment> factory) {
        BindingsKt.showFragment(getParentFragmentManager(), tag, factory);
    }

    /** Shows another fragment in place of this one. */
    public void replaceFragment(@NonNull String tag, @NonNull Function0<? extends Fragment> factory) {
        startFragment(tag, factory);
        goBack();
    }

    /** Closes this fragment. */
    public void goBack() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = BindingsKt.inflateBinding(this, inflater, getLayoutId(), container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setClickable(!isTransparent());
        if (isFullScreen()) {
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = getActivity() instanceof AppCompatActivity
                ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
        if (bar != null) {
            if (isShowToolbar()) bar.show(); else bar.hide();
        }
        onInit();
    }

    @Override
    public void onDestroyView() {
        if (isFullScreen() && getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onDestroyView();
    }
}
