/*
 * Binds footer_show_ticket: a RelativeLayout root with one child, txtFooter, found by id. The
 * footer layout uses the same child id but has a LinearLayout root. Binding a footer view here
 * therefore finds txtFooter and then fails the RelativeLayout cast.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class FooterShowTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtFooter;

  private FooterShowTicketBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtFooter) {
    this.rootView = rootView;
    this.txtFooter = txtFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterShowTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterShowTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_show_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterShowTicketBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup still uses the labeled block; on a miss, id names txtFooter in the
    // message.
    missingId: {
      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      // The root cast runs only after txtFooter is found, so a wrong root type shows as
      // ClassCastException, not as a missing id.
      return new FooterShowTicketBinding((RelativeLayout) rootView, txtFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
