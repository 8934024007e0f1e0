/*
 * Binds rating_dialog_layout, a CardView holding three buttons, a rating bar, a guideline and
 * three text views. inflate builds the tree and passes the root to bind. bind looks up each of the
 * eight children by ID in a fixed order and either returns a binding holding all of them or throws
 * on the first one absent. Callers get the card through getRoot and reach the children as final
 * fields, with no further tree searches.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class RatingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnNever;

  @NonNull
  public final Button btnRate5Star;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Only bind calls this, after confirming every view exists.
   */
  private RatingDialogLayoutBinding(@NonNull CardView rootView, @NonNull Button btnLater,
      @NonNull Button btnNever, @NonNull Button btnRate5Star, @NonNull Guideline guideline,
      @NonNull RatingBar ratingBar, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnNever = btnNever;
    this.btnRate5Star = btnRate5Star;
    this.guideline = guideline;
    this.ratingBar = ratingBar;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller is responsible for adding the card to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the card itself rather than the
    // parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.rating_dialog_layout, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path reports whichever ID was being searched when a
    // lookup failed.
    int id;
    missingId: {
      id = R.id.btn_later;
      // Searches the views below rootView, not rootView itself.
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_never;
      Button btnNever = ViewBindings.findChildViewById(rootView, id);
      if (btnNever == null) {
        break missingId;
      }

      id = R.id.btn_rate_5_star;
      Button btnRate5Star = ViewBindings.findChildViewById(rootView, id);
      if (btnRate5Star == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Even the Guideline must be present; a layout without it fails here just like one missing a
      // button.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; any other root type throws ClassCastException
      // here.
      return new RatingDialogLayoutBinding((CardView) rootView, btnLater, btnNever, btnRate5Star,
          guideline, ratingBar, textView, textView2, textView3);
    }
    // Resolves the numeric ID into its resource name so the exception names the missing view; a
    // layout lacking the never button reports btn_never.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
