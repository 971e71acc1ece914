/*
 * Binds one customer row: it copies a Customer's birthday, gender, nickname and phone into text
 * views and routes taps on three items to a CustomerAdapter listener. The setters record which
 * input changed as bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and updates only the views they cover. Three ClickDispatcher instances carry
 * ids 1 to 3 back into onItemClick, which reads the current position, listener and customer at tap
 * time.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;

import app.device.listener.ClickDispatcher;
import ui.adapter.CustomerAdapter;
import base.ui.binding.adapter.BindingAdapters;

public class CustomerBinding extends app.binding.CustomerBindingBase  implements ClickDispatcher.ClickHandler {


    /**
     * Bit set of pending work: 0x1 position, 0x2 listener, 0x4 customer, 0x8 full refresh
     * including click listeners. The constructor replaces the starting -1 with 0x8.
     */
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mOnClickFirst;
    public final View.OnClickListener mOnClickSecond;
    public final View.OnClickListener mOnClickThird;

    public CustomerBinding(DataBindingComponent bindingComponent, View row) {
        // mapBindings collects the row's bound views into an eight-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, row, ViewDataBinding.mapBindings(bindingComponent, row, 8, null, null));
    }

    private CustomerBinding(DataBindingComponent bindingComponent, View row, Object[] bindings) {
        super(bindingComponent, row, 0, (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.rootLayout.setTag(null);
        this.birthdayText.setTag(null);
        this.firstItem.setTag(null);
        this.thirdItem.setTag(null);
        this.secondItem.setTag(null);
        this.genderText.setTag(null);
        this.nicknameText.setTag(null);
        this.phoneText.setTag(null);
        // Tags the row with this binding under the dataBinding id so the binding can be found
        // again from the view.
        row.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // click handler
        mOnClickFirst = new ClickDispatcher(this, 1);
        mOnClickSecond = new ClickDispatcher(this, 2);
        mOnClickThird = new ClickDispatcher(this, 3);
        // Starting with only 0x8 makes the first executeBindings fill the texts and attach the
        // three click listeners.
        synchronized(this) {mDirtyFlags = 0x8L; }
        requestRebind();
    }

    // variable set call
    @Override public boolean setVariable(int variableId, Object variable) {
        // Variable ids map as 5 for position, 4 for listener and 2 for customer; any other id
        // returns false and stores nothing. A value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setPosition((Integer) variable);
        } else if (4 == variableId) {
            // The listener bit triggers a rebind, but no view depends on it, because onItemClick
            // reads the listener field only when a tap happens.
            listener = (CustomerAdapter.CustomerListener) variable;
            synchronized(this) {mDirtyFlags |= 0x2L;}
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (2 == variableId) {
            setCustomer((Customer) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setCustomer(Customer Customer) {
        this.customer = Customer;
        synchronized(this) {mDirtyFlags |= 0x4L;}
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized(this) {mDirtyFlags |= 0x1L;}
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

@Override
public final void onItemClick(int id, View view){
    // Dispatcher id 1 calls onItemClick, 2 calls onItemEdit and 3 calls onItemDelete, each with
    // the current position and customer. With no listener set the tap is ignored, and a null
    // position or customer is passed on as is.
    switch (id) {
        case 1:{
            Integer position = CustomerBinding.this.position;
            CustomerAdapter.CustomerListener listener = CustomerBinding.this.listener;
            Customer customer = CustomerBinding.this.customer;
            boolean modelNotNull =  (listener) != null;
            if (modelNotNull) {
                listener.onItemClick(position, customer);
            }
        }
        break;
        case 2:{
            Integer position = CustomerBinding.this.position;
            CustomerAdapter.CustomerListener listener = CustomerBinding.this.listener;
            Customer customer = CustomerBinding.this.customer;
            boolean modelNotNull =  (listener) != null;
            if (modelNotNull) {
                listener.onItemEdit(position, customer);
            }
        }
        break;
        case 3:{
            Integer position = CustomerBinding.this.position;
            CustomerAdapter.CustomerListener listener = CustomerBinding.this.listener;
            Customer customer = CustomerBinding.this.customer;
            boolean modelNotNull =  (listener) != null;
            if (modelNotNull) {
                listener.onItemDelete(position, customer);
            }
        }
        break;
    }
}
@Override
public void executeBindings(){
    long dirtyFlags = 0;
    synchronized(this){
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Customer customer = CustomerBinding.this.customer;
    String valueCustomerNickName = null;
    String customerBirthday = null;
    int genderTextRes = 0;
    int customerGender = 0;
    String customerPhone = null;
    boolean customerGenderIsZero = false;

    // dirty 判断
    if ((dirtyFlags & (0xcL))!=0) {

        // With a null customer every text stays null and gender stays 0, so the row shows empty
        // texts and the female string.
        if (customer != null) {
            customerPhone = customer.phone;
            customerGender = customer.gender;
            customerBirthday = customer.birthday;
            valueCustomerNickName = customer.nickName;
        }



            // Gender 0 selects R.string.gender_female and any other value selects gender_male; for
            // example, gender 1 or 2 both show the male string.
            if ((customerGender)==(0)) {
                customerGenderIsZero = true;
            } else {
                customerGenderIsZero = false;
            }
        if ((dirtyFlags & (0xcL)) != 0) {
                    if(customerGenderIsZero) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
        }
        // string resource chosen by gender == 0
        genderTextRes = customerGenderIsZero ? R.string.gender_female : R.string.gender_male;
    }
    // Texts are written for a customer change (0x4) or a full refresh (0x8); a position or
    // listener change alone leaves every view as it is.
    if ((dirtyFlags & (0xcL)) != 0) {
        BindingAdapters.setText(this.birthdayText, customerBirthday);
        this.genderText.setText(genderTextRes);
        BindingAdapters.setText(this.nicknameText, valueCustomerNickName);
        BindingAdapters.setText(this.phoneText, customerPhone);
    }
    // Click listeners are attached only on a full refresh. The dispatchers are final, so later
    // passes need not reattach them.
    if ((dirtyFlags & (0x8L)) != 0) {
        this.firstItem.setOnClickListener(mOnClickFirst);
        this.thirdItem.setOnClickListener(mOnClickThird);
        this.secondItem.setOnClickListener(mOnClickSecond);
    }

}
@Override public boolean hasPendingBindings(){
synchronized(this){
// True while any bit is set, including position or listener bits that update no view.
return mDirtyFlags != 0;
}
}

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them; 0x8 alone is enough because every
            // view update in executeBindings checks for it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
