/*
 * Exposes the views of activity_pass_list, the binding of its included progress layout, and a
 * bindable PassListViewModel that layout expressions read. Subclasses implement setViewModel; the
 * shown one stores the model in mViewModel and schedules a rebind. getViewModel returns that
 * field. The static inflate and bind overloads resolve the layout id and DataBindingUtil's default
 * component in the same way for every caller.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.seasonbooking.passlist.PassListViewModel;

public abstract class ActivityPassListBinding extends ViewDataBinding {
  @NonNull
  public final CardView descriptionCv;

  @NonNull
  public final NestedScrollView nestedSV;

  @NonNull
  public final TextView noAlertTv;

  @NonNull
  public final LinearLayout paperLessBooking;

  @NonNull
  public final LinearLayout paperLessBookingCurDate;

  @NonNull
  public final RadioButton paperlessCd;

  @NonNull
  public final TextView paperlessCdDesc;

  @NonNull
  public final RadioButton paperlessNd;

  @NonNull
  public final TextView paperlessNdDesc;

  /**
   * A nested binding, not a view: the views of the included progress layout are reached through
   * it, and it keeps its own rebind state.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group, whose visibility applies to every view it references.
   */
  @NonNull
  public final Group ticketOptionsGroup;

  @NonNull
  public final RadioGroup ticketTypeRg;

  @Bindable
  protected PassListViewModel mViewModel;

  /**
   * Every view is required to be non-null; _localFieldCount sizes the observable slot table, and
   * the shown subclass passes 3.
   */
  protected ActivityPassListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView descriptionCv, NestedScrollView nestedSV, TextView noAlertTv,
      LinearLayout paperLessBooking, LinearLayout paperLessBookingCurDate, RadioButton paperlessCd,
      TextView paperlessCdDesc, RadioButton paperlessNd, TextView paperlessNdDesc,
      ProgressLayoutBinding progressBarLayout, RecyclerView recyclerView, Group ticketOptionsGroup,
      RadioGroup ticketTypeRg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionCv = descriptionCv;
    this.nestedSV = nestedSV;
    this.noAlertTv = noAlertTv;
    this.paperLessBooking = paperLessBooking;
    this.paperLessBookingCurDate = paperLessBookingCurDate;
    this.paperlessCd = paperlessCd;
    this.paperlessCdDesc = paperlessCdDesc;
    this.paperlessNd = paperlessNd;
    this.paperlessNdDesc = paperlessNdDesc;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.ticketOptionsGroup = ticketOptionsGroup;
    this.ticketTypeRg = ticketTypeRg;
  }

  /**
   * The shown implementation stores the model and requests a rebind, so the visibility expressions
   * are recomputed.
   */
  public abstract void setViewModel(@Nullable PassListViewModel viewModel);

  @Nullable
  public PassListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with this layout's id; attachToRoot decides whether the inflated
    // tree is added to root.
    return ViewDataBinding.<ActivityPassListBinding>inflateInternal(inflater, R.layout.activity_pass_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the tree comes back detached.
    return ViewDataBinding.<ActivityPassListBinding>inflateInternal(inflater, R.layout.activity_pass_list, null, false, component);
  }

  public static ActivityPassListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_pass_list.
    return (ActivityPassListBinding)bind(component, view, R.layout.activity_pass_list);
  }
}
