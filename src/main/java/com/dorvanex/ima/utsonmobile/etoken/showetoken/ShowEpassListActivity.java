/*
 * Lists the passes stored in the station database and opens the booked-pass screen for a tapped
 * one. onCreate wires up the adapter, loads the stored list once and observes the e-token sync
 * jobs. When a job finishes successfully, older tokens are deleted or updated before the list is
 * reloaded; any other finished state just reloads it. If the stored list is empty at any load, a
 * toast is shown and the screen closes.
 */
package com.dorvanex.ima.utsonmobile.etoken.showetoken;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.WorkInfo;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityShowEpassListBinding;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.PassBookedActivity;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ShowEpassListActivity extends PermissionReqActivity implements ShowEpassAdapter.OnItemClickListener{

    private ActivityShowEpassListBinding mBinding;
    private ShowEpassAdapter mShowEpassAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_epass_list);

        HelpingClass.setHeader(getString(R.string.header_text), this);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(manager);
        mShowEpassAdapter = new ShowEpassAdapter(this);
        mBinding.recyclerView.setAdapter(mShowEpassAdapter);

        ShowEPassViewModelFactory factory = new ShowEPassViewModelFactory(this);
        // ShowEPassViewModel has no no-argument constructor, so the default factory cannot build
        // it and a custom factory is passed.
        ShowEPassViewModel outputModel = new ViewModelProvider(this, factory).get(ShowEPassViewModel.class);

        outputModel.outputWorkInfos.observe(this, new Observer<List<WorkInfo>>() {
            @Override
            public void onChanged(List<WorkInfo> workInfos) {
                // If there are no matching work info, do nothing
                if (workInfos == null || workInfos.isEmpty()) {
                    return;
                }

                // We only care about the one output status.
                WorkInfo workInfo = workInfos.get(0);

                // Running, enqueued and blocked states are ignored; only succeeded, failed or
                // cancelled jobs lead to a reload.
                boolean finished = workInfo.getState().isFinished();

                if (finished) {
                    if(workInfo.getState() == WorkInfo.State.SUCCEEDED){
                        // Only a successful sync prunes older tokens, and it does so before the
                        // reload so the list reflects the pruning.
                        UtsApplication.getStationDbInstance(ShowEpassListActivity.this)
                                .deleteOrUpdateOlderETokens();
                        setupETokensList();
                    }else {
                        setupETokensList();
                    }
                }
            }
        });
        // Loads at once without waiting for the sync. If the observer later sees a finished job,
        // including one that finished earlier, the list loads again.
        setupETokensList();
    }

    private void setupETokensList() {
        List<String> outputList = UtsApplication.getStationDbInstance(this).getPassDetails();
        if(outputList.size() > 0) {
            List<PassBookingOutput> passBookingOutputList = new ArrayList<>();
            for (String str: outputList
                 ) {
                // A new Gson instance is made per row; each stored string must be
                // PassBookingOutput JSON or fromJson throws.
                passBookingOutputList.add(new Gson().fromJson(str,PassBookingOutput.class));
            }
            mShowEpassAdapter.setTimeSlotsList(passBookingOutputList);
        }else{
            HelpingClass.makeToast(this, getString(R.string.no_trans_found), Toast.LENGTH_SHORT).show();
            // Closing here also applies to reloads triggered by the observer, so a sync that
            // leaves no passes shuts the screen.
            finish();
        }
    }

    @Override
    public void onItemClick(PassBookingOutput passBookingOutput) {
        startActivity(PassBookedActivity.getInstance(this, passBookingOutput));
    }

    @Override
    public void onPermissionGranted() {
    }
}
