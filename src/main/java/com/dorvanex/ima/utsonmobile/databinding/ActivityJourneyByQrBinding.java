/*
 * Declares the typed view handles and the ways to create the QR journey booking screen's layout,
 * and leaves the binding logic to a subclass. Each static inflate and bind method ends in the base
 * ViewDataBinding machinery with R.layout.activity_journey_by_qr. The shorter overloads only add
 * DataBindingUtil's default component. Once an instance is built, the concrete subclass has filled
 * every public final field through the protected constructor. Callers then attach a
 * QRJourneyViewModel through setViewModel so the layout's expressions can read it.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyViewModel;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract so that setViewModel and the binding pass live in a subclass; callers get instances
 * only through the static inflate and bind methods.
 */
public abstract class ActivityJourneyByQrBinding extends ViewDataBinding {
  @NonNull
  public final TextView BtBal;

  @NonNull
  public final TextView BtFare;

  @NonNull
  public final Spinner NbAdult;

  @NonNull
  public final Spinner NbChild;

  @NonNull
  public final Spinner NbClass;

  @NonNull
  public final LinearLayout NbClassTkttype;

  @NonNull
  public final Spinner NbDummytype;

  @NonNull
  public final Spinner NbEscort;

  @NonNull
  public final Button NbGetFare;

  @NonNull
  public final LinearLayout NbPassenger;

  @NonNull
  public final Spinner NbPaytype;

  @NonNull
  public final Spinner NbTicketType;

  @NonNull
  public final Spinner NbTraintype;

  @NonNull
  public final EditText benIDEt;

  @NonNull
  public final TextView changeViaText;

  @NonNull
  public final CheckBox checkBoxSCConcession;

  @NonNull
  public final EditText concession;

  @NonNull
  public final Spinner concessionSpinner;

  @NonNull
  public final TextView concessionTypeTextView;

  @NonNull
  public final EditText etDestination;

  @NonNull
  public final EditText etSource;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView going;

  @NonNull
  public final LinearLayout gstLayout;

  @NonNull
  public final EditText gstinValue;

  @NonNull
  public final LinearLayout linearLayoutJrnyDetails;

  @NonNull
  public final RelativeLayout llBalance;

  @NonNull
  public final LinearLayout llConcession;

  @NonNull
  public final LinearLayout llEscort;

  @NonNull
  public final LinearLayout llFareNBalance;

  /**
   * Binding of a layout included inside this one, held as its own ViewDataBinding rather than a
   * plain view so that its bindings can be run and invalidated alongside this one.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final EditText psnCmpName;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final LinearLayout rlVia;

  @NonNull
  public final RelativeLayout rls6;

  @NonNull
  public final RelativeLayout rls777;

  @NonNull
  public final TextView tiFare;

  @NonNull
  public final TextView tiVia;

  @NonNull
  public final TextView tiWalletfare;

  @NonNull
  public final TextInputLayout tilBen;

  @NonNull
  public final TextView tvAdultLabel;

  @NonNull
  public final TextView tvChildLabel;

  /**
   * Holds the last view model handed to setViewModel; it stays null until one is set, and
   * getViewModel just returns it.
   */
  @Bindable
  protected QRJourneyViewModel mViewModel;

  /**
   * Each view argument is stored unchanged into the field of the same name; _localFieldCount tells
   * the base class how many observable sources the binding tracks by index.
   */
  protected ActivityJourneyByQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView BtBal, TextView BtFare, Spinner NbAdult, Spinner NbChild, Spinner NbClass,
      LinearLayout NbClassTkttype, Spinner NbDummytype, Spinner NbEscort, Button NbGetFare,
      LinearLayout NbPassenger, Spinner NbPaytype, Spinner NbTicketType, Spinner NbTraintype,
      EditText benIDEt, TextView changeViaText, CheckBox checkBoxSCConcession, EditText concession,
      Spinner concessionSpinner, TextView concessionTypeTextView, EditText etDestination,
      EditText etSource, TextView eventName, TextView going, LinearLayout gstLayout,
      EditText gstinValue, LinearLayout linearLayoutJrnyDetails, RelativeLayout llBalance,
      LinearLayout llConcession, LinearLayout llEscort, LinearLayout llFareNBalance,
      ProgressLayoutBinding progressBarLayout, EditText psnCmpName, RelativeLayout rl4,
      RelativeLayout rl6, LinearLayout rlVia, RelativeLayout rls6, RelativeLayout rls777,
      TextView tiFare, TextView tiVia, TextView tiWalletfare, TextInputLayout tilBen,
      TextView tvAdultLabel, TextView tvChildLabel) {
    // The base constructor runs first and keeps the root view and the local field count before the
    // fields below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.BtBal = BtBal;
    this.BtFare = BtFare;
    this.NbAdult = NbAdult;
    this.NbChild = NbChild;
    this.NbClass = NbClass;
    this.NbClassTkttype = NbClassTkttype;
    this.NbDummytype = NbDummytype;
    this.NbEscort = NbEscort;
    this.NbGetFare = NbGetFare;
    this.NbPassenger = NbPassenger;
    this.NbPaytype = NbPaytype;
    this.NbTicketType = NbTicketType;
    this.NbTraintype = NbTraintype;
    this.benIDEt = benIDEt;
    this.changeViaText = changeViaText;
    this.checkBoxSCConcession = checkBoxSCConcession;
    this.concession = concession;
    this.concessionSpinner = concessionSpinner;
    this.concessionTypeTextView = concessionTypeTextView;
    this.etDestination = etDestination;
    this.etSource = etSource;
    this.eventName = eventName;
    this.going = going;
    this.gstLayout = gstLayout;
    this.gstinValue = gstinValue;
    this.linearLayoutJrnyDetails = linearLayoutJrnyDetails;
    this.llBalance = llBalance;
    this.llConcession = llConcession;
    this.llEscort = llEscort;
    this.llFareNBalance = llFareNBalance;
    this.progressBarLayout = progressBarLayout;
    this.psnCmpName = psnCmpName;
    this.rl4 = rl4;
    this.rl6 = rl6;
    this.rlVia = rlVia;
    this.rls6 = rls6;
    this.rls777 = rls777;
    this.tiFare = tiFare;
    this.tiVia = tiVia;
    this.tiWalletfare = tiWalletfare;
    this.tilBen = tilBen;
    this.tvAdultLabel = tvAdultLabel;
    this.tvChildLabel = tvChildLabel;
  }

  /**
   * The subclass must also store the value in mViewModel and schedule a rebind; passing null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable QRJourneyViewModel viewModel);

  @Nullable
  public QRJourneyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static ActivityJourneyByQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityJourneyByQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the overload below, which pass the screen's layout
   * resource to inflateInternal along with the chosen component.
   */
  @NonNull
  @Deprecated
  public static ActivityJourneyByQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJourneyByQrBinding>inflateInternal(inflater, R.layout.activity_journey_by_qr, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with no parent and no attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityJourneyByQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJourneyByQrBinding>inflateInternal(inflater, R.layout.activity_journey_by_qr, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view is expected to
   * be the root of the journey-by-QR layout.
   */
  public static ActivityJourneyByQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJourneyByQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (ActivityJourneyByQrBinding)bind(component, view, R.layout.activity_journey_by_qr);
  }
}
