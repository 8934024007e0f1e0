/*
 * Data-binding class for the platform-booking-by-QR layout. It exposes typed views, a nested
 * binding for an included progress layout, and a bindable view-model slot. The abstract
 * setViewModel is left to a concrete subclass, which stores the model in mViewModel for
 * getViewModel to return. Every static inflate and bind overload ends in the ViewDataBinding
 * machinery with this layout's id. The overloads differ only in the parent, attach flag and
 * binding component, and those without a component pass DataBindingUtil's default.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformViewModel;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityPlatformByQrBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView NbStn;

  @NonNull
  public final Spinner RegAdult;

  @NonNull
  public final Spinner RegPaymentType;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final EditText benIDEt;

  @NonNull
  public final Button bookPfTicket;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final TextView going;

  @NonNull
  public final RelativeLayout llBalance;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  /**
   * This is a separate binding object for an included layout, not a plain view. Its own views are
   * reached through its fields.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextInputLayout tilBen;

  @Bindable
  protected QRPlatformViewModel mViewModel;

  /**
   * The superclass records _localFieldCount as the number of observable fields the subclass
   * tracks. The view arguments are stored exactly as given.
   */
  protected ActivityPlatformByQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView NbStn, Spinner RegAdult, Spinner RegPaymentType,
      TextView availableBalance, EditText benIDEt, Button bookPfTicket, TextView fareText,
      TextView going, RelativeLayout llBalance, AdManagerAdView multipleAdSizesView,
      ProgressLayoutBinding progressBarLayout, RelativeLayout rl4, RelativeLayout rl6,
      TextView textView10, TextInputLayout tilBen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NbStn = NbStn;
    this.RegAdult = RegAdult;
    this.RegPaymentType = RegPaymentType;
    this.availableBalance = availableBalance;
    this.benIDEt = benIDEt;
    this.bookPfTicket = bookPfTicket;
    this.fareText = fareText;
    this.going = going;
    this.llBalance = llBalance;
    this.multipleAdSizesView = multipleAdSizesView;
    this.progressBarLayout = progressBarLayout;
    this.rl4 = rl4;
    this.rl6 = rl6;
    this.textView10 = textView10;
    this.tilBen = tilBen;
  }

  /**
   * A concrete subclass implements this to store the model and schedule rebinding of layout
   * expressions. A null argument is allowed.
   */
  public abstract void setViewModel(@Nullable QRPlatformViewModel viewModel);

  @Nullable
  public QRPlatformViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlatformByQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used, so this behaves like the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object rather than a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPlatformByQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_platform_by_qr into root, honouring attachToRoot, and
    // returns the binding created for that layout. The result is typed through the explicit type
    // argument.
    return ViewDataBinding.<ActivityPlatformByQrBinding>inflateInternal(inflater, R.layout.activity_platform_by_qr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlatformByQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object rather than a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPlatformByQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent and false for attach, so the tree is returned unattached and the
    // root element has no parent to build LayoutParams from.
    return ViewDataBinding.<ActivityPlatformByQrBinding>inflateInternal(inflater, R.layout.activity_platform_by_qr, null, false, component);
  }

  @NonNull
  public static ActivityPlatformByQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed as an Object rather than a DataBindingComponent.
   */
  @Deprecated
  public static ActivityPlatformByQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding bind looks up the binding for this layout id on the given view. The
    // result is cast to this class, so a view inflated from another layout does not produce this
    // binding.
    return (ActivityPlatformByQrBinding)bind(component, view, R.layout.activity_platform_by_qr);
  }
}
