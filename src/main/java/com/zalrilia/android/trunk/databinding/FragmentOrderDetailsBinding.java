/*
 * Binds the fragment_order_details layout to an OrderDetailsViewModel, copying its 37 observable
 * fields into texts, visibilities, an avatar image and a background, and routing three click
 * targets to view-model methods. Changes arrive as bits OR-ed into mDirtyFlags under the object
 * lock, from setViewModel (bit 37), invalidateAll (bit 38) and onFieldChange (bits 0 to 36, one
 * per observable field). Each of these is followed by a rebind request. executeBindings then takes
 * and clears the bits, re-reads only the matching observables, moves its change listeners onto
 * them and pushes the values into the views. Bits 37 and 38 are part of every refresh test, so a
 * new view model or a full invalidation refreshes every bound view.
 */
package com.zalrilia.android.trunk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.BR;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.order.view.OrderDetailsViewModel;

/**
 * Holds direct references to the layout's views and keeps the view model's observable fields in
 * sync with them. Public fields expose views to callers. The private views are bound but not
 * exposed.
 */
public class FragmentOrderDetailsBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that carry an id but no bound expression to their slots in the
     * bindings array. Slots 37 to 53 are filled this way, while slots 0 to 36 belong to views that
     * have expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Example: R.id.rl_top maps to slot 37, so after mapBindings, bindings[37] is that
        // RelativeLayout, which the constructor casts into rlTop.
        sViewsWithIds.put(R.id.rl_top, 37);
        sViewsWithIds.put(R.id.lin_my_addr, 38);
        sViewsWithIds.put(R.id.iv_address_left, 39);
        sViewsWithIds.put(R.id.tv_price, 40);
        sViewsWithIds.put(R.id.tv_number, 41);
        sViewsWithIds.put(R.id.tv_rent_time, 42);
        sViewsWithIds.put(R.id.tv_rent_way, 43);
        sViewsWithIds.put(R.id.tv_pay_way, 44);
        sViewsWithIds.put(R.id.tv_pay_stu, 45);
        sViewsWithIds.put(R.id.tv_distribution_way, 46);
        sViewsWithIds.put(R.id.tv_distribution_date, 47);
        sViewsWithIds.put(R.id.cash_pledge, 48);
        sViewsWithIds.put(R.id.view3, 49);
        sViewsWithIds.put(R.id.tv_cash_pledge_a, 50);
        sViewsWithIds.put(R.id.view2, 51);
        sViewsWithIds.put(R.id.lin_bottom, 52);
        sViewsWithIds.put(R.id.iv_server, 53);
    }
    /**
     * Each public view field is cast from one fixed slot of the bindings array in the constructor
     * and never changes after that. Some are also written by executeBindings, such as btnL's text,
     * visibility and click listener.
     */
    @NonNull
    public final Button btnL;
    @NonNull
    public final Button btnR;
    @NonNull
    public final TextView cashPledge;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final ImageView imageWa;
    @NonNull
    public final ImageView ivAddressLeft;
    @NonNull
    public final ImageView ivServer;
    @NonNull
    public final RelativeLayout linBottom;
    @NonNull
    public final RelativeLayout linMyAddr;
    @NonNull
    public final LinearLayout linUsingTheDetails;
    @NonNull
    public final LinearLayout llserver;
    @NonNull
    public final TextView rental;
    @NonNull
    public final RelativeLayout rlFreight;
    @NonNull
    public final RelativeLayout rlNeedToPay;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final RelativeLayout rlTotal;
    @NonNull
    public final RelativeLayout tdi;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvCashPledge;
    @NonNull
    public final TextView tvCashPledgeA;
    @NonNull
    public final TextView tvDateStu;
    @NonNull
    public final TextView tvDistributionDate;
    @NonNull
    public final TextView tvDistributionWay;
    @NonNull
    public final TextView tvDistributionWayB;
    @NonNull
    public final TextView tvNameN;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvOrderNumber;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvPayStu;
    @NonNull
    public final TextView tvPayWay;
    @NonNull
    public final TextView tvPaymentPrice;
    @NonNull
    public final TextView tvPaymentStu;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvReceiver;
    @NonNull
    public final TextView tvRentTime;
    @NonNull
    public final TextView tvRentWay;
    @NonNull
    public final TextView tvSky;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvWaitingTime;
    @NonNull
    public final TextView tvWay;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    /**
     * The three listener objects are created on first use in executeBindings and then reused. Each
     * rebind only swaps the view model they forward to, so a new listener object is not allocated
     * every time.
     */
    private OnClickListenerImpl leftClickListenerImpl;
    private OnClickListenerImpl1 kefuClickListenerImpl;
    private OnClickListenerImpl2 rightClickListenerImpl;
    /**
     * The current view model, read once into a local at the start of executeBindings. It may be
     * null, and then every bound view gets a default value.
     */
    @Nullable
    private OrderDetailsViewModel mViewModel;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * These bound views have no public accessor. They are reachable only through the bindings
     * array and are only updated from the view model.
     */
    @NonNull
    private final android.widget.TextView tvRentRange;
    @NonNull
    private final android.widget.TextView tvRentDays;
    @NonNull
    private final android.widget.TextView tvPayMoney;
    @NonNull
    private final android.widget.TextView tvDiscountName;
    @NonNull
    private final android.widget.LinearLayout rlWaLayout;
    @NonNull
    private final android.widget.TextView tvActualPay;
    @NonNull
    private final android.widget.LinearLayout poSunLayout;
    @NonNull
    private final android.widget.TextView tvDamageMoney;
    @NonNull
    private final android.widget.TextView tvMaintenanceCostStatus;

    /**
     * Looks up every view once, then schedules the first full bind. bind() is the entry point that
     * checks the root tag before calling this.
     */
    public FragmentOrderDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the number of local observable slots (ids 0 to 36). updateRegistration and
        // onFieldChange use the same ids, and each id owns one dirty bit of the same index.
        super(bindingComponent, root, 37);
        // 54 is the size of the returned array (slots 0 to 53). Views with expressions are found
        // by their binding tags, and the rest are found through sViewsWithIds, so each index below
        // must match the layout's numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds);
        this.btnL = (android.widget.Button) bindings[35];
        // Views found by binding tag have that tag cleared after lookup, so it no longer shows to
        // other code that reads view tags. Views found only by id, such as cashPledge next, are
        // left untouched.
        this.btnL.setTag(null);
        this.btnR = (android.widget.Button) bindings[36];
        this.btnR.setTag(null);
        // This TextView is never written by executeBindings. The view model's cashPledge text goes
        // to tvCashPledge instead.
        this.cashPledge = (android.widget.TextView) bindings[48];
        this.imageIcon = (android.widget.ImageView) bindings[9];
        this.imageIcon.setTag(null);
        this.imageWa = (android.widget.ImageView) bindings[1];
        this.imageWa.setTag(null);
        this.ivAddressLeft = (android.widget.ImageView) bindings[39];
        this.ivServer = (android.widget.ImageView) bindings[53];
        this.linBottom = (android.widget.RelativeLayout) bindings[52];
        this.linMyAddr = (android.widget.RelativeLayout) bindings[38];
        this.linUsingTheDetails = (android.widget.LinearLayout) bindings[25];
        this.linUsingTheDetails.setTag(null);
        this.llserver = (android.widget.LinearLayout) bindings[34];
        this.llserver.setTag(null);
        // Slot 0 is the layout's root FrameLayout.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvRentRange = (android.widget.TextView) bindings[26];
        this.tvRentRange.setTag(null);
        this.tvRentDays = (android.widget.TextView) bindings[27];
        this.tvRentDays.setTag(null);
        this.tvPayMoney = (android.widget.TextView) bindings[28];
        this.tvPayMoney.setTag(null);
        this.tvDiscountName = (android.widget.TextView) bindings[29];
        this.tvDiscountName.setTag(null);
        this.rlWaLayout = (android.widget.LinearLayout) bindings[3];
        this.rlWaLayout.setTag(null);
        this.tvActualPay = (android.widget.TextView) bindings[30];
        this.tvActualPay.setTag(null);
        this.poSunLayout = (android.widget.LinearLayout) bindings[31];
        this.poSunLayout.setTag(null);
        this.tvDamageMoney = (android.widget.TextView) bindings[32];
        this.tvDamageMoney.setTag(null);
        this.tvMaintenanceCostStatus = (android.widget.TextView) bindings[33];
        this.tvMaintenanceCostStatus.setTag(null);
        this.rental = (android.widget.TextView) bindings[5];
        this.rental.setTag(null);
        this.rlFreight = (android.widget.RelativeLayout) bindings[20];
        this.rlFreight.setTag(null);
        this.rlNeedToPay = (android.widget.RelativeLayout) bindings[22];
        this.rlNeedToPay.setTag(null);
        this.rlTop = (android.widget.RelativeLayout) bindings[37];
        this.rlTotal = (android.widget.RelativeLayout) bindings[17];
        this.rlTotal.setTag(null);
        this.tdi = (android.widget.RelativeLayout) bindings[16];
        this.tdi.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[8];
        this.tvAddress.setTag(null);
        this.tvCashPledge = (android.widget.TextView) bindings[21];
        this.tvCashPledge.setTag(null);
        this.tvCashPledgeA = (android.widget.TextView) bindings[50];
        this.tvDateStu = (android.widget.TextView) bindings[15];
        this.tvDateStu.setTag(null);
        this.tvDistributionDate = (android.widget.TextView) bindings[47];
        this.tvDistributionWay = (android.widget.TextView) bindings[46];
        this.tvDistributionWayB = (android.widget.TextView) bindings[14];
        this.tvDistributionWayB.setTag(null);
        this.tvNameN = (android.widget.TextView) bindings[10];
        this.tvNameN.setTag(null);
        this.tvNumber = (android.widget.TextView) bindings[41];
        this.tvOrderNumber = (android.widget.TextView) bindings[12];
        this.tvOrderNumber.setTag(null);
        this.tvOrderTime = (android.widget.TextView) bindings[13];
        this.tvOrderTime.setTag(null);
        this.tvPayStu = (android.widget.TextView) bindings[45];
        this.tvPayWay = (android.widget.TextView) bindings[44];
        this.tvPaymentPrice = (android.widget.TextView) bindings[24];
        this.tvPaymentPrice.setTag(null);
        this.tvPaymentStu = (android.widget.TextView) bindings[23];
        this.tvPaymentStu.setTag(null);
        this.tvPhone = (android.widget.TextView) bindings[7];
        this.tvPhone.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[40];
        this.tvReceiver = (android.widget.TextView) bindings[6];
        this.tvReceiver.setTag(null);
        this.tvRentTime = (android.widget.TextView) bindings[42];
        this.tvRentWay = (android.widget.TextView) bindings[43];
        this.tvSky = (android.widget.TextView) bindings[11];
        this.tvSky.setTag(null);
        this.tvTotal = (android.widget.TextView) bindings[18];
        this.tvTotal.setTag(null);
        this.tvTotalPrice = (android.widget.TextView) bindings[19];
        this.tvTotalPrice.setTag(null);
        this.tvWaitingTime = (android.widget.TextView) bindings[4];
        this.tvWaitingTime.setTag(null);
        this.tvWay = (android.widget.TextView) bindings[2];
        this.tvWay.setTag(null);
        this.view2 = (android.view.View) bindings[51];
        this.view3 = (android.view.View) bindings[49];
        // Stores this binding on the root view, so the binding can later be recovered from the
        // view.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by the time this body
        // runs. invalidateAll narrows it to bit 38 alone, which every refresh test in
        // executeBindings includes, so the first pass refreshes every view.
        invalidateAll();
    }

    /**
     * Marks the whole layout stale by setting only bit 38 (0x4000000000) and then asks for a
     * rebind. Because every per-field test ORs in 0x6000000000, this one bit causes every
     * observable to be re-read and re-registered.
     */
    @Override
    public void invalidateAll() {
        // Assignment, not OR: any pending per-field bits are replaced, since bit 38 already covers
        // them.
        synchronized (this) {
                mDirtyFlags = 0x4000000000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit in mDirtyFlags is set, that is, after a change has been recorded
     * and before executeBindings clears the bits.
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
     * Accepts only variable id 5, which this class treats as the view model. For that id it casts
     * and stores the value and returns true. Any other id is ignored and returns false. A non-null
     * object of another type under id 5 fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((OrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model, sets bit 37 (0x2000000000), notifies observers of property 5 and
     * requests a rebind. On the next pass every field is read from the new model, and the old
     * model's observables lose their listeners.
     */
    public void setViewModel(@Nullable OrderDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 37 is part of every refresh test, so one assignment refreshes all 37 fields
            // together with the click listeners.
            mDirtyFlags |= 0x2000000000L;
        }
        // Uses the same id 5 that setVariable accepts, so anything observing this binding learns
        // that the view model changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Returns the last value set, which may be null.
     */
    @Nullable
    public OrderDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Receives change callbacks from the observables registered in executeBindings. localFieldId
     * is the slot given to updateRegistration, and the matching handler sets the bit of the same
     * index. A true return means a change was recorded and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRlNeedToPay((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelPaymentPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTvRentDays((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBoxNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPoSunBool((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelRightText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelOrderNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLeftText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelUsingTheDetails((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelPayStu((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelDiscountName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPayMoney((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelRlFreight((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelMaintenanceCostStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelRight((android.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeViewModelDateStu((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelRental((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelLeft((android.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeViewModelTdi((android.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeViewModelRlTotal((android.databinding.ObservableInt) object, fieldId);
            case 20 :
                return onChangeViewModelDamageMoney((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelOrderTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelPaymentStu((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeViewModelCashPledge((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelPciUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelName1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelTvTotalPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeViewModelTvTotal((android.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 29 :
                return onChangeViewModelDistributionEayB((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 30 :
                return onChangeViewModelLeftd((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 31 :
                return onChangeViewModelPhone1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 32 :
                return onChangeViewModelActualPay((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 33 :
                return onChangeViewModelRlWa((android.databinding.ObservableInt) object, fieldId);
            case 34 :
                return onChangeViewModelWaitingTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeViewModelAdress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 36 :
                return onChangeViewModelTvRentRange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot records nothing and triggers no rebind.
        return false;
    }
    /**
     * Slot 0: sets bit 0x1. The 0x6000000001 tests then re-read rlNeedToPay and apply it as
     * rlNeedToPay's visibility. Only BR._all notifications count, which is what a plain set() on
     * an ObservableInt sends.
     */
    private boolean onChangeViewModelRlNeedToPay(android.databinding.ObservableInt ViewModelRlNeedToPay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1: sets bit 0x2. paymentPrice is then re-read and written as tvPaymentPrice's text.
     * Notifications with a specific field id are ignored.
     */
    private boolean onChangeViewModelPaymentPrice(android.databinding.ObservableField<java.lang.String> ViewModelPaymentPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2: sets bit 0x4, which refreshes tvRentDays' text from the view model's tvRentDays
     * field.
     */
    private boolean onChangeViewModelTvRentDays(android.databinding.ObservableField<java.lang.String> ViewModelTvRentDays, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3: sets bit 0x8. boxNumber is re-read and shown in tvSky, not in a view named after it.
     */
    private boolean onChangeViewModelBoxNumber(android.databinding.ObservableField<java.lang.String> ViewModelBoxNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4: sets bit 0x10. poSunBool is an ObservableInt used as the visibility of poSunLayout,
     * despite its name.
     */
    private boolean onChangeViewModelPoSunBool(android.databinding.ObservableInt ViewModelPoSunBool, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5: sets bit 0x20, so rightText is re-read and becomes btnR's label. btnR's visibility
     * is driven separately by slot 14.
     */
    private boolean onChangeViewModelRightText(android.databinding.ObservableField<java.lang.String> ViewModelRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6: sets bit 0x40, which refreshes tvOrderNumber's text from orderNumber.
     */
    private boolean onChangeViewModelOrderNumber(android.databinding.ObservableField<java.lang.String> ViewModelOrderNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7: sets bit 0x80, so leftText is re-read and becomes btnL's label. btnL's visibility
     * comes from slot 17.
     */
    private boolean onChangeViewModelLeftText(android.databinding.ObservableField<java.lang.String> ViewModelLeftText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8: sets bit 0x100. UsingTheDetails is an ObservableInt applied as linUsingTheDetails'
     * visibility.
     */
    private boolean onChangeViewModelUsingTheDetails(android.databinding.ObservableInt ViewModelUsingTheDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9: sets bit 0x200. payStu is re-read and shown in tvWay, not in tvPayStu, which
     * executeBindings never writes.
     */
    private boolean onChangeViewModelPayStu(android.databinding.ObservableField<java.lang.String> ViewModelPayStu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10: sets bit 0x400, which refreshes tvDiscountName's text from discountName.
     */
    private boolean onChangeViewModelDiscountName(android.databinding.ObservableField<java.lang.String> ViewModelDiscountName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11: sets bit 0x800. Example: if only this bit is set, executeBindings passes the
     * 0x7fffffffff test, and only the 0x6000000800 blocks run. Those blocks re-read payMoney and
     * set tvPayMoney's text. Every other view is left alone.
     */
    private boolean onChangeViewModelPayMoney(android.databinding.ObservableField<java.lang.String> ViewModelPayMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12: sets bit 0x1000. rlFreight is applied as the visibility of the rlFreight layout.
     */
    private boolean onChangeViewModelRlFreight(android.databinding.ObservableInt ViewModelRlFreight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13: sets bit 0x2000, which refreshes tvMaintenanceCostStatus' text from
     * maintenanceCostStatus.
     */
    private boolean onChangeViewModelMaintenanceCostStatus(android.databinding.ObservableField<java.lang.String> ViewModelMaintenanceCostStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14: sets bit 0x4000. right is an ObservableInt applied as btnR's visibility.
     */
    private boolean onChangeViewModelRight(android.databinding.ObservableInt ViewModelRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15: sets bit 0x8000, which refreshes tvDateStu's text from dateStu.
     */
    private boolean onChangeViewModelDateStu(android.databinding.ObservableField<java.lang.String> ViewModelDateStu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16: sets bit 0x10000, which refreshes the rental TextView from the view model's rental
     * field.
     */
    private boolean onChangeViewModelRental(android.databinding.ObservableField<java.lang.String> ViewModelRental, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17: sets bit 0x20000. left is an ObservableInt applied as btnL's visibility.
     */
    private boolean onChangeViewModelLeft(android.databinding.ObservableInt ViewModelLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18: sets bit 0x40000. The view model's tdi value becomes the visibility of the tdi
     * layout.
     */
    private boolean onChangeViewModelTdi(android.databinding.ObservableInt ViewModelTdi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19: sets bit 0x80000. rlTotal is applied as the rlTotal layout's visibility.
     */
    private boolean onChangeViewModelRlTotal(android.databinding.ObservableInt ViewModelRlTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20: sets bit 0x100000, which refreshes tvDamageMoney's text from damageMoney.
     */
    private boolean onChangeViewModelDamageMoney(android.databinding.ObservableField<java.lang.String> ViewModelDamageMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21: sets bit 0x200000, which refreshes tvOrderTime's text from orderTime.
     */
    private boolean onChangeViewModelOrderTime(android.databinding.ObservableField<java.lang.String> ViewModelOrderTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22: sets bit 0x400000, which refreshes tvPaymentStu's text from paymentStu.
     */
    private boolean onChangeViewModelPaymentStu(android.databinding.ObservableField<java.lang.String> ViewModelPaymentStu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23: sets bit 0x800000. The view model's cashPledge is written to tvCashPledge, not to
     * the cashPledge TextView field.
     */
    private boolean onChangeViewModelCashPledge(android.databinding.ObservableField<java.lang.String> ViewModelCashPledge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24: sets bit 0x1000000. pciUrl is re-read and handed to
     * ImageBindingAdapter.setAvatarImage for imageIcon.
     */
    private boolean onChangeViewModelPciUrl(android.databinding.ObservableField<java.lang.String> ViewModelPciUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25: sets bit 0x2000000. name1 is shown in tvNameN.
     */
    private boolean onChangeViewModelName1(android.databinding.ObservableField<java.lang.String> ViewModelName1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26: sets bit 0x4000000. name, as distinct from name1, is shown in tvReceiver.
     */
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27: sets bit 0x8000000, which refreshes tvTotalPrice's text from the view model's
     * tvTotalPrice field.
     */
    private boolean onChangeViewModelTvTotalPrice(android.databinding.ObservableField<java.lang.String> ViewModelTvTotalPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28: sets bit 0x10000000. This field holds a SpannableString rather than a String, so
     * styled text reaches tvTotal with its spans.
     */
    private boolean onChangeViewModelTvTotal(android.databinding.ObservableField<android.text.SpannableString> ViewModelTvTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29: sets bit 0x20000000. distributionEayB is shown in tvDistributionWayB.
     */
    private boolean onChangeViewModelDistributionEayB(android.databinding.ObservableField<java.lang.String> ViewModelDistributionEayB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30: sets bit 0x40000000. leftd holds a Drawable that becomes imageWa's background, not
     * its image source.
     */
    private boolean onChangeViewModelLeftd(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelLeftd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31: sets bit 0x80000000, which needs the long literal because it is above the int
     * range. phone1 is shown in tvPhone.
     */
    private boolean onChangeViewModelPhone1(android.databinding.ObservableField<java.lang.String> ViewModelPhone1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32: sets bit 0x100000000, the first bit beyond 32 bits. actualPay is shown in
     * tvActualPay.
     */
    private boolean onChangeViewModelActualPay(android.databinding.ObservableField<java.lang.String> ViewModelActualPay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33: sets bit 0x200000000. rlWa is applied as rlWaLayout's visibility.
     */
    private boolean onChangeViewModelRlWa(android.databinding.ObservableInt ViewModelRlWa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 34: sets bit 0x400000000, which refreshes tvWaitingTime's text from waitingTime.
     */
    private boolean onChangeViewModelWaitingTime(android.databinding.ObservableField<java.lang.String> ViewModelWaitingTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 35: sets bit 0x800000000. adress is shown in tvAddress.
     */
    private boolean onChangeViewModelAdress(android.databinding.ObservableField<java.lang.String> ViewModelAdress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 36: sets bit 0x1000000000, the last field bit. Its refresh mask 0x7000000000 combines
     * it with bits 37 and 38, and tvRentRange's text is then refreshed.
     */
    private boolean onChangeViewModelTvRentRange(android.databinding.ObservableField<java.lang.String> ViewModelTvRentRange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first reads each dirty observable from the current view model, moving
     * its listener slot onto it, and then writes the collected values into the views. Each write
     * is guarded by the same mask as its read, so a view is touched only when its own bit, bit 37
     * or bit 38 was set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock. A change recorded during
        // the rest of this pass therefore sets a new bit and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0. If the view model or a field is null, these defaults
        // are what the views receive. Visibility 0 equals View.VISIBLE, so hidden sections
        // reappear when no model is set.
        android.databinding.ObservableInt viewModelRlNeedToPay = null;
        int viewModelRlNeedToPayInt0 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelPaymentPrice = null;
        java.lang.String viewModelPaymentPriceGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTvRentDays = null;
        java.lang.String viewModelTvRentDaysGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBoxNumber = null;
        java.lang.String viewModelBoxNumberGet = null;
        android.databinding.ObservableInt viewModelPoSunBool = null;
        int viewModelPoSunBoolInt1 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelRightText = null;
        android.databinding.ObservableField<java.lang.String> viewModelOrderNumber = null;
        java.lang.String viewModelOrderNumberGet = null;
        com.zalrilia.android.trunk.order.view.OrderDetailsViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickLeftAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickRightAndroidViewViewOnClickListener = null;
        java.lang.String viewModelLeftTextGet = null;
        android.databinding.ObservableInt viewModelUsingTheDetails = null;
        int viewModelUsingTheDetailsInt2 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelPayStu = null;
        java.lang.String viewModelPayStuGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDiscountName = null;
        android.databinding.ObservableField<java.lang.String> viewModelPayMoney = null;
        java.lang.String viewModelPayMoneyGet = null;
        android.databinding.ObservableInt viewModelRlFreight = null;
        int viewModelRlFreightInt3 = 0;
        java.lang.String viewModelDiscountNameGet = null;
        java.lang.String viewModelMaintenanceCostStatusGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMaintenanceCostStatus = null;
        android.databinding.ObservableInt viewModelRight = null;
        int viewModelRightInt4 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelDateStu = null;
        java.lang.String viewModelDateStuGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRental = null;
        java.lang.String viewModelRentalGet = null;
        android.view.View.OnClickListener viewModelOnClickKefuAndroidViewViewOnClickListener = null;
        android.databinding.ObservableInt viewModelLeft = null;
        int viewModelLeftInt5 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelLeftText = null;
        android.databinding.ObservableInt viewModelTdi = null;
        int viewModelTdiInt6 = 0;
        android.databinding.ObservableInt viewModelRlTotal = null;
        int viewModelRlTotalInt7 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelDamageMoney = null;
        java.lang.String viewModelDamageMoneyGet = null;
        java.lang.String viewModelOrderTimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPaymentStu = null;
        java.lang.String viewModelPaymentStuGet = null;
        java.lang.String viewModelRightTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCashPledge = null;
        java.lang.String viewModelCashPledgeGet = null;
        java.lang.String viewModelTvRentRangeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTvTotalPrice = null;
        java.lang.String viewModelTvTotalPriceGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPciUrl = null;
        java.lang.String viewModelPciUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelName1 = null;
        java.lang.String viewModelName1Get = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField<android.text.SpannableString> viewModelTvTotal = null;
        android.text.SpannableString viewModelTvTotalGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDistributionEayB = null;
        java.lang.String viewModelDistributionEayBGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhone1 = null;
        java.lang.String viewModelPhone1Get = null;
        android.databinding.ObservableField<java.lang.String> viewModelActualPay = null;
        java.lang.String viewModelActualPayGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLeftd = null;
        android.graphics.drawable.Drawable viewModelLeftdGet = null;
        android.databinding.ObservableInt viewModelRlWa = null;
        int viewModelRlWaInt8 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelWaitingTime = null;
        java.lang.String viewModelWaitingTimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTvRentRange = null;
        android.databinding.ObservableField<java.lang.String> viewModelAdress = null;
        java.lang.String viewModelAdressGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelOrderTime = null;

        // 0x7fffffffff covers bits 0 to 38. If none is set, no value is read and every write below
        // is skipped as well.
        if ((dirtyFlags & 0x7fffffffffL) != 0) {


            // Example: after setViewModel, dirtyFlags is 0x2000000000. 0x2000000000 & 0x6000000001
            // is nonzero, so rlNeedToPay is read even though its own bit 0x1 is clear. Every other
            // field block behaves the same way.
            if ((dirtyFlags & 0x6000000001L) != 0) {
                    if (viewModel != null) {
                        viewModelRlNeedToPay = viewModel.rlNeedToPay;
                    }

                    // Moves slot 0's change listener onto the current observable and drops it from
                    // any earlier one. When the view model is null, null is passed and the slot
                    // ends up unregistered.
                    updateRegistration(0, viewModelRlNeedToPay);


                    // The field itself may be null even on a non-null view model. In that case the
                    // int keeps its default of 0.
                    if (viewModelRlNeedToPay != null) {
                        // read viewModel.rlNeedToPay.get()
                        viewModelRlNeedToPayInt0 = viewModelRlNeedToPay.get();
                    }
            }
            if ((dirtyFlags & 0x6000000002L) != 0) {
                    if (viewModel != null) {
                        viewModelPaymentPrice = viewModel.paymentPrice;
                    }

                    updateRegistration(1, viewModelPaymentPrice);


                    if (viewModelPaymentPrice != null) {
                        // read viewModel.paymentPrice.get()
                        viewModelPaymentPriceGet = viewModelPaymentPrice.get();
                    }
            }
            if ((dirtyFlags & 0x6000000004L) != 0) {
                    if (viewModel != null) {
                        viewModelTvRentDays = viewModel.tvRentDays;
                    }

                    updateRegistration(2, viewModelTvRentDays);


                    if (viewModelTvRentDays != null) {
                        // read viewModel.tvRentDays.get()
                        viewModelTvRentDaysGet = viewModelTvRentDays.get();
                    }
            }
            if ((dirtyFlags & 0x6000000008L) != 0) {
                    if (viewModel != null) {
                        viewModelBoxNumber = viewModel.boxNumber;
                    }

                    updateRegistration(3, viewModelBoxNumber);


                    if (viewModelBoxNumber != null) {
                        // read viewModel.boxNumber.get()
                        viewModelBoxNumberGet = viewModelBoxNumber.get();
                    }
            }
            if ((dirtyFlags & 0x6000000010L) != 0) {
                    if (viewModel != null) {
                        viewModelPoSunBool = viewModel.poSunBool;
                    }

                    updateRegistration(4, viewModelPoSunBool);


                    if (viewModelPoSunBool != null) {
                        // read viewModel.poSunBool.get()
                        viewModelPoSunBoolInt1 = viewModelPoSunBool.get();
                    }
            }
            if ((dirtyFlags & 0x6000000020L) != 0) {
                    if (viewModel != null) {
                        viewModelRightText = viewModel.rightText;
                    }

                    updateRegistration(5, viewModelRightText);


                    if (viewModelRightText != null) {
                        // read viewModel.rightText.get()
                        viewModelRightTextGet = viewModelRightText.get();
                    }
            }
            if ((dirtyFlags & 0x6000000040L) != 0) {
                    if (viewModel != null) {
                        viewModelOrderNumber = viewModel.orderNumber;
                    }

                    updateRegistration(6, viewModelOrderNumber);


                    if (viewModelOrderNumber != null) {
                        // read viewModel.orderNumber.get()
                        viewModelOrderNumberGet = viewModelOrderNumber.get();
                    }
            }
            // Click listeners depend only on the view model, so only bits 37 and 38 refresh them.
            // With a null model the three locals stay null, and the views below get null
            // listeners.
            if ((dirtyFlags & 0x6000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClickLeft
                        viewModelOnClickLeftAndroidViewViewOnClickListener = (((leftClickListenerImpl == null) ? (leftClickListenerImpl = new OnClickListenerImpl()) : leftClickListenerImpl).setValue(viewModel));
                        // read viewModel::onClickKefu
                        viewModelOnClickKefuAndroidViewViewOnClickListener = (((kefuClickListenerImpl == null) ? (kefuClickListenerImpl = new OnClickListenerImpl1()) : kefuClickListenerImpl).setValue(viewModel));
                        // read viewModel::onClickRight
                        viewModelOnClickRightAndroidViewViewOnClickListener = (((rightClickListenerImpl == null) ? (rightClickListenerImpl = new OnClickListenerImpl2()) : rightClickListenerImpl).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x6000000080L) != 0) {
                    if (viewModel != null) {
                        viewModelLeftText = viewModel.leftText;
                    }

                    updateRegistration(7, viewModelLeftText);


                    if (viewModelLeftText != null) {
                        // read viewModel.leftText.get()
                        viewModelLeftTextGet = viewModelLeftText.get();
                    }
            }
            if ((dirtyFlags & 0x6000000100L) != 0) {
                    if (viewModel != null) {
                        viewModelUsingTheDetails = viewModel.UsingTheDetails;
                    }

                    updateRegistration(8, viewModelUsingTheDetails);


                    if (viewModelUsingTheDetails != null) {
                        // read viewModel.UsingTheDetails.get()
                        viewModelUsingTheDetailsInt2 = viewModelUsingTheDetails.get();
                    }
            }
            if ((dirtyFlags & 0x6000000200L) != 0) {
                    if (viewModel != null) {
                        viewModelPayStu = viewModel.payStu;
                    }

                    updateRegistration(9, viewModelPayStu);


                    if (viewModelPayStu != null) {
                        // read viewModel.payStu.get()
                        viewModelPayStuGet = viewModelPayStu.get();
                    }
            }
            if ((dirtyFlags & 0x6000000400L) != 0) {
                    if (viewModel != null) {
                        viewModelDiscountName = viewModel.discountName;
                    }

                    updateRegistration(10, viewModelDiscountName);


                    if (viewModelDiscountName != null) {
                        // read viewModel.discountName.get()
                        viewModelDiscountNameGet = viewModelDiscountName.get();
                    }
            }
            if ((dirtyFlags & 0x6000000800L) != 0) {
                    if (viewModel != null) {
                        viewModelPayMoney = viewModel.payMoney;
                    }

                    updateRegistration(11, viewModelPayMoney);


                    if (viewModelPayMoney != null) {
                        // read viewModel.payMoney.get()
                        viewModelPayMoneyGet = viewModelPayMoney.get();
                    }
            }
            if ((dirtyFlags & 0x6000001000L) != 0) {
                    if (viewModel != null) {
                        viewModelRlFreight = viewModel.rlFreight;
                    }

                    updateRegistration(12, viewModelRlFreight);


                    if (viewModelRlFreight != null) {
                        // read viewModel.rlFreight.get()
                        viewModelRlFreightInt3 = viewModelRlFreight.get();
                    }
            }
            if ((dirtyFlags & 0x6000002000L) != 0) {
                    if (viewModel != null) {
                        viewModelMaintenanceCostStatus = viewModel.maintenanceCostStatus;
                    }

                    updateRegistration(13, viewModelMaintenanceCostStatus);


                    if (viewModelMaintenanceCostStatus != null) {
                        // read viewModel.maintenanceCostStatus.get()
                        viewModelMaintenanceCostStatusGet = viewModelMaintenanceCostStatus.get();
                    }
            }
            if ((dirtyFlags & 0x6000004000L) != 0) {
                    if (viewModel != null) {
                        viewModelRight = viewModel.right;
                    }

                    updateRegistration(14, viewModelRight);


                    if (viewModelRight != null) {
                        // read viewModel.right.get()
                        viewModelRightInt4 = viewModelRight.get();
                    }
            }
            if ((dirtyFlags & 0x6000008000L) != 0) {
                    if (viewModel != null) {
                        viewModelDateStu = viewModel.dateStu;
                    }

                    updateRegistration(15, viewModelDateStu);


                    if (viewModelDateStu != null) {
                        // read viewModel.dateStu.get()
                        viewModelDateStuGet = viewModelDateStu.get();
                    }
            }
            if ((dirtyFlags & 0x6000010000L) != 0) {
                    if (viewModel != null) {
                        viewModelRental = viewModel.rental;
                    }

                    updateRegistration(16, viewModelRental);


                    if (viewModelRental != null) {
                        // read viewModel.rental.get()
                        viewModelRentalGet = viewModelRental.get();
                    }
            }
            if ((dirtyFlags & 0x6000020000L) != 0) {
                    if (viewModel != null) {
                        viewModelLeft = viewModel.left;
                    }

                    updateRegistration(17, viewModelLeft);


                    if (viewModelLeft != null) {
                        // read viewModel.left.get()
                        viewModelLeftInt5 = viewModelLeft.get();
                    }
            }
            if ((dirtyFlags & 0x6000040000L) != 0) {
                    if (viewModel != null) {
                        viewModelTdi = viewModel.tdi;
                    }

                    updateRegistration(18, viewModelTdi);


                    if (viewModelTdi != null) {
                        // read viewModel.tdi.get()
                        viewModelTdiInt6 = viewModelTdi.get();
                    }
            }
            if ((dirtyFlags & 0x6000080000L) != 0) {
                    if (viewModel != null) {
                        viewModelRlTotal = viewModel.rlTotal;
                    }

                    updateRegistration(19, viewModelRlTotal);


                    if (viewModelRlTotal != null) {
                        // read viewModel.rlTotal.get()
                        viewModelRlTotalInt7 = viewModelRlTotal.get();
                    }
            }
            if ((dirtyFlags & 0x6000100000L) != 0) {
                    if (viewModel != null) {
                        viewModelDamageMoney = viewModel.damageMoney;
                    }

                    updateRegistration(20, viewModelDamageMoney);


                    if (viewModelDamageMoney != null) {
                        // read viewModel.damageMoney.get()
                        viewModelDamageMoneyGet = viewModelDamageMoney.get();
                    }
            }
            if ((dirtyFlags & 0x6000200000L) != 0) {
                    if (viewModel != null) {
                        viewModelOrderTime = viewModel.orderTime;
                    }

                    updateRegistration(21, viewModelOrderTime);


                    if (viewModelOrderTime != null) {
                        // read viewModel.orderTime.get()
                        viewModelOrderTimeGet = viewModelOrderTime.get();
                    }
            }
            if ((dirtyFlags & 0x6000400000L) != 0) {
                    if (viewModel != null) {
                        viewModelPaymentStu = viewModel.paymentStu;
                    }

                    updateRegistration(22, viewModelPaymentStu);


                    if (viewModelPaymentStu != null) {
                        // read viewModel.paymentStu.get()
                        viewModelPaymentStuGet = viewModelPaymentStu.get();
                    }
            }
            if ((dirtyFlags & 0x6000800000L) != 0) {
                    if (viewModel != null) {
                        viewModelCashPledge = viewModel.cashPledge;
                    }

                    updateRegistration(23, viewModelCashPledge);


                    if (viewModelCashPledge != null) {
                        // read viewModel.cashPledge.get()
                        viewModelCashPledgeGet = viewModelCashPledge.get();
                    }
            }
            if ((dirtyFlags & 0x6001000000L) != 0) {
                    if (viewModel != null) {
                        viewModelPciUrl = viewModel.pciUrl;
                    }

                    updateRegistration(24, viewModelPciUrl);


                    if (viewModelPciUrl != null) {
                        // read viewModel.pciUrl.get()
                        viewModelPciUrlGet = viewModelPciUrl.get();
                    }
            }
            if ((dirtyFlags & 0x6002000000L) != 0) {
                    if (viewModel != null) {
                        viewModelName1 = viewModel.name1;
                    }

                    updateRegistration(25, viewModelName1);


                    if (viewModelName1 != null) {
                        // read viewModel.name1.get()
                        viewModelName1Get = viewModelName1.get();
                    }
            }
            if ((dirtyFlags & 0x6004000000L) != 0) {
                    if (viewModel != null) {
                        viewModelName = viewModel.name;
                    }

                    updateRegistration(26, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0x6008000000L) != 0) {
                    if (viewModel != null) {
                        viewModelTvTotalPrice = viewModel.tvTotalPrice;
                    }

                    updateRegistration(27, viewModelTvTotalPrice);


                    if (viewModelTvTotalPrice != null) {
                        // read viewModel.tvTotalPrice.get()
                        viewModelTvTotalPriceGet = viewModelTvTotalPrice.get();
                    }
            }
            if ((dirtyFlags & 0x6010000000L) != 0) {
                    if (viewModel != null) {
                        viewModelTvTotal = viewModel.tvTotal;
                    }

                    updateRegistration(28, viewModelTvTotal);


                    if (viewModelTvTotal != null) {
                        // read viewModel.tvTotal.get()
                        viewModelTvTotalGet = viewModelTvTotal.get();
                    }
            }
            if ((dirtyFlags & 0x6020000000L) != 0) {
                    if (viewModel != null) {
                        viewModelDistributionEayB = viewModel.distributionEayB;
                    }

                    updateRegistration(29, viewModelDistributionEayB);


                    if (viewModelDistributionEayB != null) {
                        // read viewModel.distributionEayB.get()
                        viewModelDistributionEayBGet = viewModelDistributionEayB.get();
                    }
            }
            if ((dirtyFlags & 0x6040000000L) != 0) {
                    if (viewModel != null) {
                        viewModelLeftd = viewModel.leftd;
                    }

                    updateRegistration(30, viewModelLeftd);


                    if (viewModelLeftd != null) {
                        // read viewModel.leftd.get()
                        viewModelLeftdGet = viewModelLeftd.get();
                    }
            }
            if ((dirtyFlags & 0x6080000000L) != 0) {
                    if (viewModel != null) {
                        viewModelPhone1 = viewModel.phone1;
                    }

                    updateRegistration(31, viewModelPhone1);


                    if (viewModelPhone1 != null) {
                        // read viewModel.phone1.get()
                        viewModelPhone1Get = viewModelPhone1.get();
                    }
            }
            if ((dirtyFlags & 0x6100000000L) != 0) {
                    if (viewModel != null) {
                        viewModelActualPay = viewModel.actualPay;
                    }

                    updateRegistration(32, viewModelActualPay);


                    if (viewModelActualPay != null) {
                        // read viewModel.actualPay.get()
                        viewModelActualPayGet = viewModelActualPay.get();
                    }
            }
            if ((dirtyFlags & 0x6200000000L) != 0) {
                    if (viewModel != null) {
                        viewModelRlWa = viewModel.rlWa;
                    }

                    updateRegistration(33, viewModelRlWa);


                    if (viewModelRlWa != null) {
                        // read viewModel.rlWa.get()
                        viewModelRlWaInt8 = viewModelRlWa.get();
                    }
            }
            if ((dirtyFlags & 0x6400000000L) != 0) {
                    if (viewModel != null) {
                        viewModelWaitingTime = viewModel.waitingTime;
                    }

                    updateRegistration(34, viewModelWaitingTime);


                    if (viewModelWaitingTime != null) {
                        // read viewModel.waitingTime.get()
                        viewModelWaitingTimeGet = viewModelWaitingTime.get();
                    }
            }
            if ((dirtyFlags & 0x6800000000L) != 0) {
                    if (viewModel != null) {
                        viewModelAdress = viewModel.adress;
                    }

                    updateRegistration(35, viewModelAdress);


                    if (viewModelAdress != null) {
                        // read viewModel.adress.get()
                        viewModelAdressGet = viewModelAdress.get();
                    }
            }
            if ((dirtyFlags & 0x7000000000L) != 0) {
                    if (viewModel != null) {
                        viewModelTvRentRange = viewModel.tvRentRange;
                    }

                    updateRegistration(36, viewModelTvRentRange);


                    if (viewModelTvRentRange != null) {
                        // read viewModel.tvRentRange.get()
                        viewModelTvRentRangeGet = viewModelTvRentRange.get();
                    }
            }
        }
        // The write phase starts here. Each guard repeats its read's mask, so only the views whose
        // inputs were re-read are changed.
        if ((dirtyFlags & 0x6000000080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnL, viewModelLeftTextGet);
        }
        // btnL goes to onClickLeft, btnR to onClickRight and llserver to onClickKefu, through the
        // cached forwarding objects.
        if ((dirtyFlags & 0x6000000000L) != 0) {

            this.btnL.setOnClickListener(viewModelOnClickLeftAndroidViewViewOnClickListener);
            this.btnR.setOnClickListener(viewModelOnClickRightAndroidViewViewOnClickListener);
            this.llserver.setOnClickListener(viewModelOnClickKefuAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6000000020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnR, viewModelRightTextGet);
        }
        if ((dirtyFlags & 0x6000020000L) != 0) {

            // left's int is passed straight to setVisibility. Example: if the view model sets left
            // to View.GONE (8), btnL is removed from the layout, and with 0 it shows.
            this.btnL.setVisibility(viewModelLeftInt5);
        }
        if ((dirtyFlags & 0x6000004000L) != 0) {

            this.btnR.setVisibility(viewModelRightInt4);
        }
        if ((dirtyFlags & 0x6001000000L) != 0) {

            // The image is loaded through the project's own adapter from pciUrl. With a null model
            // it receives null.
            com.zalrilia.android.trunk.base.ImageBindingAdapter.setAvatarImage(this.imageIcon, viewModelPciUrlGet);
        }
        if ((dirtyFlags & 0x6040000000L) != 0) {

            // Uses the binding library's adapter to set the Drawable from leftd as the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imageWa, viewModelLeftdGet);
        }
        if ((dirtyFlags & 0x6000000100L) != 0) {

            this.linUsingTheDetails.setVisibility(viewModelUsingTheDetailsInt2);
        }
        // tvRentRange is refreshed only by bit 36 or bits 37 and 38, which matches its read
        // block's 0x7000000000 mask.
        if ((dirtyFlags & 0x7000000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentRange, viewModelTvRentRangeGet);
        }
        if ((dirtyFlags & 0x6000000004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentDays, viewModelTvRentDaysGet);
        }
        if ((dirtyFlags & 0x6000000800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayMoney, viewModelPayMoneyGet);
        }
        if ((dirtyFlags & 0x6000000400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscountName, viewModelDiscountNameGet);
        }
        if ((dirtyFlags & 0x6200000000L) != 0) {

            this.rlWaLayout.setVisibility(viewModelRlWaInt8);
        }
        if ((dirtyFlags & 0x6100000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvActualPay, viewModelActualPayGet);
        }
        if ((dirtyFlags & 0x6000000010L) != 0) {

            this.poSunLayout.setVisibility(viewModelPoSunBoolInt1);
        }
        if ((dirtyFlags & 0x6000100000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDamageMoney, viewModelDamageMoneyGet);
        }
        if ((dirtyFlags & 0x6000002000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaintenanceCostStatus, viewModelMaintenanceCostStatusGet);
        }
        if ((dirtyFlags & 0x6000010000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rental, viewModelRentalGet);
        }
        if ((dirtyFlags & 0x6000001000L) != 0) {

            this.rlFreight.setVisibility(viewModelRlFreightInt3);
        }
        if ((dirtyFlags & 0x6000000001L) != 0) {

            this.rlNeedToPay.setVisibility(viewModelRlNeedToPayInt0);
        }
        if ((dirtyFlags & 0x6000080000L) != 0) {

            this.rlTotal.setVisibility(viewModelRlTotalInt7);
        }
        if ((dirtyFlags & 0x6000040000L) != 0) {

            this.tdi.setVisibility(viewModelTdiInt6);
        }
        if ((dirtyFlags & 0x6800000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelAdressGet);
        }
        if ((dirtyFlags & 0x6000800000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCashPledge, viewModelCashPledgeGet);
        }
        if ((dirtyFlags & 0x6000008000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateStu, viewModelDateStuGet);
        }
        if ((dirtyFlags & 0x6020000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistributionWayB, viewModelDistributionEayBGet);
        }
        if ((dirtyFlags & 0x6002000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameN, viewModelName1Get);
        }
        if ((dirtyFlags & 0x6000000040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNumber, viewModelOrderNumberGet);
        }
        if ((dirtyFlags & 0x6000200000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTime, viewModelOrderTimeGet);
        }
        if ((dirtyFlags & 0x6000000002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentPrice, viewModelPaymentPriceGet);
        }
        if ((dirtyFlags & 0x6000400000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentStu, viewModelPaymentStuGet);
        }
        if ((dirtyFlags & 0x6080000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelPhone1Get);
        }
        if ((dirtyFlags & 0x6004000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiver, viewModelNameGet);
        }
        if ((dirtyFlags & 0x6000000008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSky, viewModelBoxNumberGet);
        }
        if ((dirtyFlags & 0x6010000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, viewModelTvTotalGet);
        }
        if ((dirtyFlags & 0x6008000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPrice, viewModelTvTotalPriceGet);
        }
        if ((dirtyFlags & 0x6400000000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitingTime, viewModelWaitingTimeGet);
        }
        if ((dirtyFlags & 0x6000000200L) != 0) {

            // tvWay shows payStu. No other view receives payStu.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWay, viewModelPayStuGet);
        }
    }

    /**
     * Inflates the layout with the default binding component. See the four-argument form for how
     * root and attachToRoot are used.
     */
    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout into root, attaching it only when attachToRoot is
     * true. It then casts the returned binding to this class.
     */
    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOrderDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_order_details, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and the default binding component.
     */
    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent and then goes through bind, so the root tag check in bind
     * applies here too.
     */
    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_order_details, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default binding component.
     */
    @NonNull
    public static FragmentOrderDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Creates a binding for a view that was inflated from this layout elsewhere.
     */
    @NonNull
    public static FragmentOrderDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other view, or a view whose tag was
        // changed, is rejected with a RuntimeException that shows the tag it found.
        if (!"layout/fragment_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderDetailsBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, replaced on each rebind that sets bit 37 or
         * 38.
         */
        private com.zalrilia.android.trunk.order.view.OrderDetailsViewModel value;
        /**
         * Stores the model and returns this listener, or null when the model is null. The caller
         * then installs no click handler instead of one that would fail on a null model.
         */
        public OnClickListenerImpl setValue(com.zalrilia.android.trunk.order.view.OrderDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the view model's onClickLeft. It is installed on btnL.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLeft(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to onClickKefu and is installed on
     * llserver.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zalrilia.android.trunk.order.view.OrderDetailsViewModel value;
        /**
         * Returns null for a null model, so llserver gets a null listener in that case.
         */
        public OnClickListenerImpl1 setValue(com.zalrilia.android.trunk.order.view.OrderDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the view model's onClickKefu.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickKefu(arg0); 
        }
    }
    /**
     * Same pattern again, forwarding to onClickRight. It is installed on btnR.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.zalrilia.android.trunk.order.view.OrderDetailsViewModel value;
        /**
         * Returns null for a null model, so btnR gets a null listener in that case.
         */
        public OnClickListenerImpl2 setValue(com.zalrilia.android.trunk.order.view.OrderDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the view model's onClickRight.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRight(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rlNeedToPay
        flag 1 (0x2L): viewModel.paymentPrice
        flag 2 (0x4L): viewModel.tvRentDays
        flag 3 (0x8L): viewModel.boxNumber
        flag 4 (0x10L): viewModel.poSunBool
        flag 5 (0x20L): viewModel.rightText
        flag 6 (0x40L): viewModel.orderNumber
        flag 7 (0x80L): viewModel.leftText
        flag 8 (0x100L): viewModel.UsingTheDetails
        flag 9 (0x200L): viewModel.payStu
        flag 10 (0x400L): viewModel.discountName
        flag 11 (0x800L): viewModel.payMoney
        flag 12 (0x1000L): viewModel.rlFreight
        flag 13 (0x2000L): viewModel.maintenanceCostStatus
        flag 14 (0x4000L): viewModel.right
        flag 15 (0x8000L): viewModel.dateStu
        flag 16 (0x10000L): viewModel.rental
        flag 17 (0x20000L): viewModel.left
        flag 18 (0x40000L): viewModel.tdi
        flag 19 (0x80000L): viewModel.rlTotal
        flag 20 (0x100000L): viewModel.damageMoney
        flag 21 (0x200000L): viewModel.orderTime
        flag 22 (0x400000L): viewModel.paymentStu
        flag 23 (0x800000L): viewModel.cashPledge
        flag 24 (0x1000000L): viewModel.pciUrl
        flag 25 (0x2000000L): viewModel.name1
        flag 26 (0x4000000L): viewModel.name
        flag 27 (0x8000000L): viewModel.tvTotalPrice
        flag 28 (0x10000000L): viewModel.tvTotal
        flag 29 (0x20000000L): viewModel.distributionEayB
        flag 30 (0x40000000L): viewModel.leftd
        flag 31 (0x80000000L): viewModel.phone1
        flag 32 (0x100000000L): viewModel.actualPay
        flag 33 (0x200000000L): viewModel.rlWa
        flag 34 (0x400000000L): viewModel.waitingTime
        flag 35 (0x800000000L): viewModel.adress
        flag 36 (0x1000000000L): viewModel.tvRentRange
        flag 37 (0x2000000000L): viewModel
        flag 38 (0x4000000000L): null
    flag mapping end*/
}
