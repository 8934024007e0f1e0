/*
 * Declares the binding for the login screen layout (R.layout.activity_login_uts): it keeps one
 * public final reference for each view the screen needs, plus the nested binding of the included
 * progress layout, so callers can reach them without looking them up by id. It also holds a
 * bindable LoginViewModel, which a concrete subclass stores and reacts to through setViewModel.
 * The static inflate and bind factories all pass R.layout.activity_login_uts to ViewDataBinding,
 * so the object they return is whichever subclass ViewDataBinding builds for that layout.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.login.LoginViewModel;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityLoginUtsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout FAQ;

    @NonNull
    public final RelativeLayout GettingStarted;

    @NonNull
    public final TextInputLayout LMPIN;

    @NonNull
    public final TextInputLayout LogMobile;

    @NonNull
    public final Button Login;

    @NonNull
    public final Button LoginRegistration;

    @NonNull
    public final FrameLayout biometricFL;

    @NonNull
    public final ImageView biometricImg;

    @NonNull
    public final RelativeLayout contactUs;

    @NonNull
    public final LinearLayout faq;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final LinearLayout gettingStarted;

    @NonNull
    public final LinearLayout helpline;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final LinearLayout loginLayout;

    @NonNull
    public final AdManagerAdView multipleAdSizesView;

    @NonNull
    public final TextInputEditText otpEt;

    @NonNull
    public final Button otpLoginBtn;

    @NonNull
    public final LinearLayout otpLoginLayout;

    @NonNull
    public final TextInputLayout otpTil;

    @NonNull
    public final TextInputEditText password;

    /**
     * A nested binding object rather than a View: reach the included layout's root through
     * getRoot().
     */
    @NonNull
    public final ProgressLayoutBinding progressBarLayout;

    @NonNull
    public final AdManagerAdView publisherAdView;

    @NonNull
    public final RadioButton rbOtp;

    @NonNull
    public final RadioButton rbPassword;

    @NonNull
    public final CheckBox remPwdCheckBox;

    @NonNull
    public final TextInputEditText route;

    @NonNull
    public final ScrollView scroll;

    /**
     * Set only by a subclass's setViewModel and read back by getViewModel; it stays null until a
     * view model is supplied.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * _localFieldCount sets how many observed-value slots ViewDataBinding reserves for this
     * binding; ActivityLoginUtsBindingImpl passes 5. The other arguments are stored unchanged, so
     * each field holds exactly what the subclass resolved for it.
     */
    protected ActivityLoginUtsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout FAQ, RelativeLayout GettingStarted, TextInputLayout LMPIN,
        TextInputLayout LogMobile, Button Login, Button LoginRegistration, FrameLayout biometricFL,
        ImageView biometricImg, RelativeLayout contactUs, LinearLayout faq,
        TextView forgotPassword, LinearLayout gettingStarted, LinearLayout helpline,
        LinearLayout llLogin, LinearLayout loginLayout, AdManagerAdView multipleAdSizesView,
        TextInputEditText otpEt, Button otpLoginBtn, LinearLayout otpLoginLayout,
        TextInputLayout otpTil, TextInputEditText password, ProgressLayoutBinding progressBarLayout,
        AdManagerAdView publisherAdView, RadioButton rbOtp, RadioButton rbPassword,
        CheckBox remPwdCheckBox, TextInputEditText route, ScrollView scroll) {
      super(_bindingComponent, _root, _localFieldCount);
      this.FAQ = FAQ;
      this.GettingStarted = GettingStarted;
      this.LMPIN = LMPIN;
      this.LogMobile = LogMobile;
      this.Login = Login;
      this.LoginRegistration = LoginRegistration;
      this.biometricFL = biometricFL;
      this.biometricImg = biometricImg;
      this.contactUs = contactUs;
      this.faq = faq;
      this.forgotPassword = forgotPassword;
      this.gettingStarted = gettingStarted;
      this.helpline = helpline;
      this.llLogin = llLogin;
      this.loginLayout = loginLayout;
      this.multipleAdSizesView = multipleAdSizesView;
      this.otpEt = otpEt;
      this.otpLoginBtn = otpLoginBtn;
      this.otpLoginLayout = otpLoginLayout;
      this.otpTil = otpTil;
      this.password = password;
      this.progressBarLayout = progressBarLayout;
      this.publisherAdView = publisherAdView;
      this.rbOtp = rbOtp;
      this.rbPassword = rbPassword;
      this.remPwdCheckBox = remPwdCheckBox;
      this.route = route;
      this.scroll = scroll;
    }

    /**
     * Implementations must store the model in mViewModel and schedule a rebind;
     * ActivityLoginUtsBindingImpl also marks its view-model dirty flag and notifies property
     * observers.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
      return mViewModel;
    }

  @NonNull
  public static ActivityLoginUtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginUtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it in a single step.
    return ViewDataBinding.<ActivityLoginUtsBinding>inflateInternal(inflater, R.layout.activity_login_uts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginUtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginUtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, LayoutInflater ignores the layout_ attributes on the layout's root view,
    // so any layout params must be supplied by whoever adds the view later.
    return ViewDataBinding.<ActivityLoginUtsBinding>inflateInternal(inflater, R.layout.activity_login_uts, null, false, component);
  }

  /**
   * For a view hierarchy that already exists; no inflation happens here.
   */
  public static ActivityLoginUtsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginUtsBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view must come from
    // R.layout.activity_login_uts.
    return (ActivityLoginUtsBinding)bind(component, view, R.layout.activity_login_uts);
  }
}
