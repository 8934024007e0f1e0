/*
 * Declares the typed view references and the view-model slot for the season-ticket booking screen.
 * Its static inflate and bind entry points hand the layout to the data binding library, which
 * returns the concrete subclass. Subclasses receive every view through the constructor and must
 * implement setViewModel.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.seasonbooking.BookSeasonTicketViewModel;

public abstract class ActivityStBookTicketBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSTBookTicket;

  @NonNull
  public final View lineVia;

  /**
   * This is a nested binding for the included progress layout rather than a plain view, so callers
   * reach its views through it.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final RelativeLayout rlWalletBalance;

  @NonNull
  public final TextView tiAge;

  @NonNull
  public final TextView tiAgeData;

  @NonNull
  public final TextView tiClassTypeData;

  @NonNull
  public final TextView tiDestionationData;

  @NonNull
  public final TextView tiDurationData;

  @NonNull
  public final TextView tiFare;

  @NonNull
  public final TextView tiFareData;

  @NonNull
  public final TextView tiName;

  @NonNull
  public final TextView tiNameData;

  @NonNull
  public final TextView tiSourceData;

  @NonNull
  public final TextView tiTrainTypeData;

  @NonNull
  public final TextView tiValiditytext;

  @NonNull
  public final TextView tiVia;

  @NonNull
  public final TextView tiViaData;

  @NonNull
  public final TextView tiWalletfare;

  @NonNull
  public final TextView tiWalletfareData;

  @NonNull
  public final TextView tvFactoryReset;

  /**
   * Written by the subclass's setViewModel and read through getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected BookSeasonTicketViewModel mViewModel;

  protected ActivityStBookTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSTBookTicket, View lineVia, ProgressLayoutBinding progressBarLayout,
      RelativeLayout rlWalletBalance, TextView tiAge, TextView tiAgeData,
      TextView tiClassTypeData, TextView tiDestionationData, TextView tiDurationData,
      TextView tiFare, TextView tiFareData, TextView tiName, TextView tiNameData, TextView tiSourceData,
      TextView tiTrainTypeData, TextView tiValiditytext, TextView tiVia, TextView tiViaData,
      TextView tiWalletfare, TextView tiWalletfareData, TextView tvFactoryReset) {
    // The local field count tells the base class how many observable objects the subclass may
    // register. The remaining arguments are stored in final fields and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSTBookTicket = btnSTBookTicket;
    this.lineVia = lineVia;
    this.progressBarLayout = progressBarLayout;
    this.rlWalletBalance = rlWalletBalance;
    this.tiAge = tiAge;
    this.tiAgeData = tiAgeData;
    this.tiClassTypeData = tiClassTypeData;
    this.tiDestionationData = tiDestionationData;
    this.tiDurationData = tiDurationData;
    this.tiFare = tiFare;
    this.tiFareData = tiFareData;
    this.tiName = tiName;
    this.tiNameData = tiNameData;
    this.tiSourceData = tiSourceData;
    this.tiTrainTypeData = tiTrainTypeData;
    this.tiValiditytext = tiValiditytext;
    this.tiVia = tiVia;
    this.tiViaData = tiViaData;
    this.tiWalletfare = tiWalletfare;
    this.tiWalletfareData = tiWalletfareData;
    this.tvFactoryReset = tvFactoryReset;
  }

  /**
   * The implementation in this document stores the model, marks it dirty, reports the change and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BookSeasonTicketViewModel viewModel);

  @Nullable
  public BookSeasonTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStBookTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, a non-null root still supplies layout
    // parameters to the inflated view without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStBookTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding the library creates for
    // it, typed as this class.
    return ViewDataBinding.<ActivityStBookTicketBinding>inflateInternal(inflater, R.layout.activity_st_book_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStBookTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStBookTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout parameters and stays
    // unattached.
    return ViewDataBinding.<ActivityStBookTicketBinding>inflateInternal(inflater, R.layout.activity_st_book_ticket, null, false, component);
  }

  public static ActivityStBookTicketBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStBookTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (ActivityStBookTicketBinding)bind(component, view, R.layout.activity_st_book_ticket);
  }
}
