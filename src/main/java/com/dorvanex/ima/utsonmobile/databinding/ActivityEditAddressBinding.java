/*
 * Abstract data-binding holder for activity_edit_address. The layout has edit texts for
 * adline1Data, adline2Data, adTownCityData and adPincodeData, an auto-complete adStateData, a
 * clear button for each, TextInputLayout wrappers, a done button, a divider view and a txtDia text
 * view. Alongside the view fields it carries one bindable Address, kept in mAddress; setAddress is
 * left to a concrete subclass, and getAddress returns the field. The static inflate and bind
 * factories route through ViewDataBinding with this layout id, and the overloads that take no
 * component use the default component from DataBindingUtil.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.seasonbooking.model.Address;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityEditAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText adPincodeData;

  /**
   * An AutoCompleteTextView, so it can offer suggestions from an adapter, unlike the plain
   * EditText fields beside it.
   */
  @NonNull
  public final AutoCompleteTextView adStateData;

  @NonNull
  public final EditText adTownCityData;

  @NonNull
  public final EditText adline1Data;

  @NonNull
  public final EditText adline2Data;

  @NonNull
  public final Button btnClearAd1;

  @NonNull
  public final Button btnClearAd2;

  @NonNull
  public final Button btnClearPinCode;

  @NonNull
  public final Button btnClearState;

  @NonNull
  public final Button btnClearTownCity;

  @NonNull
  public final Button btnadDone;

  @NonNull
  public final View line;

  @NonNull
  public final TextInputLayout tilAddress1;

  @NonNull
  public final TextInputLayout tilPinCode;

  @NonNull
  public final TextInputLayout tilState;

  @NonNull
  public final TextInputLayout tilTownCity;

  @NonNull
  public final TextView txtDia;

  @Bindable
  protected Address mAddress;

  /**
   * Called by the concrete subclass with the views it mapped. _localFieldCount is the number of
   * observable fields that subclass watches.
   */
  protected ActivityEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText adPincodeData, AutoCompleteTextView adStateData, EditText adTownCityData,
      EditText adline1Data, EditText adline2Data, Button btnClearAd1, Button btnClearAd2,
      Button btnClearPinCode, Button btnClearState, Button btnClearTownCity, Button btnadDone,
      View line, TextInputLayout tilAddress1, TextInputLayout tilPinCode, TextInputLayout tilState,
      TextInputLayout tilTownCity, TextView txtDia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adPincodeData = adPincodeData;
    this.adStateData = adStateData;
    this.adTownCityData = adTownCityData;
    this.adline1Data = adline1Data;
    this.adline2Data = adline2Data;
    this.btnClearAd1 = btnClearAd1;
    this.btnClearAd2 = btnClearAd2;
    this.btnClearPinCode = btnClearPinCode;
    this.btnClearState = btnClearState;
    this.btnClearTownCity = btnClearTownCity;
    this.btnadDone = btnadDone;
    this.line = line;
    this.tilAddress1 = tilAddress1;
    this.tilPinCode = tilPinCode;
    this.tilState = tilState;
    this.tilTownCity = tilTownCity;
    this.txtDia = txtDia;
  }

  /**
   * Abstract: this class only holds mAddress, which getAddress returns, and leaves storing a new
   * value to the subclass.
   */
  public abstract void setAddress(@Nullable Address address);

  @Nullable
  public Address getAddress() {
    // Returns null until an Address has been set.
    return mAddress;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so a component installed app-wide is
    // picked up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and lets DataBindingUtil build the concrete subclass
    // mapped to this layout id.
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached; the caller attaches binding.getRoot()
    // itself.
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, null, false, component);
  }

  public static ActivityEditAddressBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityEditAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_edit_address, so that
    // DataBindingUtil returns this class's subclass.
    return (ActivityEditAddressBinding)bind(component, view, R.layout.activity_edit_address);
  }
}
