/*
 * Holds typed references to the views of the activity_st_issue1 layout and offers static ways to
 * get them, either by inflating that layout or by wrapping a view tree already inflated from it.
 * Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_st_issue1, so the data binding library picks the concrete subclass, not this
 * class. The protected constructor only stores the views it is handed. The subclass finds those
 * views in the layout first and passes them in, so each field is set once and never changes.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * @noinspection ALL
 */
public abstract class ActivityStIssue1Binding extends ViewDataBinding {
    @NonNull
    public final EditText benIDEt;

    @NonNull
    public final Button btnGetFare;

    @NonNull
    public final CheckBox checkBoxConcession;

    @NonNull
    public final Spinner concessionSpinner;

    @NonNull
    public final EditText editTextName;

    @NonNull
    public final EditText escortIdEditText;

    @NonNull
    public final TextInputLayout escortIdInputLayout;

    @NonNull
    public final EditText etAddressText;

    @NonNull
    public final EditText etDob;

    @NonNull
    public final LinearLayout gstLayout;

    @NonNull
    public final EditText gstinValue;

    @NonNull
    public final Spinner idCardTypeSpinner1;

    @NonNull
    public final Spinner paytype;

    /**
     * Not a view but the binding of an included layout, so its own views are reached through it;
     * the subclass forwards invalidation, pending-binding checks and the lifecycle owner to it.
     */
    @NonNull
    public final ProgressLayoutBinding progressBarLayout;

    @NonNull
    public final EditText resultidCard;

    @NonNull
    public final Spinner sexSpinner;

    @NonNull
    public final TextInputLayout tilBen;

    @NonNull
    public final Spinner tktDurationSpinner;

    @NonNull
    public final Spinner trainClassSpinner;

    @NonNull
    public final Spinner trainTypeSpinner;

    /**
     * _localFieldCount tells the base class how many observable objects this binding tracks; the
     * caller must pass the views in the same order as the parameters, since each one is stored as
     * given.
     */
    protected ActivityStIssue1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText benIDEt, Button btnGetFare, CheckBox checkBoxConcession, Spinner concessionSpinner,
            EditText editTextName, EditText escortIdEditText, TextInputLayout escortIdInputLayout,
            EditText etAddressText, EditText etDob, LinearLayout gstLayout, EditText gstinValue,
            Spinner idCardTypeSpinner1, Spinner paytype, ProgressLayoutBinding progressBarLayout,
            EditText resultidCard, Spinner sexSpinner, TextInputLayout tilBen, Spinner tktDurationSpinner,
            Spinner trainClassSpinner, Spinner trainTypeSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.benIDEt = benIDEt;
        this.btnGetFare = btnGetFare;
        this.checkBoxConcession = checkBoxConcession;
        this.concessionSpinner = concessionSpinner;
        this.editTextName = editTextName;
        this.escortIdEditText = escortIdEditText;
        this.escortIdInputLayout = escortIdInputLayout;
        this.etAddressText = etAddressText;
        this.etDob = etDob;
        this.gstLayout = gstLayout;
        this.gstinValue = gstinValue;
        this.idCardTypeSpinner1 = idCardTypeSpinner1;
        this.paytype = paytype;
        this.progressBarLayout = progressBarLayout;
        this.resultidCard = resultidCard;
        this.sexSpinner = sexSpinner;
        this.tilBen = tilBen;
        this.tktDurationSpinner = tktDurationSpinner;
        this.trainClassSpinner = trainClassSpinner;
        this.trainTypeSpinner = trainTypeSpinner;
    }

    @NonNull
    public static ActivityStIssue1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, which is null unless the app installs one through
        // DataBindingUtil, then delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStIssue1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the inflated tree and, when attachToRoot is true,
        // becomes its parent; with a null root no parent is set.
        return ViewDataBinding.<ActivityStIssue1Binding>inflateInternal(inflater, R.layout.activity_st_issue1, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStIssue1Binding inflate(@NonNull LayoutInflater inflater) {
        // Example: inflate(inflater) calls inflate(inflater, defaultComponent), which calls
        // inflateInternal with a null root and attachToRoot false, so the caller must attach the
        // returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStIssue1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityStIssue1Binding>inflateInternal(inflater, R.layout.activity_st_issue1, null, false, component);
    }

    @NonNull
    public static ActivityStIssue1Binding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout, again using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStIssue1Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for view, so the cast holds
        // for trees inflated from activity_st_issue1.
        return (ActivityStIssue1Binding)bind(component, view, R.layout.activity_st_issue1);
    }
}
