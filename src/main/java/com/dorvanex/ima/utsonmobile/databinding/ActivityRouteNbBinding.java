/*
 * Holds typed references to the views of the activity_route__nb layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, and a caller with an already inflated view
 * can call bind directly. bind looks up all seven required children by id and builds the holder
 * only when every one is found; otherwise it throws, naming the first id that was absent. Fields
 * are final and set once, so the holder reflects the tree as it was when bound.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityRouteNbBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView DstnStn;

    @NonNull
    public final ListView RoutesListNb;

    @NonNull
    public final TextView SrcStn;

    @NonNull
    public final LinearLayout sd;

    @NonNull
    public final TextView tiClass;

    @NonNull
    public final ViewStub vsFooter;

    @NonNull
    public final ViewStub vsHeader;

    private ActivityRouteNbBinding(@NonNull RelativeLayout rootView, @NonNull TextView DstnStn,
            @NonNull ListView RoutesListNb, @NonNull TextView SrcStn, @NonNull LinearLayout sd,
            @NonNull TextView tiClass, @NonNull ViewStub vsFooter, @NonNull ViewStub vsHeader) {
        this.rootView = rootView;
        this.DstnStn = DstnStn;
        this.RoutesListNb = RoutesListNb;
        this.SrcStn = SrcStn;
        this.sd = sd;
        this.tiClass = tiClass;
        this.vsFooter = vsFooter;
        this.vsHeader = vsHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRouteNbBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller has to place getRoot() in a view hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRouteNbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here, so the parent only supplies layout params and the addView
        // below does the single attach; parent must be non-null whenever attachToParent is true,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_route__nb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRouteNbBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends each failed lookup straight to the error path; id is assigned
        // before every lookup, so after a break it holds the id that was not found. Lookups run in
        // the order shown, so if both Dstn_Stn and Src_Stn are absent the error names Dstn_Stn.
        missingId: {
            id = R.id.Dstn_Stn;
            TextView DstnStn = ViewBindings.findChildViewById(rootView, id);
            if (DstnStn == null) {
                break missingId;
            }

            id = R.id.Routes_List_Nb;
            ListView RoutesListNb = ViewBindings.findChildViewById(rootView, id);
            if (RoutesListNb == null) {
                break missingId;
            }

            id = R.id.Src_Stn;
            TextView SrcStn = ViewBindings.findChildViewById(rootView, id);
            if (SrcStn == null) {
                break missingId;
            }

            id = R.id.sd;
            LinearLayout sd = ViewBindings.findChildViewById(rootView, id);
            if (sd == null) {
                break missingId;
            }

            id = R.id.ti_class;
            TextView tiClass = ViewBindings.findChildViewById(rootView, id);
            if (tiClass == null) {
                break missingId;
            }

            id = R.id.vsFooter;
            ViewStub vsFooter = ViewBindings.findChildViewById(rootView, id);
            if (vsFooter == null) {
                break missingId;
            }

            id = R.id.vsHeader;
            ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
            if (vsHeader == null) {
                break missingId;
            }

            // The cast requires the layout root itself to be a RelativeLayout; any other root type
            // fails with ClassCastException instead of the missing-id error.
            return new ActivityRouteNbBinding((RelativeLayout) rootView, DstnStn, RoutesListNb,
                    SrcStn, sd, tiClass, vsFooter, vsHeader);
        }
        // Turns the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
