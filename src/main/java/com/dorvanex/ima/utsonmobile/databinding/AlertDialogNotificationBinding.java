/*
 * Wraps the alert_dialog_notification layout in a typed holder for its message text, OK button and
 * title. inflate builds the layout unattached, adds it to the parent only when asked, and passes
 * the root to bind. bind looks up the three children by id in turn and stops at the first one that
 * is missing. The id of that missing view is turned into a resource name and thrown as a
 * NullPointerException.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class AlertDialogNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifyMessage;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  private AlertDialogNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notifyMessage, @NonNull Button okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.notifyMessage = notifyMessage;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the root is added separately, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogNotificationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.notify_message;
      TextView notifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifyMessage == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast.
      return new AlertDialogNotificationBinding((LinearLayout) rootView, notifyMessage, okButton,
          title);
    }
    // id still holds the value of the lookup that failed, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
