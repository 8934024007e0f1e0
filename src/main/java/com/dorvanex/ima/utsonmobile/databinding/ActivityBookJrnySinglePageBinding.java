/*
 * Declares the data-binding holder for the activity_book_jrny_single_page layout. It exposes that
 * layout's spinners, text views, edit texts, checkbox, two ad views and two included sub-layouts,
 * and carries a BookJrnySinglePageViewModel. Callers get an instance from the inflate or bind
 * factories, which pass the layout id to ViewDataBinding and return the concrete subclass typed as
 * this class. Callers then supply the view model through setViewModel, which that subclass
 * implements. Beyond storing view references and the current view model, the class holds no logic.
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
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageViewModel;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityBookJrnySinglePageBinding extends ViewDataBinding {
  /**
   * Field names follow the view ids in the layout, so renaming an id in the XML renames the field
   * and breaks any code that reads it.
   */
  @NonNull
  public final Button BTDone;

  @NonNull
  public final TextView Bt1Adult;

  @NonNull
  public final TextView Bt1Child;

  @NonNull
  public final TextView Bt1Class;

  @NonNull
  public final TextView Bt1Dstn;

  @NonNull
  public final TextView Bt1Escort;

  @NonNull
  public final TextView Bt1Jrnytype;

  @NonNull
  public final TextView Bt1Src;

  @NonNull
  public final TextView Bt1Traintype;

  @NonNull
  public final TextView Bt1Via;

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
  public final Spinner NbDummytype;

  @NonNull
  public final Spinner NbEscort;

  @NonNull
  public final Spinner NbPaytype;

  @NonNull
  public final Spinner NbTicketType;

  @NonNull
  public final Spinner NbTraintype;

  @NonNull
  public final EditText benIDEt;

  @NonNull
  public final CheckBox checkBoxSCConcession;

  @NonNull
  public final Spinner concessionSpinner;

  /**
   * An included layout is exposed as its own binding object rather than as a view, so its children
   * are reached through datesLayout's fields.
   */
  @NonNull
  public final DatesRadioGroupBinding datesLayout;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView going;

  @NonNull
  public final LinearLayout gstLayout;

  @NonNull
  public final EditText gstinValue;

  @NonNull
  public final LinearLayout llConcession;

  @NonNull
  public final LinearLayout llEscort;

  /**
   * This field and publisherAdView are separate AdManagerAdView instances, and each has to be set
   * up on its own.
   */
  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  /**
   * Like datesLayout, this is the binding of an included layout, and its views are reached through
   * it.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final EditText psnCmpName;

  @NonNull
  public final AdManagerAdView publisherAdView;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final RelativeLayout rlWalletBalance;

  @NonNull
  public final RelativeLayout rls6;

  @NonNull
  public final RelativeLayout rls777;

  @NonNull
  public final TextView tiFare;

  @NonNull
  public final TextView tiWalletfare;

  @NonNull
  public final LinearLayout ticketSummaryLabelLl;

  @NonNull
  public final LinearLayout ticketSummaryLl;

  @NonNull
  public final TextInputLayout tilBen;

  @NonNull
  public final TextView tktBookingAlertTv;

  @NonNull
  public final TextView tvAdultLabel;

  @NonNull
  public final TextView tvChildLabel;

  @NonNull
  public final TextView tvConcessionCode;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvJourneyCommence;

  @NonNull
  public final TextView upcomingTrainsTv;

  @Bindable
  protected BookJrnySinglePageViewModel mViewModel;

  protected ActivityBookJrnySinglePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button BTDone, TextView Bt1Adult, TextView Bt1Child, TextView Bt1Class,
      TextView Bt1Dstn, TextView Bt1Escort, TextView Bt1Jrnytype, TextView Bt1Src,
      TextView Bt1Traintype, TextView Bt1Via, TextView BtBal, TextView BtFare, Spinner NbAdult,
      Spinner NbChild, Spinner NbClass, Spinner NbDummytype, Spinner NbEscort, Spinner NbPaytype,
      Spinner NbTicketType, Spinner NbTraintype, EditText benIDEt, CheckBox checkBoxSCConcession,
      Spinner concessionSpinner, DatesRadioGroupBinding datesLayout, TextView eventName,
      TextView going, LinearLayout gstLayout, EditText gstinValue, LinearLayout llConcession,
      LinearLayout llEscort, AdManagerAdView multipleAdSizesView,
      ProgressLayoutBinding progressBarLayout, EditText psnCmpName, AdManagerAdView publisherAdView,
      RelativeLayout rl4, RelativeLayout rl6, RelativeLayout rlWalletBalance, RelativeLayout rls6,
      RelativeLayout rls777, TextView tiFare, TextView tiWalletfare,
      LinearLayout ticketSummaryLabelLl, LinearLayout ticketSummaryLl, TextInputLayout tilBen,
      TextView tktBookingAlertTv, TextView tvAdultLabel, TextView tvChildLabel,
      TextView tvConcessionCode, TextView tvFactoryReset, TextView tvJourneyCommence,
      TextView upcomingTrainsTv) {
    // The base constructor runs first and records the binding component, the root and how many
    // local observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.BTDone = BTDone;
    this.Bt1Adult = Bt1Adult;
    this.Bt1Child = Bt1Child;
    this.Bt1Class = Bt1Class;
    this.Bt1Dstn = Bt1Dstn;
    this.Bt1Escort = Bt1Escort;
    this.Bt1Jrnytype = Bt1Jrnytype;
    this.Bt1Src = Bt1Src;
    this.Bt1Traintype = Bt1Traintype;
    this.Bt1Via = Bt1Via;
    this.BtBal = BtBal;
    this.BtFare = BtFare;
    this.NbAdult = NbAdult;
    this.NbChild = NbChild;
    this.NbClass = NbClass;
    this.NbDummytype = NbDummytype;
    this.NbEscort = NbEscort;
    this.NbPaytype = NbPaytype;
    this.NbTicketType = NbTicketType;
    this.NbTraintype = NbTraintype;
    this.benIDEt = benIDEt;
    this.checkBoxSCConcession = checkBoxSCConcession;
    this.concessionSpinner = concessionSpinner;
    this.datesLayout = datesLayout;
    this.eventName = eventName;
    this.going = going;
    this.gstLayout = gstLayout;
    this.gstinValue = gstinValue;
    this.llConcession = llConcession;
    this.llEscort = llEscort;
    this.multipleAdSizesView = multipleAdSizesView;
    this.progressBarLayout = progressBarLayout;
    this.psnCmpName = psnCmpName;
    this.publisherAdView = publisherAdView;
    this.rl4 = rl4;
    this.rl6 = rl6;
    this.rlWalletBalance = rlWalletBalance;
    this.rls6 = rls6;
    this.rls777 = rls777;
    this.tiFare = tiFare;
    this.tiWalletfare = tiWalletfare;
    this.ticketSummaryLabelLl = ticketSummaryLabelLl;
    this.ticketSummaryLl = ticketSummaryLl;
    this.tilBen = tilBen;
    this.tktBookingAlertTv = tktBookingAlertTv;
    this.tvAdultLabel = tvAdultLabel;
    this.tvChildLabel = tvChildLabel;
    this.tvConcessionCode = tvConcessionCode;
    this.tvFactoryReset = tvFactoryReset;
    this.tvJourneyCommence = tvJourneyCommence;
    this.upcomingTrainsTv = upcomingTrainsTv;
  }

  public abstract void setViewModel(@Nullable BookJrnySinglePageViewModel viewModel);

  @Nullable
  public BookJrnySinglePageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBookJrnySinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookJrnySinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the layout only takes root's layout parameters; with true the
    // inflated view is also added to root.
    return ViewDataBinding.<ActivityBookJrnySinglePageBinding>inflateInternal(inflater, R.layout.activity_book_jrny_single_page, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout parameters on the XML root are not applied until the
   * view is placed in a container.
   */
  @NonNull
  public static ActivityBookJrnySinglePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component, while the non-deprecated ones
   * forward DataBindingUtil.getDefaultComponent() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityBookJrnySinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBookJrnySinglePageBinding>inflateInternal(inflater, R.layout.activity_book_jrny_single_page, null, false, component);
  }

  @NonNull
  public static ActivityBookJrnySinglePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind expects a view already inflated from this layout. ViewDataBinding uses the layout id to
   * build the matching binding, and the cast assumes that match.
   */
  @Deprecated
  public static ActivityBookJrnySinglePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBookJrnySinglePageBinding)bind(component, view, R.layout.activity_book_jrny_single_page);
  }
}
