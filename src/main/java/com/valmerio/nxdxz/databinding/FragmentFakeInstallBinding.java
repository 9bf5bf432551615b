package com.valmerio.nxdxz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valmerio.nxdxz.R;
import com.xuexiang.xui.widget.progress.CircleProgressView;

public class FragmentFakeInstallBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progress_view, 1);
    sViewsWithIds.put(R.id.result_image, 2);
    sViewsWithIds.put(R.id.status_text, 3);
    sViewsWithIds.put(R.id.unstallButton, 4);
    sViewsWithIds.put(R.id.installButton, 5);
    sViewsWithIds.put(R.id.exitGame, 6);
    sViewsWithIds.put(R.id.tryAgain, 7);
  }

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button unstallButton;

  @NonNull
  public final Button installButton;

  @NonNull
  public final Button exitGame;

  @NonNull
  public final Button tryAgain;

  public FragmentFakeInstallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentFakeInstallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.progressView = (CircleProgressView) bindings[1];
    this.resultImage = (ImageView) bindings[2];
    this.statusText = (TextView) bindings[3];
    this.unstallButton = (Button) bindings[4];
    this.installButton = (Button) bindings[5];
    this.exitGame = (Button) bindings[6];
    this.tryAgain = (Button) bindings[7];
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
