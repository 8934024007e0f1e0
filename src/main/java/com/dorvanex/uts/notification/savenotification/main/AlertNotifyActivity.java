/*
 * Builds a two-tab screen on a ViewPager2. PageAdapter makes each page a RecyclerView and fills it
 * on bind: page 0 gets the valid alert pop-ups read from the station database, and page 1 gets the
 * stored notifications through NotificationFragmentActivity's adapter. TabLayoutMediator names the
 * tabs by the same positions. The data is read again each time a page is bound, so a page shows
 * the rows as they stand at that moment.
 */
package com.dorvanex.uts.notification.savenotification.main;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityAlertNotifyBinding;
import com.dorvanex.ima.utsonmobile.databinding.PopupListItemBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.uts.notification.savenotification.NotificationFragmentActivity;
import com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Alerts and notifications in two tabs: the alerts valid now for the user's zone or city, and the
 * stored flash messages. Opened from the options menu.
 */
public class AlertNotifyActivity extends PermissionReqActivity {

    /**
     * Position of the alerts page; every other position is the notifications page, both in the tab
     * titles and in onBindViewHolder.
     */
    private static final int PAGE_ALERTS = 0;
    /**
     * Two pages. A third position would also get the notifications list and the notification
     * title.
     */
    private static final int PAGE_COUNT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAlertNotifyBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_alert_notify);
        HelpingClass.setHeader(getString(R.string.header_text), this);
        binding.pager.setAdapter(new PageAdapter());
        // attach() needs the pager's adapter, so it must come after setAdapter. It then creates
        // one tab per page and keeps tabs and pages in step.
        new TabLayoutMediator(binding.tabLayout, binding.pager, (tab, position) ->
                tab.setText(position == PAGE_ALERTS ? R.string.alert_title : R.string.notification)).attach();
    }

    @Override
    public void onPermissionGranted() {
        //Do nothing.
    }

    /**
     * Each page is a list: the alerts, then the notifications.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            // ViewPager2 requires each page to fill it in both directions and throws otherwise.
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract; it only carries
            // the page's list.
            return new RecyclerView.ViewHolder(recyclerView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecyclerView recyclerView = (RecyclerView) holder.itemView;
            if (position == PAGE_ALERTS) {
                // A new adapter is set on every bind and replaces whatever list the recycled page
                // showed before.
                recyclerView.setAdapter(new AlertAdapter(UtsApplication.getStationDbInstance(AlertNotifyActivity.this).getAllValidAlertPopups()));
            } else {
                recyclerView.setAdapter(new NotificationFragmentActivity.NotificationAdapter(
                        NotificationFragmentActivity.getStoredNotifications(AlertNotifyActivity.this)));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as view type keeps the two pages from sharing recycled holders.
            return position;
        }

        @Override
        public int getItemCount() {
            return PAGE_COUNT;
        }
    }

    private static class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.AlertViewHolder> {
        private final List<AlertMessage> mList;

        AlertAdapter(List<AlertMessage> list) {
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
            return new AlertViewHolder(PopupListItemBinding.inflate(android.view.LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
            holder.binding.setAlertMessage(mList.get(position));
            // Rows on this page never show the title, unlike the first row of
            // PopupDialogFragment's list.
            holder.binding.setTitleNeeded(false);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
