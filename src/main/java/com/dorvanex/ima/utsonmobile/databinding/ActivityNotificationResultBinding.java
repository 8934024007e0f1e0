/*
 * Holds the RelativeLayout root of the activity_notification_result layout, two buttons and two
 * text views. The inflate methods inflate the layout unattached, optionally add it to a parent and
 * then call bind. bind looks up each child by id and either builds the holder or throws, naming
 * the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityNotificationResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSwitchtoapp;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView tiClass;

  private ActivityNotificationResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnSwitchtoapp,
      @NonNull TextView notificationMessage, @NonNull TextView tiClass) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnSwitchtoapp = btnSwitchtoapp;
    this.notificationMessage = notificationMessage;
    this.tiClass = tiClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root captured by bind, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityNotificationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, because attaching inside inflate would return the parent
    // instead of the layout root; the root is then added by hand, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationResultBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup leaves this block with the failing id still set and skips the constructor.
    // For example, if btn_exit exists but btn_switchtoapp does not, the error names
    // btn_switchtoapp and later ids are never checked.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_switchtoapp;
      Button btnSwitchtoapp = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchtoapp == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.ti_class;
      TextView tiClass = ViewBindings.findChildViewById(rootView, id);
      if (tiClass == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails this cast.
      return new ActivityNotificationResultBinding((RelativeLayout) rootView, btnExit,
          btnSwitchtoapp, notificationMessage, tiClass);
    }
    // getResourceName yields the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
