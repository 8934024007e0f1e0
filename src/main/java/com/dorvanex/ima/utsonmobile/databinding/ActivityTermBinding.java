/*
 * Binds the activity_term layout: a root RelativeLayout with a progress bar, a text view and a
 * WebView. Both inflate overloads end in bind, which looks up the three children by id and throws
 * naming the first one that is missing.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityTermBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarInsideText;

  @NonNull
  public final WebView webview1;

  private ActivityTermBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarInsideText, @NonNull WebView webview1) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarInsideText = progressBarInsideText;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_term, parent, false);
    // Needs a non-null parent when attachToParent is true, because the detached view is added with
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up progressBar, progressBarInsideText and webview1 in that order. The root must be a
   * RelativeLayout, because it is cast without a check. If, say, only webview1 is missing, the
   * first two lookups pass and the exception names webview1.
   */
  @NonNull
  public static ActivityTermBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarInsideText;
      TextView progressBarInsideText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarInsideText == null) {
        break missingId;
      }

      id = R.id.webview1;
      WebView webview1 = ViewBindings.findChildViewById(rootView, id);
      if (webview1 == null) {
        break missingId;
      }

      return new ActivityTermBinding((RelativeLayout) rootView, progressBar, progressBarInsideText,
          webview1);
    }
    // Only a break reaches this point, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
