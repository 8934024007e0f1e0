/*
 * Exposes the views of the activity_main_uts layout as public final fields, so callers reach the
 * widgets directly instead of looking them up by id. Instances come only from the static inflate
 * and bind factories, which hand the layout resource to ViewDataBinding. The concrete subclass
 * then casts each found view and passes it into the protected constructor, which just stores it.
 * One field, progressBarLayout, is itself a binding for an included layout rather than a View.
 * Factories that take no component fall back to DataBindingUtil's default component.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Abstract so that the layout-specific wiring of views and nested bindings lives in a subclass,
 * while callers hold this type.
 */
public abstract class ActivityMainUtsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookPrint;

  @NonNull
  public final TextView bookSsTv;

  @NonNull
  public final Button btnDownloadNow;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnNextTrains;

  @NonNull
  public final EditText concession;

  @NonNull
  public final AutoCompleteTextView depart;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView going;

  @NonNull
  public final AutoCompleteTextView goingto;

  @NonNull
  public final ImageView ivSwapSrcDest;

  @NonNull
  public final LinearLayout llConcession;

  @NonNull
  public final LinearLayout llDepart;

  @NonNull
  public final LinearLayout llGoingTo;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  @NonNull
  public final RelativeLayout oneFragment;

  @NonNull
  public final LinearLayout paperLessBooking;

  @NonNull
  public final RadioButton paperPrint;

  @NonNull
  public final RadioButton paperless;

  /**
   * Nested binding of the included progress layout, not a View; the subclass registers it as a
   * contained binding, so its rebinds are driven through this one.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final Space spacer;

  @NonNull
  public final RadioGroup ticketType;

  @NonNull
  public final TextView tvBookAndPrintDesc;

  @NonNull
  public final TextView tvBookAndTravelDesc;

  @NonNull
  public final TextView tvDesCode;

  @NonNull
  public final TextView tvDesName;

  @NonNull
  public final TextView tvSrcCode;

  @NonNull
  public final TextView tvSrcName;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only assigns fields; _localFieldCount tells ViewDataBinding how many observable local fields
   * to track, and the subclass passes 1 for progressBarLayout.
   */
  protected ActivityMainUtsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookPrint, TextView bookSsTv, Button btnDownloadNow, Button btnNext,
      Button btnNextTrains, EditText concession, AutoCompleteTextView depart, TextView eventName,
      TextView going, AutoCompleteTextView goingto, ImageView ivSwapSrcDest,
      LinearLayout llConcession, LinearLayout llDepart, LinearLayout llGoingTo,
      AdManagerAdView multipleAdSizesView, RelativeLayout oneFragment,
      LinearLayout paperLessBooking, RadioButton paperPrint, RadioButton paperless,
      ProgressLayoutBinding progressBarLayout, RelativeLayout rl5, Space spacer,
      RadioGroup ticketType, TextView tvBookAndPrintDesc, TextView tvBookAndTravelDesc,
      TextView tvDesCode, TextView tvDesName, TextView tvSrcCode, TextView tvSrcName,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookPrint = bookPrint;
    this.bookSsTv = bookSsTv;
    this.btnDownloadNow = btnDownloadNow;
    this.btnNext = btnNext;
    this.btnNextTrains = btnNextTrains;
    this.concession = concession;
    this.depart = depart;
    this.eventName = eventName;
    this.going = going;
    this.goingto = goingto;
    this.ivSwapSrcDest = ivSwapSrcDest;
    this.llConcession = llConcession;
    this.llDepart = llDepart;
    this.llGoingTo = llGoingTo;
    this.multipleAdSizesView = multipleAdSizesView;
    this.oneFragment = oneFragment;
    this.paperLessBooking = paperLessBooking;
    this.paperPrint = paperPrint;
    this.paperless = paperless;
    this.progressBarLayout = progressBarLayout;
    this.rl5 = rl5;
    this.spacer = spacer;
    this.ticketType = ticketType;
    this.tvBookAndPrintDesc = tvBookAndPrintDesc;
    this.tvBookAndTravelDesc = tvBookAndTravelDesc;
    this.tvDesCode = tvDesCode;
    this.tvDesName = tvDesName;
    this.tvSrcCode = tvSrcCode;
    this.tvSrcName = tvSrcName;
    this.viewpager = viewpager;
  }

  /**
   * With a null root the inflated view is not attached and gets no layout params from a parent,
   * whatever attachToRoot says, as with LayoutInflater.
   */
  @NonNull
  public static ActivityMainUtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainUtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the result to this class for R.layout.activity_main_uts;
    // the runtime picks the concrete binding for that layout id.
    return ViewDataBinding.<ActivityMainUtsBinding>inflateInternal(inflater, R.layout.activity_main_uts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainUtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainUtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainUtsBinding>inflateInternal(inflater, R.layout.activity_main_uts, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating; the view must be the root of
   * activity_main_uts, because that layout id is what the lookup uses.
   */
  public static ActivityMainUtsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainUtsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returns a binding of this class for the layout id.
    return (ActivityMainUtsBinding)bind(component, view, R.layout.activity_main_uts);
  }
}
