/*
 * Declares the typed handle for the activity_normal_booking layout. Each identified view, from the
 * passenger and ticket spinners to the fare button, GST fields, ad view and view pager, is a final
 * public field. The dates radio group and the progress layout appear as nested bindings rather
 * than views. Instances come only through the static inflate and bind methods, which hand the
 * layout id to ViewDataBinding so the data-binding library builds the concrete subclass and fills
 * these fields through the protected constructor. The overloads without a component argument fall
 * back to DataBindingUtil's default component.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityNormalBookingBinding extends ViewDataBinding {
  @NonNull
  public final Spinner NbAdult;

  @NonNull
  public final Spinner NbChild;

  @NonNull
  public final Spinner NbClass;

  @NonNull
  public final Button NbGetFare;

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
   * A nested binding for the included dates radio group; its views are reached through this
   * object, not through fields of this class.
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
  public final AdManagerAdView multipleAdSizesView;

  @NonNull
  public final RelativeLayout oneFragment;

  /**
   * Nested binding for the included progress layout, reached the same way as datesLayout.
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
  public final RelativeLayout rls6;

  @NonNull
  public final ScrollView rootLayoutNb;

  @NonNull
  public final TextInputLayout tilBen;

  @NonNull
  public final TextView tvAdultLabel;

  @NonNull
  public final TextView tvChildLabel;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The subclass fills this once, passing each view in declaration order; _localFieldCount is the
   * number of observable slots the base class tracks, 2 in the booking implementation for the two
   * nested bindings.
   */
  protected ActivityNormalBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner NbAdult, Spinner NbChild, Spinner NbClass, Button NbGetFare, Spinner NbPaytype,
      Spinner NbTicketType, Spinner NbTraintype, EditText benIDEt, CheckBox checkBoxSCConcession,
      Spinner concessionSpinner, DatesRadioGroupBinding datesLayout, TextView eventName,
      TextView going, LinearLayout gstLayout, EditText gstinValue,
      AdManagerAdView multipleAdSizesView, RelativeLayout oneFragment,
      ProgressLayoutBinding progressBarLayout, EditText psnCmpName, RelativeLayout rl4,
      RelativeLayout rl6, RelativeLayout rls6, ScrollView rootLayoutNb, TextInputLayout tilBen,
      TextView tvAdultLabel, TextView tvChildLabel, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NbAdult = NbAdult;
    this.NbChild = NbChild;
    this.NbClass = NbClass;
    this.NbGetFare = NbGetFare;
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
    this.multipleAdSizesView = multipleAdSizesView;
    this.oneFragment = oneFragment;
    this.progressBarLayout = progressBarLayout;
    this.psnCmpName = psnCmpName;
    this.rl4 = rl4;
    this.rl6 = rl6;
    this.rls6 = rls6;
    this.rootLayoutNb = rootLayoutNb;
    this.tilBen = tilBen;
    this.tvAdultLabel = tvAdultLabel;
    this.tvChildLabel = tvChildLabel;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityNormalBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the chained overload passes no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNormalBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is true the new
    // hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNormalBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The library maps the layout id to the concrete binding class, inflates into root if
    // requested and returns that binding.
    return (ActivityNormalBookingBinding)ViewDataBinding.<ActivityNormalBookingBinding>inflateInternal(inflater, R.layout.activity_normal_booking, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityNormalBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the layout root's layout parameters are not resolved against any
    // container.
    return (ActivityNormalBookingBinding)ViewDataBinding.<ActivityNormalBookingBinding>inflateInternal(inflater, R.layout.activity_normal_booking, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityNormalBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNormalBookingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an already inflated activity_normal_booking hierarchy; the
    // library binds it for that layout id.
    return (ActivityNormalBookingBinding)bind(bindingComponent, view, R.layout.activity_normal_booking);
  }
}
