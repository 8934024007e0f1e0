/*
 * Connects the feedback screen's layout to a FeedbackViewModel using the data binding library.
 * Three LiveData values from the view model (loading state, previous rating text, current
 * UserRating) are observed in local slots 0, 1 and 2. Each change sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then reads those bits, recomputes only the affected view
 * state and applies it. Taps on the three rating images and the submit button come back through
 * _internalCallbackOnClick. Typing in the feedback field is written back into the held UserRating
 * by an inverse binding listener.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.feedback.FeedbackViewModel;
import com.dorvanex.ima.utsonmobile.feedback.models.UserRating;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.BindingAdaptersKt;

/**
 * Receives clicks from the four OnClickListener instances built in the constructor; each instance
 * carries its own source id.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding implements com.dorvanex.ima.utsonmobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to fixed slots 11 to 19 of the
        // bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.nestedSV, 13);
        sViewsWithIds.put(R.id.labelTv, 14);
        sViewsWithIds.put(R.id.subLabelTv3, 15);
        sViewsWithIds.put(R.id.poorTv, 16);
        sViewsWithIds.put(R.id.avgTv, 17);
        sViewsWithIds.put(R.id.goodTv, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }
    /**
     * Bound by slot 10; its visibility follows the loading state in executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    /**
     * Source ids 1 to 4 match the poor, average and good images and the submit button, as wired in
     * executeBindings.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    public FragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 20 slots, indices 0 to 19, which covers every index cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves the observer slots 0, 1 and 2 that
        // updateLiveDataRegistration uses.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        // Clears the view tags that mapBindings used to locate these views.
        this.avgImv.setTag(null);
        this.errorText.setTag(null);
        this.feedbackEt.setTag(null);
        this.goodImv.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.poorImv.setTag(null);
        this.previousRatingTv.setTag(null);
        this.rootCl.setTag(null);
        this.subLabelTv2.setTag(null);
        this.submitBtn.setTag(null);
        this.textInputLayout.setTag(null);
        // Links the root view to this binding so that it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.dorvanex.ima.utsonmobile.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.dorvanex.ima.utsonmobile.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.dorvanex.ima.utsonmobile.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.dorvanex.ima.utsonmobile.generated.callback.OnClickListener(this, 3);
        // Runs after all fields and listeners exist, because the first bind installs the click
        // listeners and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10. That bit is in every mask that executeBindings checks, so
                // the next pass rebinds everything, including the listeners that only 0x10
                // installs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included child bindings, so pending work means any dirty bit is still
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted; any other id returns false and the variable is ignored.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.feedback.FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass fetch and re-register all three LiveData values from the
            // new view model. The listeners are not reinstalled; they read mViewModel at click
            // time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration: 0 is loading, 1 is
        // previous rating, 2 is user rating.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPreviousRating((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserRating((androidx.lifecycle.MutableLiveData<com.dorvanex.ima.utsonmobile.feedback.models.UserRating>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only field id 0 marks the view dirty. Returning false for other ids means no rebind is
        // requested.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPreviousRating(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPreviousRating, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserRating(androidx.lifecycle.MutableLiveData<com.dorvanex.ima.utsonmobile.feedback.models.UserRating> ViewModelUserRating, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // during this pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = mViewModel;
        int progressVisibility = 0;
        boolean inputEnabled = false;
        String previousRating = null;
        int previousRatingVisibility = 0;
        String feedback = null;
        boolean ratingPoor = false;
        String charactersRemaining = null;
        Drawable goodDrawable = null;
        Drawable poorDrawable = null;
        String remarkHint = null;
        Drawable averageDrawable = null;

        // 0x1f is any of bits 0x1 to 0x10. The masks 0x19, 0x1a and 0x1c each combine one LiveData
        // bit with the view-model bit 0x8 and the full-refresh bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Re-registers the observer on every such pass. A swapped view model moves
                // observation to its LiveData, and null drops the observer for slot 0.
                updateLiveDataRegistration(0, viewModelIsLoading);
                // safeUnbox turns a null value or missing LiveData into false, so the screen is
                // treated as not loading.
                boolean isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(isLoading) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // While loading, the progress overlay shows and the inputs below are disabled.
                // When not loading, it is hidden and the inputs are enabled.
                progressVisibility = isLoading ? View.VISIBLE : View.GONE;
                inputEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!isLoading));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                MutableLiveData<String> viewModelPreviousRating = null;
                if (viewModel != null) {
                    viewModelPreviousRating = viewModel.getPreviousRating();
                }
                updateLiveDataRegistration(1, viewModelPreviousRating);
                if (viewModelPreviousRating != null) {
                    previousRating = viewModelPreviousRating.getValue();
                }
                String previousRatingTrim = null;
                if (previousRating != null) {
                    previousRatingTrim = previousRating.trim();
                }
                // Text that is only whitespace, such as "  ", trims to length 0, so the
                // previous-rating view is hidden.
                boolean hasPreviousRating = (previousRatingTrim != null ? previousRatingTrim.length() : 0) > 0;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(hasPreviousRating) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                previousRatingVisibility = hasPreviousRating ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                MutableLiveData<UserRating> viewModelUserRating = null;
                if (viewModel != null) {
                    viewModelUserRating = viewModel.getUserRating();
                }
                updateLiveDataRegistration(2, viewModelUserRating);
                UserRating userRating = null;
                if (viewModelUserRating != null) {
                    userRating = viewModelUserRating.getValue();
                }
                int rating = 0;
                // With no UserRating, rating stays 0 and feedback stays null, so no image is
                // selected and the counter shows length 0.
                if (userRating != null) {
                    feedback = userRating.getFeedback();
                    rating = userRating.getRating();
                }
                int feedbackLength = feedback != null ? feedback.length() : 0;
                // rating 1 = poor, 2 = average, 3 = good
                boolean ratingGood = rating == 3;
                ratingPoor = rating == 1;
                boolean ratingAverage = rating == 2;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(ratingGood) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(ratingPoor) {
                            // Bit 0x40 is the one that later allows the empty-feedback check to
                            // run.
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(ratingAverage) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // The format gets the current length and the fixed limit of 1024. For example,
                // feedback "abc" passes 3 and 1024.
                charactersRemaining = subLabelTv2.getResources().getString(R.string._characters_remaining, feedbackLength, 1024);
                goodDrawable = AppCompatResources.getDrawable(this.goodImv.getContext(), ratingGood ? R.drawable.ic_good_rating_selected : R.drawable.ic_good_rating);
                poorDrawable = AppCompatResources.getDrawable(this.poorImv.getContext(), ratingPoor ? R.drawable.ic_poor_rating_selected : R.drawable.ic_poor_rating);
                // a remark is mandatory only for a poor rating
                remarkHint = this.textInputLayout.getResources().getString(ratingPoor ? R.string.remark_mandatory : R.string.remark_optional);
                averageDrawable = AppCompatResources.getDrawable(this.avgImv.getContext(), ratingAverage ? R.drawable.ic_average_rating_selected : R.drawable.ic_average_rating);
            }
        }

        boolean feedbackMissing = false;
        // The check runs only when the rating is poor in this pass. A remark such as "   " trims
        // to empty and counts as missing, while null feedback leaves the flag false.
        if ((dirtyFlags & 0x40L) != 0) {
            String feedbackTrim = null;
            if (feedback != null) {
                feedbackTrim = feedback.trim();
            }
            if (feedbackTrim != null) {
                feedbackMissing = feedbackTrim.isEmpty();
            }
        }
        int errorVisibility;
        if ((dirtyFlags & 0x1cL) != 0) {
            // the error only applies to a poor rating without a remark
            if (!ratingPoor) {
                feedbackMissing = false;
            }
            if((dirtyFlags & 0x1cL) != 0) {
                // Example: rating 1 with feedback " " sets feedbackMissing, which makes errorText
                // visible and passes true to setErrorMessage. With rating 2 and the same text, the
                // error stays hidden.
                if(feedbackMissing) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            errorVisibility = feedbackMissing ? View.VISIBLE : View.GONE;
        }
        else {
            // Only assigned so the variable is definitely set; errorText is updated only under the
            // 0x1c mask.
            errorVisibility = 0;
            feedbackMissing = false;
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.previousRatingTv, previousRating);
            this.previousRatingTv.setVisibility(previousRatingVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.avgImv.setEnabled(inputEnabled);
            this.goodImv.setEnabled(inputEnabled);
            this.mboundView10.setVisibility(progressVisibility);
            this.poorImv.setEnabled(inputEnabled);
            this.submitBtn.setEnabled(inputEnabled);
            this.textInputLayout.setEnabled(inputEnabled);
        }
        // Only a full refresh installs these. After the constructor's first bind they stay in
        // place, since setViewModel does not set 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            this.avgImv.setOnClickListener(mCallback2);
            // Only the after-change hook is set, so every edit runs
            // feedbackEtandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.feedbackEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, feedbackEtandroidTextAttrChanged);
            this.goodImv.setOnClickListener(mCallback3);
            this.poorImv.setOnClickListener(mCallback1);
            this.submitBtn.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.avgImv, averageDrawable);
            this.errorText.setVisibility(errorVisibility);
            BindingAdaptersKt.setErrorMessage(this.feedbackEt, feedbackMissing);
            // TextViewBindingAdapter.setText skips the update when the text already matches. This
            // keeps typing, which flows back through the inverse listener, from resetting the
            // field.
            TextViewBindingAdapter.setText(this.feedbackEt, feedback);
            ImageViewBindingAdapter.setImageDrawable(this.goodImv, goodDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.poorImv, poorDrawable);
            TextViewBindingAdapter.setText(this.subLabelTv2, charactersRemaining);
            this.textInputLayout.setHint(remarkHint);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the view model at click time. If it is null, every click is ignored.
        com.dorvanex.ima.utsonmobile.feedback.FeedbackViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<com.dorvanex.ima.utsonmobile.feedback.models.UserRating> viewModelUserRating = null;
        boolean viewModelUserRatingJavaLangObjectNull = false;


        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source id 1 is the poor image and sends rating 1. Cases 3 and 2 send the
                    // good and average ratings in the same way.
                    viewModel.onRatingClick(1);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelUserRating = viewModel.getUserRating();
                    viewModelUserRatingJavaLangObjectNull = (viewModelUserRating) != (null);
                    if (viewModelUserRatingJavaLangObjectNull) {
                        // Submits whatever UserRating the LiveData holds at that moment, which may
                        // be null.
                        viewModel.onSubmitClick(viewModelUserRating.getValue());
                    }
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRatingClick(3);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRatingClick(2);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener feedbackEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userRating.feedback
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(feedbackEt);
            com.dorvanex.ima.utsonmobile.feedback.FeedbackViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<com.dorvanex.ima.utsonmobile.feedback.models.UserRating> viewModelUserRating = null;
            boolean viewModelUserRatingJavaLangObjectNull = false;
            com.dorvanex.ima.utsonmobile.feedback.models.UserRating viewModelUserRatingValue = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelUserRating = viewModel.getUserRating();
                viewModelUserRatingJavaLangObjectNull = (viewModelUserRating) != (null);
                if (viewModelUserRatingJavaLangObjectNull) {
                    viewModelUserRatingValue = viewModelUserRating.getValue();
                    if (viewModelUserRatingValue != null) {
                        viewModelUserRatingValue.setFeedback(callbackArg0);
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
