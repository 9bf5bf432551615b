/*
 * Gives typed access to the views of a data-binding layout that has a video player, a top bar, a
 * countdown text, a tip text and two controls, and it binds no layout variables. The public
 * constructor walks the root view once through mapBindings, which uses the static id table to drop
 * each view it finds into a numbered slot of an array. The private constructor then casts those
 * slots into the final fields. Every binding callback below does nothing or returns false.
 */
package com.valmerio.nxdxz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valmerio.nxdxz.R;
import com.valmerio.nxdxz.business.market.IjkVideoPlayer;

public class FragmentFakeVideoBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slots 1 to 6 are used, so the array
   * handed to the private constructor needs at least 7 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.video_player, 1);
    sViewsWithIds.put(R.id.top_bar, 2);
    sViewsWithIds.put(R.id.countdown_text, 3);
    sViewsWithIds.put(R.id.quitGameButton, 4);
    sViewsWithIds.put(R.id.tip_text, 5);
    sViewsWithIds.put(R.id.skipAdButton, 6);
  }

  @NonNull
  public final IjkVideoPlayer videoPlayer;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ProgressBar skipAdButton;

  public FragmentFakeVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array is sized at 7 so that the highest slot, 6, fits. The null argument means no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentFakeVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable local fields, so there is nothing for onFieldChange to react to.
    super(bindingComponent, root, 0);
    this.videoPlayer = (IjkVideoPlayer) bindings[1];
    this.topBar = (LinearLayout) bindings[2];
    this.countdownText = (TextView) bindings[3];
    // Slot 4 is filled from R.id.quitGameButton, so this field holds that view. If the layout puts
    // anything other than an ImageView there, this cast throws a ClassCastException.
    this.closeButton = (ImageView) bindings[4];
    this.tipText = (TextView) bindings[5];
    this.skipAdButton = (ProgressBar) bindings[6];
    // Clears the root's plain tag, then setRootTag stores this binding on the root so it can later
    // be found from that view.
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
    // The layout declares no variables, so every variableId is refused with false.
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
