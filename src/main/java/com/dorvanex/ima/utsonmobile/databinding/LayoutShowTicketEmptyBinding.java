/*
 * Abstract holder for a layout with one TextView and two Buttons, exposing those views as final
 * fields and offering static factories that return the concrete binding. The inflate overloads
 * reach ViewDataBinding.inflateInternal with R.layout.layout_show_ticket_empty, and the bind
 * overloads reach ViewDataBinding.bind with the same id. The overloads without a component take
 * DataBindingUtil.getDefaultComponent(), while a subclass finds the views and passes them to the
 * protected constructor.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public abstract class LayoutShowTicketEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final Button syncTextBtn;

  @NonNull
  public final Button syncWithSourceBtn;

  protected LayoutShowTicketEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertTextView, Button syncTextBtn, Button syncWithSourceBtn) {
    // The field count goes to the base class first; the three views are then stored once.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertTextView = alertTextView;
    this.syncTextBtn = syncTextBtn;
    this.syncWithSourceBtn = syncWithSourceBtn;
  }

  @NonNull
  public static LayoutShowTicketEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShowTicketEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShowTicketEmptyBinding>inflateInternal(inflater, R.layout.layout_show_ticket_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShowTicketEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShowTicketEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller owns placing the returned root.
    return ViewDataBinding.<LayoutShowTicketEmptyBinding>inflateInternal(inflater, R.layout.layout_show_ticket_empty, null, false, component);
  }

  public static LayoutShowTicketEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShowTicketEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout; the layout id picks the binding to
    // create.
    return (LayoutShowTicketEmptyBinding)bind(component, view, R.layout.layout_show_ticket_empty);
  }
}
