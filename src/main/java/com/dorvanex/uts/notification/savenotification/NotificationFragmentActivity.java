/*
 * Screen that lists the stored flash notifications. onCreate reads the notification table once
 * through getStoredNotifications and hands the list to NotificationAdapter. It then shows either
 * the list or the empty-state layout, depending on whether any rows came back. The list is not
 * reloaded while the screen stays open, so messages stored in the meantime appear only when it is
 * opened again.
 */
package com.dorvanex.uts.notification.savenotification;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.FragmentNotificationBinding;
import com.dorvanex.ima.utsonmobile.databinding.ListItemNotificationBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification inbox: the flash messages stored from the server whose display window holds
 * now (at most 15), in the order the database keeps them. Opened from the bell icon, and by
 * the main menu when a message asks to be shown.
 */
public class NotificationFragmentActivity extends PermissionReqActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as the content view and returns the binding that gives
        // access to its views.
        FragmentNotificationBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_notification);
        HelpingClass.setHeader(getString(R.string.header_text), this);
        List<NotificationData> notifications = getStoredNotifications(this);
        binding.notificationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.notificationRecyclerView.setAdapter(new NotificationAdapter(notifications));
        // These two visibilities are set opposite, so exactly one of the empty-state view and the
        // list is shown.
        binding.noDataCl.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        binding.notificationRecyclerView.setVisibility(notifications.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the currently valid flash messages of the notification table.
     */
    public static List<NotificationData> getStoredNotifications(Context context) {
        List<NotificationData> list = new ArrayList<>();
        // Each column is looked up by name. If a column is missing, getColumnIndexOrThrow throws
        // IllegalArgumentException.
        Cursor cursor = UtsApplication.getStationDbInstance(context).getNotification();
        try {
            // moveToNext starts before the first row, so each row is read once, and an empty
            // cursor yields an empty list.
            while (cursor.moveToNext()) {
                NotificationData data = new NotificationData();
                data.setMessage(cursor.getString(cursor.getColumnIndexOrThrow(DBSQLiteAssetHelper.message)));
                data.setMessageLink(cursor.getString(cursor.getColumnIndexOrThrow(DBSQLiteAssetHelper.messageLink)));
                data.setMessageClick(cursor.getString(cursor.getColumnIndexOrThrow(DBSQLiteAssetHelper.getMessageClick)));
                data.setDateTime(cursor.getString(cursor.getColumnIndexOrThrow(DBSQLiteAssetHelper.dateTime)));
                list.add(data);
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor is always released.
            cursor.close();
        }
        return list;
    }

    @Override
    public void onPermissionGranted() {
        //Do nothing.
    }

    /**
     * One row per stored message (list_item_notification).
     */
    public static class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
        /**
         * The adapter keeps the caller's list itself, so any later change to that list needs a
         * notify call before the rows show it.
         */
        private final List<NotificationData> mList;

        public NotificationAdapter(List<NotificationData> list) {
            mList = list;
        }

        static class NotificationViewHolder extends RecyclerView.ViewHolder {
            final ListItemNotificationBinding binding;

            NotificationViewHolder(ListItemNotificationBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passes false so the row is not attached to its parent here, because RecyclerView
            // attaches rows itself.
            return new NotificationViewHolder(ListItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
            holder.binding.setNotificationData(mList.get(position));
            // Applies the new data at once, so the row is measured with its new text and not one
            // frame later.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // The row count is always the size of the held list.
            return mList.size();
        }
    }
}
