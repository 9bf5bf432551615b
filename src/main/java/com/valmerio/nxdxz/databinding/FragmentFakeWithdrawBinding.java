/*
 * Gives typed access to the views of a data-binding layout with a button container, a record list,
 * a withdraw button, a menu view and a delete text, and it binds no layout variables. The public
 * constructor collects the views into slots through mapBindings and the static id table, and the
 * private constructor casts each slot into its field. Two of the fields share one slot. Every
 * binding callback here does nothing or returns false.
 */
package com.valmerio.nxdxz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.valmerio.nxdxz.R;

public class FragmentFakeWithdrawBinding extends ViewDataBinding {
  /**
   * Slots 1 to 5 are used here, which is why the constructor asks mapBindings for 6 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_btn, 1);
    sViewsWithIds.put(R.id.rv_records, 2);
    sViewsWithIds.put(R.id.btnWithdraw, 3);
    sViewsWithIds.put(R.id.iv_menu_dismiss, 4);
    sViewsWithIds.put(R.id.tv_delete, 5);
  }

  @NonNull
  public final FrameLayout clBtn;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final LinearLayout clMenu;

  @NonNull
  public final TextView tvDelete;

  public FragmentFakeWithdrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentFakeWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clBtn = (FrameLayout) bindings[1];
    this.rvRecords = (RecyclerView) bindings[2];
    // This reads the same slot 2 as rvRecords, so rvRecords and recyclerView point to one
    // RecyclerView object. Setting an adapter or layout manager through either field changes the
    // same view.
    this.recyclerView = (RecyclerView) bindings[2];
    this.btnWithdraw = (Button) bindings[3];
    // Slot 4 comes from R.id.iv_menu_dismiss, so clMenu is that view, and it must be a
    // LinearLayout for the cast to succeed.
    this.clMenu = (LinearLayout) bindings[4];
    this.tvDelete = (TextView) bindings[5];
    // Drops the root's plain tag, then stores this binding on the root with setRootTag.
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
    // No variables exist in this layout, so every id is rejected.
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
