/*
 * Declares the data-binding type for a from/to date pair: two TextInputEditText fields, each
 * inside a TextInputLayout, within a ConstraintLayout. Unlike the other bindings here, it carries
 * one bindable String variable, alert, which a concrete subclass sets through setAlert and which
 * getAlert reads back. The static inflate and bind overloads all go through ViewDataBinding with
 * R.layout.layout_from_to_date, using DataBindingUtil's default component when none is given, and
 * the library picks the concrete class from that layout id.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unchecked")
public abstract class LayoutFromToDateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFromToDate;

  @NonNull
  public final TextInputEditText etFromDate;

  @NonNull
  public final TextInputEditText etToDate;

  @NonNull
  public final TextInputLayout fromDateTIL;

  @NonNull
  public final TextInputLayout toDateTIL;

  @Bindable
  protected String mAlert;

  /**
   * _localFieldCount sizes the table of observed local fields in ViewDataBinding. The view
   * arguments are passed by position, so their order must match what the subclass supplies.
   */
  protected LayoutFromToDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFromToDate, TextInputEditText etFromDate, TextInputEditText etToDate,
      TextInputLayout fromDateTIL, TextInputLayout toDateTIL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFromToDate = clFromToDate;
    this.etFromDate = etFromDate;
    this.etToDate = etToDate;
    this.fromDateTIL = fromDateTIL;
    this.toDateTIL = toDateTIL;
  }

  /**
   * Abstract, so each concrete binding decides how storing the alert updates the views.
   */
  public abstract void setAlert(@Nullable String alert);

  @Nullable
  public String getAlert() {
    // Returns the last stored value without any view lookup, and null if nothing has been set.
    return mAlert;
  }

  @NonNull
  public static LayoutFromToDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A null root with attachToRoot false returns a detached layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFromToDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the date layout and binds it in one step, and the layout id chooses the concrete
    // subclass.
    return ViewDataBinding.<LayoutFromToDateBinding>inflateInternal(inflater, R.layout.layout_from_to_date, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFromToDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached layout with no parent layout params and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFromToDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is never attached.
    return ViewDataBinding.<LayoutFromToDateBinding>inflateInternal(inflater, R.layout.layout_from_to_date, null, false, component);
  }

  public static LayoutFromToDateBinding bind(@NonNull View view) {
    // Binds an already inflated date layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFromToDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check the view and return the matching binding. The cast
    // assumes that binding extends this type.
    return (LayoutFromToDateBinding)bind(component, view, R.layout.layout_from_to_date);
  }
}
