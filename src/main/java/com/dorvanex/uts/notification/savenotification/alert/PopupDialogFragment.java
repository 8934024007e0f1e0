/*
 * Shows a list of alerts in a dialog as wide as the screen. newInstance copies the caller's list
 * into the fragment, and onCreate dismisses a fragment that came back without that list.
 * onCreateView hands the list to a RecyclerView whose rows are data-bound, and only the row at
 * position 0 shows its title.
 */
package com.dorvanex.uts.notification.savenotification.alert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.databinding.FragmentPopupDialogBinding;
import com.dorvanex.ima.utsonmobile.databinding.PopupListItemBinding;
import com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage;

import java.util.ArrayList;

/**
 * Dialog on the main menu listing the pop-up alerts that have not been shown yet (the title only
 * above the first one). It closes on back or a touch outside.
 */
public class PopupDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance and not kept in the arguments, so it is null when the system
     * re-creates the fragment through its empty constructor.
     */
    private ArrayList<AlertMessage> mAlertList;

    public static PopupDialogFragment newInstance(ArrayList<AlertMessage> alertList) {
        PopupDialogFragment fragment = new PopupDialogFragment();
        // A copy, so later changes to the caller's list do not reach the adapter.
        fragment.mAlertList = new ArrayList<>(alertList);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The alerts are not kept across a re-creation; they are marked displayed already.
        if (mAlertList == null) {
            // dismiss() would throw once the state has been saved; this variant does not.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPopupDialogBinding binding = FragmentPopupDialogBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // If the view is built while that dismissal is pending, a missing list shows as an empty
        // one instead of failing in getItemCount.
        binding.recyclerView.setAdapter(new AlertAdapter(mAlertList == null ? new ArrayList<>() : mAlertList));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the window to the screen's width, and its height follows the list; the
            // checks skip a fragment that has no dialog or window.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.AlertViewHolder> {
        private final ArrayList<AlertMessage> mList;

        AlertAdapter(ArrayList<AlertMessage> list) {
            mList = list;
        }

        static class AlertViewHolder extends RecyclerView.ViewHolder {
            final PopupListItemBinding binding;

            AlertViewHolder(PopupListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AlertViewHolder(PopupListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
            holder.binding.setAlertMessage(mList.get(position));
            // True for the first row only, so a single heading stands above all the alerts.
            holder.binding.setTitleNeeded(position == 0);
            // Binds now rather than on the next frame, so the row has its text before RecyclerView
            // measures it.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
