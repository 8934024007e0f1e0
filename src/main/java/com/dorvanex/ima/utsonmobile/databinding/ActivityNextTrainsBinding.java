/*
 * Exposes the views of the activity_next_trains layout as public final fields and holds a bindable
 * trains list that drives part of that layout. The constructor only stores views handed in by the
 * subclass, and the static inflate and bind factories create instances through ViewDataBinding.
 * setTrains is abstract so the subclass can store the list, mark it dirty and request a rebind,
 * while getTrains returns the stored field.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;

import java.util.ArrayList;

public abstract class ActivityNextTrainsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvDisclaimerDesc;

  @NonNull
  public final AutoCompleteTextView depart;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final RadioButton fourHRb;

  @NonNull
  public final TextView going;

  @NonNull
  public final AutoCompleteTextView goingto;

  @NonNull
  public final LinearLayout llDepart;

  @NonNull
  public final LinearLayout llGoingTo;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView nextTrainsBtn;

  @NonNull
  public final ProgressBar progressBarCyclic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDestCode;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDisclaimerDesc;

  @NonNull
  public final TextView tvDisclaimerTitle;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSourceCode;

  @NonNull
  public final RadioButton twoHRb;

  /**
   * Untyped ArrayList, read by the subclass's executeBindings only for its size; it is null until
   * setTrains is called.
   */
  @Bindable
  protected ArrayList mTrains;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout tracks no observable local
   * field.
   */
  protected ActivityNextTrainsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvDisclaimerDesc, AutoCompleteTextView depart, TextView eventName,
      RadioButton fourHRb, TextView going, AutoCompleteTextView goingto, LinearLayout llDepart,
      LinearLayout llGoingTo, LinearLayout llTop, TextView nextTrainsBtn,
      ProgressBar progressBarCyclic, RecyclerView recyclerView, RelativeLayout rl5,
      TextView tvDescription, TextView tvDestCode, TextView tvDestination, TextView tvDisclaimerDesc,
      TextView tvDisclaimerTitle, TextView tvErrorMessage, TextView tvSource, TextView tvSourceCode,
      RadioButton twoHRb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvDisclaimerDesc = cvDisclaimerDesc;
    this.depart = depart;
    this.eventName = eventName;
    this.fourHRb = fourHRb;
    this.going = going;
    this.goingto = goingto;
    this.llDepart = llDepart;
    this.llGoingTo = llGoingTo;
    this.llTop = llTop;
    this.nextTrainsBtn = nextTrainsBtn;
    this.progressBarCyclic = progressBarCyclic;
    this.recyclerView = recyclerView;
    this.rl5 = rl5;
    this.tvDescription = tvDescription;
    this.tvDestCode = tvDestCode;
    this.tvDestination = tvDestination;
    this.tvDisclaimerDesc = tvDisclaimerDesc;
    this.tvDisclaimerTitle = tvDisclaimerTitle;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSource = tvSource;
    this.tvSourceCode = tvSourceCode;
    this.twoHRb = twoHRb;
  }

  /**
   * The implementation stores the list in mTrains, marks it dirty and requests a rebind; null is
   * accepted and is treated like an empty list when visibility is computed.
   */
  public abstract void setTrains(@Nullable ArrayList Trains);

  @Nullable
  public ArrayList getTrains() {
    return mTrains;
  }

  @NonNull
  public static ActivityNextTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNextTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_next_trains through the runtime, which picks the concrete binding
    // for that layout id.
    return ViewDataBinding.<ActivityNextTrainsBinding>inflateInternal(inflater, R.layout.activity_next_trains, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNextTrainsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null root, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNextTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNextTrainsBinding>inflateInternal(inflater, R.layout.activity_next_trains, null, false, component);
  }

  /**
   * The view must be the root of activity_next_trains, since that layout id drives the lookup.
   */
  public static ActivityNextTrainsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNextTrainsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNextTrainsBinding)bind(component, view, R.layout.activity_next_trains);
  }
}
