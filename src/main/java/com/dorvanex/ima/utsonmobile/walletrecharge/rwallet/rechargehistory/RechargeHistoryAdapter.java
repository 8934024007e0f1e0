/*
 * Shows recharge history rows in a RecyclerView and reports taps back to the hosting activity.
 * setArrayList stores a private copy and redraws everything. Each holder binds one RechargeHistory
 * into its inflated row. On a tap, the holder looks the item up in the current copy by adapter
 * position, so clicks resolve against the list last passed in.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.rechargehistory;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.databinding.ListItemRechargeHistoryBinding;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the wallet recharges. A tap on a row is reported to the activity, which must implement
 * OnItemClickListener.
 */
public class RechargeHistoryAdapter extends RecyclerView.Adapter<RechargeHistoryAdapter.RechargeHistoryViewHolder> {

    private final OnItemClickListener mOnItemClickListener;
    private ArrayList<RechargeHistory> mList;

    public interface OnItemClickListener {
        void onItemClick(RechargeHistory rechargeHistory);
    }

    public RechargeHistoryAdapter(Activity activity) {
        // The cast runs at construction, so an activity without the listener fails here with
        // ClassCastException rather than at the first tap.
        this.mOnItemClickListener = (OnItemClickListener) activity;
    }

    /**
     * Copies the list, so later changes to the caller's list show only after another call.
     */
    public void setArrayList(ArrayList<RechargeHistory> arrayList) {
        // The copy constructor throws NullPointerException on a null list; pass an empty list to
        // clear the rows.
        this.mList = new ArrayList<>(arrayList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RechargeHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeHistoryViewHolder(ListItemRechargeHistoryBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeHistoryViewHolder holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // mList stays null until setArrayList, so returning 0 keeps onBindViewHolder and onClick
        // from touching it.
        return mList != null ? mList.size() : 0;
    }

    public class RechargeHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ListItemRechargeHistoryBinding mBinding;

        private RechargeHistoryViewHolder(ListItemRechargeHistoryBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // Hidden once when the holder is made; bind never shows it, so reused holders keep it
            // hidden.
            mBinding.multipleAdSizesView.setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        private void bind(RechargeHistory rechargeHistory) {
            mBinding.tvTxnReference.setText(rechargeHistory.getTxnReferenceID());
            mBinding.tvTxnTime.setText(rechargeHistory.getTxnTime());
            mBinding.tvCreditTime.setText(rechargeHistory.getCreditTime());
            // An amount of "250.00" shows as the rupee sign, 250.00 and "/-"; a null amount prints
            // as "null" between them.
            mBinding.tvAmount.setText(String.format(Locale.US, "\u20B9%s/-", rechargeHistory.getAmount()));
            mBinding.tvPreviousBalance.setText(String.format(Locale.US, "\u20B9%s/-", rechargeHistory.getPreviousBalance()));
            mBinding.tvBankCode.setText(rechargeHistory.getBankCode());
            mBinding.tvBankRefId.setText(rechargeHistory.getBankReferenceID());
            mBinding.tvStatus.setText(rechargeHistory.getStatus());
            // The remark row shows only when the reply carries a remark.
            int remarkVisibility = TextUtils.isEmpty(rechargeHistory.getRemark()) ? View.GONE : View.VISIBLE;
            mBinding.tvRemarkLabel.setVisibility(remarkVisibility);
            mBinding.tvRemark.setVisibility(remarkVisibility);
            // The text is set even when hidden, so a reused row never keeps the previous item's
            // remark.
            mBinding.tvRemark.setText(rechargeHistory.getRemark());
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION (-1) comes back when the row was removed, or the data changed before
            // layout ran; using it would call get(-1).
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mOnItemClickListener.onItemClick(mList.get(position));
        }
    }
}
