/*
 * Wraps adapter_layout in a typed holder: an inflate overload inflates the layout, attaches it to
 * the parent if asked, and passes the root to bind. bind finds the count, thumbnail and title
 * children by id and stores them next to the root. The root RelativeLayout also serves as the
 * adapterLayout field. Any missing child stops binding with a NullPointerException that names the
 * missing id.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

import me.grantland.widget.AutofitTextView;

public final class AdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adapterLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final AutofitTextView title;

  private AdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adapterLayout, @NonNull TextView count,
      @NonNull ImageView thumbnail, @NonNull AutofitTextView title) {
    this.rootView = rootView;
    this.adapterLayout = adapterLayout;
    this.count = count;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params still apply, then attaches by hand.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is adapterLayout; a root that is not a RelativeLayout fails this cast with
      // ClassCastException.
      RelativeLayout adapterLayout = (RelativeLayout) rootView;

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      AutofitTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups found their views.
      return new AdapterLayoutBinding((RelativeLayout) rootView, adapterLayout, count, thumbnail,
          title);
    }
    // Turns the numeric id saved before the failed lookup into its resource name, for example
    // package:id/thumbnail, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
