/*
 * Keeps the detection screen in step with a DetectViewModel. setViewModel and onFieldChange set
 * dirty bits and request a rebind. On a new model or the first pass, executeBindings registers the
 * eleven observables, attaches the click listeners and sets the four list adapters. On any pass
 * that has a model, it then rewrites every text, every visibility and the optotype size. Clicks go
 * back into the model through bindClicks and chooseMode, and the field changes they cause come
 * back here as new dirty bits.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.common.widget.CircleClickImageView;
import com.caldavan.cpm.common.widget.RippleView;
import com.caldavan.cpm.module.main.DetectViewModel;

import base.ui.binding.adapter.BindingAdapters;

/**
 * Binding of activity_detect. The screen has three steps (viewModel.indexValue): 0 picks the test
 * mode (leftFirst/rightFirst/leftSecond/managerView = mode 0..3), 1 picks optotype size (leftList)
 * and lens power (rightList) and beginView asks to start, 2 runs the test: the four circles answer
 * the direction (right 0, bottom 1, left 2, center = up 3, the quarter turns of the optotype),
 * rightButton/leftButton/progressView switch the eye (right 0, left 1, both 2), the optotype is
 * closeIcon (group, mode 0) or the 7x7 grid (bottomList, modes 1-3) and centerList lists the times.
 */
public class DetectActivityBindingImpl extends DetectActivityBinding {
    /**
     * beginView, progressView and the four mode texts come from slots 35, 37, 39, 40, 41 and 49,
     * which are also passed to super, so both sets of fields name the same views.
     */
    public final ConstraintLayout mainLayout;
    public final TextView beginView;
    public final TextView progressView;
    public final TextView leftFirst;
    public final TextView rightFirst;
    public final TextView leftSecond;
    public final TextView managerView;
    // 0x800 = viewModel, 0x1000 = first pass; bits 0x1..0x400 are the eleven observed fields below.
    public long mDirtyFlags;

    public DetectActivityBindingImpl(DataBindingComponent component, View root) {
        // The 51 must cover slot indices 0 to 50, which the next constructor reads.
        this(component, root, ViewDataBinding.mapBindings(component, root, 51, null, null));
    }

    private DetectActivityBindingImpl(DataBindingComponent component, View root, Object[] o) {
        // The 11 is the observed field count and matches registration slots 0 to 10 in
        // executeBindings. Each cast fixes the view type its slot must hold.
        super(component, root, 11, (Button) o[1], (Button) o[2], (Button) o[3], (CheckBox) o[4],
                (ConstraintLayout) o[5], (Group) o[6], (ImageView) o[7], (ImageView) o[8],
                (CircleClickImageView) o[9], (ImageView) o[10], (ImageView) o[11], (ImageView) o[12],
                (ImageView) o[13], (ImageView) o[14], (CircleClickImageView) o[15], (ImageView) o[16],
                (CircleClickImageView) o[17], (ImageView) o[18], (CircleClickImageView) o[19],
                (ImageView) o[20], (View) o[21], (ConstraintLayout) o[22], (LinearLayout) o[23],
                (RippleView) o[24], (RippleView) o[25], (RippleView) o[26], (RippleView) o[27],
                (RecyclerView) o[28], (RecyclerView) o[29], (RecyclerView) o[30], (RecyclerView) o[31],
                (TextView) o[32], (TextView) o[33], (TextView) o[34], (TextView) o[35],
                (TextView) o[36], (TextView) o[37], (TextView) o[38], (TextView) o[39],
                (TextView) o[40], (TextView) o[41], (TextView) o[42],
                (TextView) o[43], (TextView) o[44], (TextView) o[45], (TextView) o[46], (TextView) o[47],
                (TextView) o[48], (TextView) o[49], (TextView) o[50]);
        mainLayout = (ConstraintLayout) o[0];
        beginView = (TextView) o[35];
        progressView = (TextView) o[37];
        leftFirst = (TextView) o[39];
        rightFirst = (TextView) o[40];
        leftSecond = (TextView) o[41];
        managerView = (TextView) o[49];
        // Every slot must hold a view, since each entry is cast and has its tag cleared.
        for (Object view : o) {
            ((View) view).setTag(null);
        }
        root.setTag(R.id.dataBinding, this);
        // viewModel is still null here, so the pass this schedules clears the first-pass bit and
        // returns early. Binding starts once setViewModel sets 0x800.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            setViewModel((DetectViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * A null model is accepted, but the next executeBindings then returns before writing any view,
     * so the screen keeps its last values.
     */
    public void setViewModel(DetectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x800 falls in the 0x1800 mask, so the next pass re-registers all eleven fields and
            // reattaches the listeners and adapters.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only property id 0, the whole-value change an ObservableField reports, marks a field
        // dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Local field n sets bit 1 << n; for example, indexValue in slot 8 sets 0x100. Slots
            // stop at 10 (0x400), which is below the model and first-pass bits.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DetectViewModel model = viewModel;
        if (model == null) {
            return;
        }
        // 0x1800 is viewModel | first pass. A field-only change skips registration, listeners and
        // adapters and goes straight to the value writes.
        if ((dirtyFlags & 0x1800L) != 0L) {
            updateRegistration(0, model.timerText);
            updateRegistration(1, model.tipText);
            updateRegistration(2, model.checkUserName);
            updateRegistration(3, model.checkUserEnabled);
            updateRegistration(4, model.deviceStatus);
            updateRegistration(5, model.statusIcon);
            updateRegistration(6, model.resultText);
            updateRegistration(7, model.instructionText);
            updateRegistration(8, model.indexValue);
            updateRegistration(9, model.mode);
            updateRegistration(10, model.optotypeSize);
            bindClicks();
            BindingAdapters.setAdapter(leftList, 1, model.optotypeSizeAdapter);
            BindingAdapters.setAdapter(rightList, 1, model.lensDegreeAdapter);
            // bottomList holds the 7x7 grid and gets 7, while the other three lists get 1.
            BindingAdapters.setAdapter(bottomList, 7, model.gridAdapter);
            BindingAdapters.setAdapter(centerList, 1, model.historyAdapter);
        }
        // From here, every value is rewritten on each pass that has a model, whichever bit is set,
        // so a change to any single field refreshes the whole screen.
        BindingAdapters.setText(timeView, model.timerText.get());
        BindingAdapters.setText(titleView, model.tipText.get());
        BindingAdapters.setText(valueView, model.checkUserName.get());
        checkBox.setChecked(ViewDataBinding.safeUnbox(model.checkUserEnabled.get()));
        BindingAdapters.setText(statusView, model.deviceStatus.get());
        cornerIcon.setImageResource(model.statusIcon.get());
        BindingAdapters.setText(summaryView, model.resultText.get());
        BindingAdapters.setText(hintView, model.instructionText.get());
        // A null step unboxes to 0. Steps 0, 1 and 2 each show one layout, and any other value,
        // such as 3, hides all three.
        int step = ViewDataBinding.safeUnbox(model.indexValue.get());
        bottomLayout.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        rootLayout.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        // A null mode also unboxes to 0, so it shows the single optotype.
        boolean single = ViewDataBinding.safeUnbox(model.mode.get()) == 0;
        group.setVisibility(single ? View.VISIBLE : View.GONE);
        bottomList.setVisibility(single ? View.GONE : View.VISIBLE);
        // The single optotype is drawn at the chosen size in pixels, like the grid cells (EConfig.px).
        ViewGroup.LayoutParams params = closeIcon.getLayoutParams();
        // Both sides take optotypeSize, so the icon stays square; a null size gives 0 pixels.
        params.width = ViewDataBinding.safeUnbox(model.optotypeSize.get());
        params.height = params.width;
        closeIcon.setLayoutParams(params);
    }

    // The listeners read viewModel at click time.
    private void bindClicks() {
        // chooseMode also moves indexValue to 1, so the next pass swaps bottomLayout for
        // rootLayout.
        leftFirst.setOnClickListener(v -> chooseMode(0));
        rightFirst.setOnClickListener(v -> chooseMode(1));
        leftSecond.setOnClickListener(v -> chooseMode(2));
        managerView.setOnClickListener(v -> chooseMode(3));
        beginView.setOnClickListener(v -> viewModel.postMessage(new HandleBean<>(true, 3)));
        rightCircle.setOnClickListener(v -> viewModel.onAnswer(0));
        bottomCircle.setOnClickListener(v -> viewModel.onAnswer(1));
        leftCircle.setOnClickListener(v -> viewModel.onAnswer(2));
        centerCircle.setOnClickListener(v -> viewModel.onAnswer(3));
        rightButton.setOnClickListener(v -> viewModel.changeMode(0));
        leftButton.setOnClickListener(v -> viewModel.changeMode(1));
        progressView.setOnClickListener(v -> viewModel.changeMode(2));
        // This write sets bit 0x8 through onFieldChange, and the rebind that follows calls
        // setChecked with the value just chosen.
        checkBox.setOnCheckedChangeListener((v, checked) -> viewModel.checkUserEnabled.set(checked));
    }

    private void chooseMode(int mode) {
        viewModel.selectMode(mode);
        // The mode is stored before the step changes, so the pass triggered by indexValue already
        // sees the chosen mode.
        viewModel.indexValue.set(1);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x1000, which the 0x1800 mask covers, so the next pass that
            // has a model registers and binds everything.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }
}
