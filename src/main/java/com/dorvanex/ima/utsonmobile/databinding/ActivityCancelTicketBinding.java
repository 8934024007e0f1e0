/*
 * View binding for activity_cancel_ticket. inflate loads the layout and optionally attaches it,
 * then bind looks up each required child by id and wraps the included progress layout in its own
 * binding. The lookups run in a fixed order inside a labeled block. The first missing view breaks
 * out of the block, and the id recorded at that moment becomes a NullPointerException that names
 * the resource. The result holds the FrameLayout root plus direct references to the card, floating
 * button and list.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCancelTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView changeTravel;

  @NonNull
  public final FloatingActionButton fabSearchStation;

  @NonNull
  public final ListView lvCancelTicket;

  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCancelTicketBinding(@NonNull FrameLayout rootView,
      @NonNull CardView changeTravel, @NonNull FloatingActionButton fabSearchStation,
      @NonNull ListView lvCancelTicket, @NonNull ProgressLayoutBinding progressBarLayout) {
    this.rootView = rootView;
    this.changeTravel = changeTravel;
    this.fabSearchStation = fabSearchStation;
    this.lvCancelTicket = lvCancelTicket;
    this.progressBarLayout = progressBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so parent is used only for
    // layout params at inflation. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancel_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelTicketBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.changeTravel;
      CardView changeTravel = ViewBindings.findChildViewById(rootView, id);
      if (changeTravel == null) {
        break missingId;
      }

      id = R.id.fab_search_station;
      FloatingActionButton fabSearchStation = ViewBindings.findChildViewById(rootView, id);
      if (fabSearchStation == null) {
        break missingId;
      }

      id = R.id.lv_cancel_ticket;
      ListView lvCancelTicket = ViewBindings.findChildViewById(rootView, id);
      if (lvCancelTicket == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      // Finds the include's root view by id first. ProgressLayoutBinding.bind then resolves the
      // views inside it.
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

      // The cast assumes the layout's root is a FrameLayout.
      return new ActivityCancelTicketBinding((FrameLayout) rootView, changeTravel,
          fabSearchStation, lvCancelTicket, binding_progressBarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
