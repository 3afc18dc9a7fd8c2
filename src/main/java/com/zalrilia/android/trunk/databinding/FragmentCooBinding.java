/*
 * Connects the views of the fragment_coo layout to a CooViewModel, so that sixteen observable
 * values of the view model drive texts, visibilities, one image and one shared click handler.
 * Three things set bits in mDirtyFlags and ask for a rebind: a change reported by an observable, a
 * new view model, or invalidateAll. executeBindings later takes and clears those bits and touches
 * only the views whose bits are set. Each observable is re-registered under a fixed local id
 * during that pass, and onFieldChange maps the id back to its bit. Instances come from the static
 * inflate and bind methods, which check the layout's root tag.
 */
package com.zalrilia.android.trunk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.ImageBindingAdapter;
import com.zalrilia.android.trunk.order.view.CooViewModel;

/**
 * Holds the layout's views, the current view model and the pending-change bits; every write to
 * mDirtyFlags after the field initializer happens while holding this instance's lock.
 */
public class FragmentCooBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array,
     * after the bound views in slots 0 to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // lin_add, iv_address_left and linearLayout only carry ids, so the constructor casts them
        // from slots 16 to 18 and leaves their tags alone.
        sViewsWithIds.put(R.id.lin_add, 16);
        sViewsWithIds.put(R.id.iv_address_left, 17);
        sViewsWithIds.put(R.id.linearLayout, 18);
    }

    /**
     * Shows the selectTime text, takes its visibility from selectTimeVisibility, and forwards
     * clicks to the view model's onAddressSelect.
     */
    @NonNull
    public final Button btnSelectTime;
    @NonNull
    public final ImageView ivAddressLeft;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final LinearLayout linAdd;
    @NonNull
    public final LinearLayout linAddAddress;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Slot 0 is the layout root; the private mboundView fields hold bound views that have no id
     * and are reached only through this class.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final RelativeLayout mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final RelativeLayout rlAddress;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDistributionMode;
    @NonNull
    public final TextView tvDistributionTime;
    @NonNull
    public final TextView tvPayStu;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvReceiver;
    /**
     * Null is allowed; with no model, each pass sets every bound text to null and every bound
     * visibility to 0.
     */
    @Nullable
    private CooViewModel mViewModel;
    /**
     * Kept across passes, so swapping the view model only changes the target held inside this one
     * listener instead of allocating a new one.
     */
    private OnClickListenerImpl mViewModelOnAddressSelectAndroidViewViewOnClickListener;
    // bits 0-15: observable fields of the view model, bit 16: view model, bit 17: full rebind
    private long mDirtyFlags = -1L;

    /**
     * bind calls this after checking the root tag; the view lookups depend on the layout's slot
     * numbering below.
     */
    public FragmentCooBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the number of observable slots, matching local ids 0 to 15 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 16);
        // 19 slots in all: indices 0 to 15 are found through the layout's binding markers and 16
        // to 18 through sViewsWithIds; each cast below relies on that numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnSelectTime = (Button) bindings[10];
        // Each bound view's tag is reset to null once the view has been found, so its tag no
        // longer carries a binding marker.
        this.btnSelectTime.setTag(null);
        this.ivAddressLeft = (ImageView) bindings[17];
        this.ivPic = (ImageView) bindings[6];
        this.ivPic.setTag(null);
        // Id-only views are exposed for code outside this class but never receive values from the
        // view model.
        this.linAdd = (LinearLayout) bindings[16];
        this.linAddAddress = (LinearLayout) bindings[1];
        this.linAddAddress.setTag(null);
        this.linearLayout = (LinearLayout) bindings[18];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlAddress = (RelativeLayout) bindings[2];
        this.rlAddress.setTag(null);
        this.tvAddress = (TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvDistributionMode = (TextView) bindings[8];
        this.tvDistributionMode.setTag(null);
        this.tvDistributionTime = (TextView) bindings[9];
        this.tvDistributionTime.setTag(null);
        this.tvPayStu = (TextView) bindings[12];
        this.tvPayStu.setTag(null);
        this.tvPhone = (TextView) bindings[4];
        this.tvPhone.setTag(null);
        this.tvReceiver = (TextView) bindings[3];
        this.tvReceiver.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later; it
        // runs after the root's layout tag was cleared at slot 0.
        setRootTag(root);
        // Schedules the first full pass, so the views get their values without waiting for a view
        // model change.
        invalidateAll();
    }

    /**
     * Replaces the bits rather than adding to them, because bit 17 alone already selects every
     * section of executeBindings: each section mask includes 0x20000, for example 0x20000 &
     * 0x30001 is nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        // Called outside the lock, so the scheduling work does not hold this instance's monitor.
        requestRebind();
    }

    /**
     * Reports true from the moment any bit is set until executeBindings takes the bits; a new
     * binding reports pending until its first pass because the constructor leaves 0x20000 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 5 is handled, and its value must be a CooViewModel or null, or the cast
     * throws ClassCastException; any other id returns false so the caller learns this layout has
     * no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((CooViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 16, which selects every observable section in executeBindings, so all sixteen
     * values are read again from the new model and registered under their slots; slots whose field
     * is null in the new model are unregistered.
     */
    public void setViewModel(@Nullable CooViewModel ViewModel) {
        // Assigned before the lock, so a pass already running may still use the previous model,
        // but the bit set next schedules another pass with this one.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that variable 5 changed, the same id setVariable
        // accepts.
        notifyPropertyChanged(5);
        // Only schedules executeBindings; no view is touched here.
        super.requestRebind();
    }

    /**
     * Returns the model last set, which stays null until setViewModel or setVariable(5, ...) is
     * called.
     */
    @Nullable
    public CooViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an observable registered under localFieldId reports a change; the cast must
     * match the type registered for that slot in executeBindings, so slots, types and
     * updateRegistration calls have to stay in step. Returning true lets the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelReceiver1((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelPayStuMode((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelDistributionMode((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelWeight((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelPciUrl((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelDeposit((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelMyAddressVisibility((ObservableInt) object, fieldId);
            case 7:
                return onChangeViewModelPhoness((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelFreight((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelAddAddressVisibility((ObservableInt) object, fieldId);
            case 10:
                return onChangeViewModelSelectTime((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelFreightVisibility((ObservableInt) object, fieldId);
            case 12:
                return onChangeViewModelAddress1((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeViewModelDistributionTimeVisibility((ObservableInt) object, fieldId);
            case 14:
                return onChangeViewModelSelectTimeVisibility((ObservableInt) object, fieldId);
            case 15:
                return onChangeViewModelBoxName((ObservableField<String>) object, fieldId);
        }
        // Slots outside 0 to 15 are ignored, and no rebind is requested.
        return false;
    }

    /**
     * fieldId 0 is the id an ObservableField or ObservableInt reports when its whole value
     * changes, and any other id is ignored. Each onChange method below follows this pattern: slot
     * n sets bit 1 << n, so slot 0, receiver1, sets 0x1, and tvReceiver's text is refreshed.
     */
    private boolean onChangeViewModelReceiver1(ObservableField<String> ViewModelReceiver1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, payStuMode, sets 0x2, which refreshes the text of tvPayStu.
     */
    private boolean onChangeViewModelPayStuMode(ObservableField<String> ViewModelPayStuMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, distributionMode, sets 0x4, which refreshes the text of tvDistributionMode.
     */
    private boolean onChangeViewModelDistributionMode(ObservableField<String> ViewModelDistributionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, weight, sets 0x8, which refreshes the text of mboundView14.
     */
    private boolean onChangeViewModelWeight(ObservableField<String> ViewModelWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, pciUrl, sets 0x10, which hands the new string to the image adapter for ivPic.
     */
    private boolean onChangeViewModelPciUrl(ObservableField<String> ViewModelPciUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, deposit, sets 0x20, which refreshes the text of mboundView11.
     */
    private boolean onChangeViewModelDeposit(ObservableField<String> ViewModelDeposit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, myAddressVisibility, sets 0x40, which refreshes the visibility of rlAddress.
     */
    private boolean onChangeViewModelMyAddressVisibility(ObservableInt ViewModelMyAddressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, phoness, sets 0x80, which refreshes the text of tvPhone.
     */
    private boolean onChangeViewModelPhoness(ObservableField<String> ViewModelPhoness, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, freight, sets 0x100, which refreshes the text of mboundView15.
     */
    private boolean onChangeViewModelFreight(ObservableField<String> ViewModelFreight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, addAddressVisibility, sets 0x200, which refreshes the visibility of linAddAddress.
     */
    private boolean onChangeViewModelAddAddressVisibility(ObservableInt ViewModelAddAddressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, selectTime, sets 0x400, which refreshes the text of both btnSelectTime and
     * tvDistributionTime.
     */
    private boolean onChangeViewModelSelectTime(ObservableField<String> ViewModelSelectTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, freightVisibility, sets 0x800, which refreshes the visibility of the RelativeLayout
     * mboundView13.
     */
    private boolean onChangeViewModelFreightVisibility(ObservableInt ViewModelFreightVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, address1, sets 0x1000, which refreshes the text of tvAddress.
     */
    private boolean onChangeViewModelAddress1(ObservableField<String> ViewModelAddress1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, distributionTimeVisibility, sets 0x2000, which refreshes the visibility of
     * tvDistributionTime.
     */
    private boolean onChangeViewModelDistributionTimeVisibility(ObservableInt ViewModelDistributionTimeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, selectTimeVisibility, sets 0x4000, which refreshes the visibility of btnSelectTime.
     */
    private boolean onChangeViewModelSelectTimeVisibility(ObservableInt ViewModelSelectTimeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, boxName, sets 0x8000, which refreshes the text of mboundView7.
     */
    private boolean onChangeViewModelBoxName(ObservableField<String> ViewModelBoxName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first, for each dirty value, it reads the observable from the model,
     * registers it under its slot and reads its current value; then it pushes the collected values
     * into the views. A value's section runs when its own bit, bit 16 or bit 17 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means that a change reported while this
        // pass runs sets a fresh bit and causes another pass, instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a field is null: strings stay null and ints stay
        // 0, which is View.VISIBLE, so the bound views are shown with null text.
        String viewModelReceiver1Get = null;
        String viewModelPayStuModeGet = null;
        String viewModelDistributionModeGet = null;
        String viewModelWeightGet = null;
        String viewModelPciUrlGet = null;
        int viewModelMyAddressVisibilityInt = 0;
        String viewModelDepositGet = null;
        // Read once, so the whole pass works against one model even if setViewModel runs
        // meanwhile.
        CooViewModel viewModel = mViewModel;
        String viewModelPhonessGet = null;
        String viewModelFreightGet = null;
        int viewModelAddAddressVisibilityInt = 0;
        int viewModelFreightVisibilityInt = 0;
        String viewModelSelectTimeGet = null;
        String viewModelAddress1Get = null;
        ObservableField<String> viewModelReceiver1 = null;
        int viewModelDistributionTimeVisibilityInt = 0;
        int viewModelSelectTimeVisibilityInt = 0;
        ObservableField<String> viewModelPayStuMode = null;
        ObservableField<String> viewModelDistributionMode = null;
        ObservableField<String> viewModelWeight = null;
        ObservableField<String> viewModelPciUrl = null;
        View.OnClickListener viewModelOnAddressSelectAndroidViewViewOnClickListener = null;
        ObservableField<String> viewModelDeposit = null;
        ObservableInt viewModelMyAddressVisibility = null;
        ObservableField<String> viewModelPhoness = null;
        ObservableField<String> viewModelFreight = null;
        ObservableInt viewModelAddAddressVisibility = null;
        ObservableField<String> viewModelSelectTime = null;
        ObservableInt viewModelFreightVisibility = null;
        ObservableField<String> viewModelAddress1 = null;
        ObservableInt viewModelDistributionTimeVisibility = null;
        ObservableInt viewModelSelectTimeVisibility = null;
        String viewModelBoxNameGet = null;
        ObservableField<String> viewModelBoxName = null;

        // 0x3ffff covers all 18 bits; when nothing is dirty the reads are skipped, and every view
        // update below also fails its own mask test.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // 0x30001 is bit 0 (receiver1), bit 16 (new model) and bit 17 (full rebind). For
            // example, with only freight dirty, dirtyFlags is 0x100, and 0x100 & 0x30001 is 0, so
            // receiver1 is neither read nor written to tvReceiver.
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiver1
                        viewModelReceiver1 = viewModel.receiver1;
                    }
                    // Runs even when the model or field is null; registering null under slot 0
                    // drops the listener on the previous model's field, so an old model can no
                    // longer mark this binding dirty.
                    updateRegistration(0, viewModelReceiver1);


                    // A null field leaves the text null, which is then written to tvReceiver.
                    if (viewModelReceiver1 != null) {
                        // read viewModel.receiver1.get()
                        viewModelReceiver1Get = viewModelReceiver1.get();
                    }
            }
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payStuMode
                        viewModelPayStuMode = viewModel.payStuMode;
                    }
                    updateRegistration(1, viewModelPayStuMode);


                    if (viewModelPayStuMode != null) {
                        // read viewModel.payStuMode.get()
                        viewModelPayStuModeGet = viewModelPayStuMode.get();
                    }
            }
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distributionMode
                        viewModelDistributionMode = viewModel.distributionMode;
                    }
                    updateRegistration(2, viewModelDistributionMode);


                    if (viewModelDistributionMode != null) {
                        // read viewModel.distributionMode.get()
                        viewModelDistributionModeGet = viewModelDistributionMode.get();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weight
                        viewModelWeight = viewModel.weight;
                    }
                    updateRegistration(3, viewModelWeight);


                    if (viewModelWeight != null) {
                        // read viewModel.weight.get()
                        viewModelWeightGet = viewModelWeight.get();
                    }
            }
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pciUrl
                        viewModelPciUrl = viewModel.pciUrl;
                    }
                    updateRegistration(4, viewModelPciUrl);


                    if (viewModelPciUrl != null) {
                        // read viewModel.pciUrl.get()
                        viewModelPciUrlGet = viewModelPciUrl.get();
                    }
            }
            // The listener depends only on which model is set, so it is refreshed for bits 16 and
            // 17 and never for a change of an observable value.
            if ((dirtyFlags & 0x30000L) != 0) {

                    if (viewModel != null) {

                        // Created on the first pass that has a model, then reused for later
                        // models.
                        if (mViewModelOnAddressSelectAndroidViewViewOnClickListener == null) {
                            mViewModelOnAddressSelectAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // With a null model this branch is skipped and the local stays null, so
                        // the update below removes the listener from all four views.
                        viewModelOnAddressSelectAndroidViewViewOnClickListener = mViewModelOnAddressSelectAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deposit
                        viewModelDeposit = viewModel.deposit;
                    }
                    updateRegistration(5, viewModelDeposit);


                    if (viewModelDeposit != null) {
                        // read viewModel.deposit.get()
                        viewModelDepositGet = viewModelDeposit.get();
                    }
            }
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myAddressVisibility
                        viewModelMyAddressVisibility = viewModel.myAddressVisibility;
                    }
                    updateRegistration(6, viewModelMyAddressVisibility);


                    if (viewModelMyAddressVisibility != null) {
                        // read viewModel.myAddressVisibility.get()
                        viewModelMyAddressVisibilityInt = viewModelMyAddressVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoness
                        viewModelPhoness = viewModel.phoness;
                    }
                    updateRegistration(7, viewModelPhoness);


                    if (viewModelPhoness != null) {
                        // read viewModel.phoness.get()
                        viewModelPhonessGet = viewModelPhoness.get();
                    }
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.freight
                        viewModelFreight = viewModel.freight;
                    }
                    updateRegistration(8, viewModelFreight);


                    if (viewModelFreight != null) {
                        // read viewModel.freight.get()
                        viewModelFreightGet = viewModelFreight.get();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addAddressVisibility
                        viewModelAddAddressVisibility = viewModel.addAddressVisibility;
                    }
                    updateRegistration(9, viewModelAddAddressVisibility);


                    if (viewModelAddAddressVisibility != null) {
                        // read viewModel.addAddressVisibility.get()
                        viewModelAddAddressVisibilityInt = viewModelAddAddressVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectTime
                        viewModelSelectTime = viewModel.selectTime;
                    }
                    updateRegistration(10, viewModelSelectTime);


                    if (viewModelSelectTime != null) {
                        // read viewModel.selectTime.get()
                        viewModelSelectTimeGet = viewModelSelectTime.get();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.freightVisibility
                        viewModelFreightVisibility = viewModel.freightVisibility;
                    }
                    updateRegistration(11, viewModelFreightVisibility);


                    if (viewModelFreightVisibility != null) {
                        // read viewModel.freightVisibility.get()
                        viewModelFreightVisibilityInt = viewModelFreightVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address1
                        viewModelAddress1 = viewModel.address1;
                    }
                    updateRegistration(12, viewModelAddress1);


                    if (viewModelAddress1 != null) {
                        // read viewModel.address1.get()
                        viewModelAddress1Get = viewModelAddress1.get();
                    }
            }
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distributionTimeVisibility
                        viewModelDistributionTimeVisibility = viewModel.distributionTimeVisibility;
                    }
                    updateRegistration(13, viewModelDistributionTimeVisibility);


                    if (viewModelDistributionTimeVisibility != null) {
                        // read viewModel.distributionTimeVisibility.get()
                        viewModelDistributionTimeVisibilityInt = viewModelDistributionTimeVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectTimeVisibility
                        viewModelSelectTimeVisibility = viewModel.selectTimeVisibility;
                    }
                    updateRegistration(14, viewModelSelectTimeVisibility);


                    if (viewModelSelectTimeVisibility != null) {
                        // read viewModel.selectTimeVisibility.get()
                        viewModelSelectTimeVisibilityInt = viewModelSelectTimeVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.boxName
                        viewModelBoxName = viewModel.boxName;
                    }
                    updateRegistration(15, viewModelBoxName);


                    if (viewModelBoxName != null) {
                        // read viewModel.boxName.get()
                        viewModelBoxNameGet = viewModelBoxName.get();
                    }
            }
        }
        // All four views share one listener, which passes the clicked view to onAddressSelect so
        // the model can tell which of them was tapped.
        if ((dirtyFlags & 0x30000L) != 0) {

            this.btnSelectTime.setOnClickListener(viewModelOnAddressSelectAndroidViewViewOnClickListener);
            this.linAddAddress.setOnClickListener(viewModelOnAddressSelectAndroidViewViewOnClickListener);
            this.rlAddress.setOnClickListener(viewModelOnAddressSelectAndroidViewViewOnClickListener);
            this.tvDistributionTime.setOnClickListener(viewModelOnAddressSelectAndroidViewViewOnClickListener);
        }
        // One value, selectTime, feeds both texts, so after any pass that writes it the two views
        // show the same string.
        if ((dirtyFlags & 0x30400L) != 0) {

            TextViewBindingAdapter.setText(this.btnSelectTime, viewModelSelectTimeGet);
            TextViewBindingAdapter.setText(this.tvDistributionTime, viewModelSelectTimeGet);
        }
        // The button's visibility comes from bit 14, separate from its text (bit 10) and its
        // listener (bits 16 and 17).
        if ((dirtyFlags & 0x34000L) != 0) {

            this.btnSelectTime.setVisibility(viewModelSelectTimeVisibilityInt);
        }
        // The URL string, which may be null, goes to ImageBindingAdapter.setAvatarImage, and that
        // adapter decides how ivPic is filled.
        if ((dirtyFlags & 0x30010L) != 0) {

            ImageBindingAdapter.setAvatarImage(this.ivPic, viewModelPciUrlGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            this.linAddAddress.setVisibility(viewModelAddAddressVisibilityInt);
        }
        // mboundView11 has no id, so the deposit text can only be changed through this binding.
        if ((dirtyFlags & 0x30020L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, viewModelDepositGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            this.mboundView13.setVisibility(viewModelFreightVisibilityInt);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView14, viewModelWeightGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView15, viewModelFreightGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelBoxNameGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            this.rlAddress.setVisibility(viewModelMyAddressVisibilityInt);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            TextViewBindingAdapter.setText(this.tvAddress, viewModelAddress1Get);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            TextViewBindingAdapter.setText(this.tvDistributionMode, viewModelDistributionModeGet);
        }
        // tvDistributionTime's visibility follows bit 13 while its text follows bit 10, so the two
        // refresh independently.
        if ((dirtyFlags & 0x32000L) != 0) {

            this.tvDistributionTime.setVisibility(viewModelDistributionTimeVisibilityInt);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            TextViewBindingAdapter.setText(this.tvPayStu, viewModelPayStuModeGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            TextViewBindingAdapter.setText(this.tvPhone, viewModelPhonessGet);
        }
        // tvReceiver is written last, but the order of these updates does not matter, because each
        // one touches a different property.
        if ((dirtyFlags & 0x30001L) != 0) {

            TextViewBindingAdapter.setText(this.tvReceiver, viewModelReceiver1Get);
        }
    }
    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static FragmentCooBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates fragment_coo with root as parent and returns this binding
     * type; attachToRoot decides whether the new view is added to root.
     */
    @NonNull
    public static FragmentCooBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCooBinding>inflate(inflater, R.layout.fragment_coo, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default DataBindingComponent.
     */
    @NonNull
    public static FragmentCooBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and passes the new view to bind, so the root tag check applies here
     * as well.
     */
    @NonNull
    public static FragmentCooBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_coo, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view with the default DataBindingComponent.
     */
    @NonNull
    public static FragmentCooBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag is not the fragment_coo root tag fails here with a RuntimeException that
     * names the tag found, before any lookup runs.
     */
    @NonNull
    public static FragmentCooBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_coo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCooBinding(bindingComponent, view);
    }

    /**
     * Click handler tied to one view model at a time; setValue changes that model, and onClick
     * calls onAddressSelect on the model it holds at click time.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Replaced on each pass that has bit 16 or 17 set and a non-null model.
         */
        private CooViewModel value;

        // returns null when no view model is set, so the views get no listener
        public OnClickListenerImpl setValue(CooViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the clicked view unchanged to the held model.
         */
        @Override
        public void onClick(View view) {
            value.onAddressSelect(view);
        }
    }
}
