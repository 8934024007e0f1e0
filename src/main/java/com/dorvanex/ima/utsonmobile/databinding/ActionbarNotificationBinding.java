/*
 * Holds typed references to the views of the actionbar_notification layout: a TableLayout root, a
 * title TextView and a back ImageButton. Both inflate overloads end in bind, and a caller can also
 * call bind directly on a root view it already has. bind looks up each child by id and builds an
 * immutable holder. A missing child stops binding with a NullPointerException naming the absent
 * id, so the layout's ids and its TableLayout root must match this class.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActionbarNotificationBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView actionbarTextView;

  @NonNull
  public final ImageButton backButton;

  private ActionbarNotificationBinding(@NonNull TableLayout rootView,
      @NonNull TextView actionbarTextView, @NonNull ImageButton backButton) {
    this.rootView = rootView;
    this.actionbarTextView = actionbarTextView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind always gets the layout's own root, not the
    // parent. Attaching is done by hand afterwards, so attachToParent=true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.actionbar_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out to one shared error path. id still holds the id being looked
    // up, so the message names the first missing view, for example back_button when only the
    // button is absent.
    missingId: {
      id = R.id.actionbarTextView;
      TextView actionbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTextView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast assumes the root is the layout's TableLayout; any other root type throws
      // ClassCastException here.
      return new ActionbarNotificationBinding((TableLayout) rootView, actionbarTextView,
          backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
