/*
 * Fills one TrainRecord row. executeBindings formats the record's nickname, birthday, check time,
 * phone and gender into string resources and writes them into five TextViews. The row layout gets
 * a ClickDispatcher, whose clicks reach onItemClick, which passes the current position and record
 * to the adapter's listener. Setters store values and set dirty bits under the binding's lock, and
 * executeBindings consumes those bits, so a reused row redraws only after setRecord.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.R;
import com.caldavan.cpm.database.entity.TrainRecord;

import app.device.listener.ClickDispatcher;
import ui.adapter.TrainRecordAdapter;
import app.option.DisplayOptions;
import app.util.AppContextHolder;
import base.ui.binding.adapter.BindingAdapters;

/**
 * Binding for one TrainRecord row. It registers no observable fields, so a row refreshes only
 * through setRecord, setPosition or setVariable.
 */
public class TrainRecordItemBindingImpl extends TrainRecordItemBinding implements ClickDispatcher.ClickHandler {

    /**
     * Maps 25 layout ids to slots 6 through 30. Together with the six tagged views in slots 0 to
     * 5, this gives the 31 slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_proof, 6);
        sViewsWithIds.put(R.id.layout_hgz, 7);
        sViewsWithIds.put(R.id.tv_worker_type_childHGZ, 8);
        sViewsWithIds.put(R.id.tv_proof_num_childHGZ, 9);
        sViewsWithIds.put(R.id.tv_province_childHGZ, 10);
        sViewsWithIds.put(R.id.tv_expire_date_childHGZ, 11);
        sViewsWithIds.put(R.id.tv_worker_type, 12);
        sViewsWithIds.put(R.id.tv_unit_code, 13);
        sViewsWithIds.put(R.id.tv_unit, 14);
        sViewsWithIds.put(R.id.layout_zws, 15);
        sViewsWithIds.put(R.id.tv_billType_childZWS, 16);
        sViewsWithIds.put(R.id.tv_cardNo_childZWS, 17);
        sViewsWithIds.put(R.id.tv_workType_childZWS, 18);
        sViewsWithIds.put(R.id.tv_level_childZWS, 19);
        sViewsWithIds.put(R.id.tv_position_childZWS, 20);
        sViewsWithIds.put(R.id.tv_idType_childZWS, 21);
        sViewsWithIds.put(R.id.layout_cjs, 22);
        sViewsWithIds.put(R.id.tv_qualed_date_childJSJPX, 23);
        sViewsWithIds.put(R.id.tv_qual_date_childJSJPX, 24);
        sViewsWithIds.put(R.id.tv_path_childJSJPX, 25);
        sViewsWithIds.put(R.id.tv_invalid_date_childJSJPX, 26);
        sViewsWithIds.put(R.id.tv_type_childJSJPX, 27);
        sViewsWithIds.put(R.id.tv_pushState_childJSJPX, 28);
        sViewsWithIds.put(R.id.tv_statusText_childJSJPX, 29);
        sViewsWithIds.put(R.id.tv_level_childJSJPX, 30);
    }

    /**
     * Pending-work bits, as listed in the flag mapping at the end of the class. The field starts
     * at -1, the constructor sets it to 0x8, and every later access holds the lock on this
     * binding.
     */
    public long mDirtyFlags = -1L;

    /**
     * Final and shared by every click on the row; it carries source id 1, which case 1 of
     * onItemClick handles.
     */
    public final View.OnClickListener itemClickListener;

    public TrainRecordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Walks the inflated row and returns 31 slots for the private constructor to cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private TrainRecordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered. Only slot 0, the row
        // layout, and five TextViews receive binding work here; the id-mapped views get none.
        super(bindingComponent, root, 0, (LinearLayout
                ) bindings[0]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[28]
                , (TextView) bindings[27]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[30]
                , (TextView) bindings[29]
                , (TextView) bindings[26]
                , (TextView) bindings[3]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[22]
                , (TextView) bindings[21]
                , (TextView) bindings[18]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find the six bound views.
        this.itemLayout.setTag(null);
        this.birthdayText.setTag(null);
        this.genderText.setTag(null);
        this.nickNameText.setTag(null);
        this.phoneText.setTag(null);
        this.checkTimeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.itemClickListener = new ClickDispatcher(this, 1);
        synchronized (this) {
            // 0x8 is the initial-binding bit. It also lies in 0xc, so the first pass attaches the
            // click listener and fills every label.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids: 4 listener, 5 position, 6 record; others return false. Position and record go through
        // their setters, so the same bits are set either way.
        if (4 == variableId) {
            // A new listener only sets 0x1, which executeBindings never tests. The click handler
            // reads mListener when it fires, so no redraw is needed.
            this.mListener = (TrainRecordAdapter.TrainRecordListener) variable;
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (5 == variableId) {
            setPosition((Integer) variable);
        } else if (6 == variableId) {
            setRecord((TrainRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
                // 0x2 is also untested in executeBindings. The gender label comes from
                // record.getGender(); mPosition is only passed to the click listener.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setRecord(TrainRecord Record) {
        // 0x4 lies in the 0xc mask, so the next pass re-reads all five record fields and rewrites
        // every label, even if only one changed.
        this.mRecord = Record;
        synchronized (this) {
                mDirtyFlags |= 0x4L;
        }
        // Notifies property id 6, the same id setVariable uses for the record.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {

        switch (sourceId) {
            default: {

            }
            // Record and position are read when the click happens, so the listener gets the latest
            // values, which may be null. A null listener ignores the click.
            case 1: {
                // record
                TrainRecord record = this.mRecord;
                // position
                Integer position = this.mPosition;
                // listener
                TrainRecordAdapter.TrainRecordListener listener = this.mListener;
                // listener != null
                boolean listenerJavaLangObjectNull;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onRecordClick(position, record);
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step; a setter that runs during this pass sets bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String nickNameLabel = null;
        String birthdayLabel = null;
        String checkTimeLabel = null;
        String phoneLabel = null;
        String genderLabel = null;
        // entry of DisplayOptions.genderOptions for the record's gender
        String genderOption = null;

        // record
        TrainRecord record = this.mRecord;
        // record.getBirthday()
        String recordBirthday = null;
        // record.getCheckTime()
        String recordCheckTime = null;
        // record.getGender()
        Integer recordGender = null;
        // record.getNickName()
        String recordNickName = null;
        // record.getPhone()
        String recordPhone = null;

        if ((dirtyFlags & 0xcL) != 0) {

                // With a null record, every field stays null and each label is formatted with null
                // arguments.
                if (record != null) {
                    recordNickName = record.getNickName();
                    recordBirthday = record.getBirthday();
                    recordCheckTime = record.getCheckTime();
                    recordPhone = record.getPhone();
                    recordGender = record.getGender();
                }

                // labels are string resources formatted with the record's values
                nickNameLabel = AppContextHolder.getString(R.string.fmt_nick_name, recordNickName);
                birthdayLabel = AppContextHolder.getString(R.string.fmt_record_birthday, recordBirthday);
                checkTimeLabel = AppContextHolder.getString(R.string.fmt_check_time, recordCheckTime);
                phoneLabel = AppContextHolder.getString(R.string.fmt_record_phone, recordPhone);

                // safeUnbox maps a null gender to 0. For example, gender 1 with a three-entry
                // genderOptions picks entry 1, and a null gender picks entry 0. Gender 5 or -1
                // fails the range check, so genderOption stays null when the label is formatted.
                int genderArrayIndex = ViewDataBinding.safeUnbox(recordGender);
                String[] genderOptions = DisplayOptions.genderOptions;
                if (genderOptions != null && genderArrayIndex >= 0 && genderArrayIndex < genderOptions.length) {
                    genderOption = genderOptions[genderArrayIndex];
                }
                genderLabel = AppContextHolder.getString(R.string.fmt_gender, genderOption);
        }
        // Attached only on the initial or invalidated pass; the listener object is final.
        if ((dirtyFlags & 0x8L) != 0) {
                this.itemLayout.setOnClickListener(this.itemClickListener);
        }
        // Uses the same 0xc mask as the read block, so labels are written exactly when they were
        // recomputed.
        if ((dirtyFlags & 0xcL) != 0) {
                BindingAdapters.setText(this.birthdayText, birthdayLabel);
                BindingAdapters.setText(this.genderText, genderLabel);
                BindingAdapters.setText(this.nickNameText, nickNameLabel);
                BindingAdapters.setText(this.phoneText, phoneLabel);
                BindingAdapters.setText(this.checkTimeText, checkTimeLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including 0x1 and 0x2, which no pass tests; the next
        // executeBindings clears them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): position
        flag 2 (0x4L): record
        flag 3 (0x8L): initial binding
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Sets 0x8 alone, which still reaches both the listener block and the label blocks.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
