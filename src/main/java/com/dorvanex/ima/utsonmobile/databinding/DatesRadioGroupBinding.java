/*
 * Holds typed references to the views of the dates_radio_group layout. The layout has three rows,
 * each a LinearLayout with a RadioButton and a TextView, plus the heading and dates containers.
 * The inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind
 * attaches to a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views a concrete subclass
 * hands it, so the final fields point at the same views for the binding's whole lifetime.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public abstract class DatesRadioGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDates;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llHeadingDates;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final RadioButton rbFirst;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final RadioButton rbThird;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * The subclass supplies each view already located in the inflated tree. _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected DatesRadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDates, LinearLayout llFirst, LinearLayout llHeadingDates,
      LinearLayout llSecond, LinearLayout llThird, RadioButton rbFirst, RadioButton rbSecond,
      RadioButton rbThird, TextView tvFirst, TextView tvSecond, TextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDates = llDates;
    this.llFirst = llFirst;
    this.llHeadingDates = llHeadingDates;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.rbThird = rbThird;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @NonNull
  public static DatesRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DatesRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dates_radio_group into root, attaching only when attachToRoot is true, and
    // returns the binding made for that layout.
    return ViewDataBinding.<DatesRadioGroupBinding>inflateInternal(inflater, R.layout.dates_radio_group, root, attachToRoot, component);
  }

  @NonNull
  public static DatesRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DatesRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<DatesRadioGroupBinding>inflateInternal(inflater, R.layout.dates_radio_group, null, false, component);
  }

  public static DatesRadioGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DatesRadioGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from dates_radio_group, because the binding is chosen
    // from that layout id.
    return (DatesRadioGroupBinding)bind(component, view, R.layout.dates_radio_group);
  }
}
