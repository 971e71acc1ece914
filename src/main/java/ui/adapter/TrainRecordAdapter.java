/*
 * Renders training records in the item_record row, filling three archive panels, right, left and
 * double, from the record's archives. A panel is hidden when its archive is null. Otherwise it
 * shows reticle and lens degree, and the remaining fields depend on the archive status. Status 1
 * shows formatted measurements, with a dash for each null value. Any other status puts a
 * not-passed label in the adjusting-ability field and dashes in the rest. Row clicks go to the
 * listener field.
 */
package ui.adapter;

import android.view.View;

import app.binding.TrainRecordItemBinding;
import app.util.AppContextHolder;

import com.caldavan.cpm.R;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.module.report.ReportViewModel;

import ui.adapter.base.BindingAdapter;

public class TrainRecordAdapter extends BindingAdapter<TrainRecord, TrainRecordItemBinding> {
    /**
     * The click relay calls this without a null check, so it must be assigned before the list can
     * be clicked.
     */
    public TrainRecordListener listener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_record;
    }

    @Override
    public ItemListener createListener() {
        return new TrainRecordListener() {

            @Override
            public void onRecordClick(int position, TrainRecord record) {
                listener.onRecordClick(position, record);
            }
        };
    }

    @Override
    public void bindItem(TrainRecordItemBinding binding, TrainRecord model, int position) {
        // Record and position go into binding variables, while the panel fields below are written
        // straight to the binding's views.
        binding.setRecord(model);
        binding.setPosition(position);
        // Any of the three archives may be null, and each null one hides its own panel.
        TrainArchives rightArchive = model.getRightArchives();
        TrainArchives leftArchive = model.getLeftArchives();
        TrainArchives doubleArchive = model.getDoubleArchives();
        // Computed once and shared by all six duration texts below. When the record has no age, 0
        // is used and ageLimit is not called.
        float age = model.getAge() != null ? ReportViewModel.ageLimit(model.getAge()) : 0;

        if (rightArchive == null) {
            // Visibility is set in both branches because rows are recycled. A panel hidden for one
            // record must be shown again for the next.
            binding.rightLayout.setVisibility(View.GONE);
        } else {
            binding.rightLayout.setVisibility(View.VISIBLE);
            binding.rightReticle.setText(rightArchive.getReticle());
            // Reticle and lens degree are filled for every status, unlike the fields that follow.
            binding.rightLensDegree.setText(AppContextHolder.getString(R.string.fmt_lens_degree, rightArchive.getLensDegree()));

            // Only status 1 shows measured values. Each nullable one falls back to a dash instead
            // of being formatted.
            if (rightArchive.getStatus() == 1) {
                binding.rightInspect.setText(rightArchive.getInspect());

                binding.rightAdjustingAbility.setText(rightArchive.getAdjustingAbility() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_adjusting_ability, rightArchive.getAdjustingAbility()));

                // Shrink and relax durations use the same format resource, with the age's duration
                // limit as its second argument.
                binding.rightShrinkDuration.setText(rightArchive.getShrinkDuration() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_duration_age, rightArchive.getShrinkDuration(), age));

                binding.rightRelaxDuration.setText(rightArchive.getRelaxDuration() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_duration_age, rightArchive.getRelaxDuration(), age));

                binding.rightSrRate.setText(rightArchive.getSrRate() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_sr_rate, rightArchive.getSrRate()));
            } else {
                String s;
                // Status 2 gets the label prefixed with +, and status 3 with -. Any other status
                // except 1, for example 0 or 4, gets the bare label.
                if (rightArchive.getStatus() == 2) {
                    s = "+不通过";
                } else if (rightArchive.getStatus() == 3) {
                    s = "-不通过";
                } else {
                    s = "不通过";
                }
                binding.rightAdjustingAbility.setText(s);

                // The other fields are reset to a dash so a recycled row never keeps measurements
                // from a previous record.
                binding.rightInspect.setText("-");
                binding.rightShrinkDuration.setText("-");
                binding.rightRelaxDuration.setText("-");
                binding.rightSrRate.setText("-");
            }
        }

        // The left panel repeats the right panel's logic field for field, reading from
        // leftArchive.
        if (leftArchive == null) {
            binding.leftLayout.setVisibility(View.GONE);
        } else {
            binding.leftLayout.setVisibility(View.VISIBLE);
            binding.leftReticle.setText(leftArchive.getReticle());
            binding.leftLensDegree.setText(AppContextHolder.getString(R.string.fmt_lens_degree, leftArchive.getLensDegree()));

            // As on the right, status 1 alone shows measured values, with a dash for each null
            // one.
            if (leftArchive.getStatus() == 1) {
                binding.leftInspect.setText(leftArchive.getInspect());

                binding.leftAdjustingAbility.setText(leftArchive.getAdjustingAbility() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_adjusting_ability, leftArchive.getAdjustingAbility()));

                binding.leftShrinkDuration.setText(leftArchive.getShrinkDuration() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_duration_age, leftArchive.getShrinkDuration(), age));

                binding.leftRelaxDuration.setText(leftArchive.getRelaxDuration() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_duration_age, leftArchive.getRelaxDuration(), age));

                binding.leftSrRate.setText(leftArchive.getSrRate() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_sr_rate, leftArchive.getSrRate()));
            } else {
                String s;
                // Same status-to-label mapping as the right panel: 2 gives +, 3 gives -, and
                // anything else gives the bare label.
                if (leftArchive.getStatus() == 2) {
                    s = "+不通过";
                } else if (leftArchive.getStatus() == 3) {
                    s = "-不通过";
                } else {
                    s = "不通过";
                }
                binding.leftAdjustingAbility.setText(s);

                // Dashes clear any values left from an earlier record bound to this recycled row.
                binding.leftInspect.setText("-");
                binding.leftShrinkDuration.setText("-");
                binding.leftRelaxDuration.setText("-");
                binding.leftSrRate.setText("-");
            }
        }

        // The double panel follows the same pattern with doubleArchive, and all three panels can
        // be visible at once.
        if (doubleArchive == null) {
            binding.doubleLayout.setVisibility(View.GONE);
        } else {
            binding.doubleLayout.setVisibility(View.VISIBLE);
            binding.doubleReticle.setText(doubleArchive.getReticle());
            binding.doubleLensDegree.setText(AppContextHolder.getString(R.string.fmt_lens_degree, doubleArchive.getLensDegree()));

            // Measured values again appear only for status 1.
            if (doubleArchive.getStatus() == 1) {
                binding.doubleInspect.setText(doubleArchive.getInspect());

                binding.doubleAdjustingAbility.setText(doubleArchive.getAdjustingAbility() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_adjusting_ability, doubleArchive.getAdjustingAbility()));

                binding.doubleShrinkDuration.setText(doubleArchive.getShrinkDuration() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_duration_age, doubleArchive.getShrinkDuration(), age));

                binding.doubleRelaxDuration.setText(doubleArchive.getRelaxDuration() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_duration_age, doubleArchive.getRelaxDuration(), age));

                binding.doubleSrRate.setText(doubleArchive.getSrRate() == null ? "-"
                        : AppContextHolder.getString(R.string.fmt_sr_rate, doubleArchive.getSrRate()));
            } else {
                String s;
                // Same label mapping as the other panels, shown in the adjusting-ability field.
                if (doubleArchive.getStatus() == 2) {
                    s = "+不通过";
                } else if (doubleArchive.getStatus() == 3) {
                    s = "-不通过";
                } else {
                    s = "不通过";
                }
                binding.doubleAdjustingAbility.setText(s);

                // Remaining double-panel fields are reset to dashes for recycled rows.
                binding.doubleInspect.setText("-");
                binding.doubleShrinkDuration.setText("-");
                binding.doubleRelaxDuration.setText("-");
                binding.doubleSrRate.setText("-");
            }
        }
    }

    public interface TrainRecordListener extends ItemListener {
        void onRecordClick(int position, TrainRecord record);
    }
}
