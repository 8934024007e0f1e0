/*
 * Declares the data-binding type for the e-token layout: three floating action buttons, each with
 * a label TextView, and two ConstraintLayout Groups. The fields are filled once through the
 * constructor by a concrete subclass. The static inflate and bind overloads all go through
 * ViewDataBinding with the layout id R.layout.layout_e_token, and the data-binding library picks
 * the concrete subclass from that id. The overloads that take no component use DataBindingUtil's
 * default component.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unchecked")
public abstract class LayoutETokenBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabBookEToken;

  @NonNull
  public final FloatingActionButton fabEToken;

  @NonNull
  public final FloatingActionButton fabShowEToken;

  @NonNull
  public final Group group;

  @NonNull
  public final Group group2;

  @NonNull
  public final TextView tvBookEToken;

  @NonNull
  public final TextView tvEToken;

  @NonNull
  public final TextView tvShowEToken;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed local fields, and
   * the subclass shown here passes 0. The view arguments must come in the order given here,
   * because the subclass passes array slots by position.
   */
  protected LayoutETokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabBookEToken, FloatingActionButton fabEToken,
      FloatingActionButton fabShowEToken, Group group, Group group2, TextView tvBookEToken,
      TextView tvEToken, TextView tvShowEToken) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabBookEToken = fabBookEToken;
    this.fabEToken = fabEToken;
    this.fabShowEToken = fabShowEToken;
    this.group = group;
    this.group2 = group2;
    this.tvBookEToken = tvBookEToken;
    this.tvEToken = tvEToken;
    this.tvShowEToken = tvShowEToken;
  }

  @NonNull
  public static LayoutETokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, the layout comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutETokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_e_token and binds it with the given component, so
    // the result's concrete type is decided by the layout id and not by this class.
    return ViewDataBinding.<LayoutETokenBinding>inflateInternal(inflater, R.layout.layout_e_token, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutETokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached e-token layout and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutETokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot set to false, so the result always comes back detached.
    return ViewDataBinding.<LayoutETokenBinding>inflateInternal(inflater, R.layout.layout_e_token, null, false, component);
  }

  public static LayoutETokenBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutETokenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library can check the view and pick the matching binding
    // class. The cast assumes that the class it picks extends this type.
    return (LayoutETokenBinding)bind(component, view, R.layout.layout_e_token);
  }
}
