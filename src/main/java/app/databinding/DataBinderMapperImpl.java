/*
 * Resolves a layout resource ID and an inflated root view to the binding object for that layout. A
 * static table turns the ID into a small case number. getDataBinder then checks the root view's
 * tag against the one string that case accepts, and either builds the matching binding or throws.
 * The array overload only checks tags and never builds a binding, and collectDependencies names
 * two further mappers.
 */
package app.databinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.ActivityReportBindingImpl;
import app.binding.BindDeviceBindingImpl;
import app.binding.ConfigBindingImpl;
import app.binding.CustomerBinding;
import app.binding.DetectActivityBindingImpl;
import app.binding.DeviceItemBinding;
import app.binding.FormBinding;
import app.binding.LoginBindingImpl;
import app.binding.MainBindingImpl;
import app.binding.MineBinding;
import app.binding.NameTextBinding;
import app.binding.RecordSearchBinding;
import app.binding.ScanViewBinding;
import app.binding.SelectableItemBinding;
import app.binding.SingleTextBinding;
import app.binding.TextBindingImpl;
import app.binding.TitleTextBinding;
import app.binding.TrainRecordItemBindingImpl;
import app.binding.WebViewBinding;
import app.lib.common.ModuleDataBinderMapper;

import com.caldavan.cpm.R;

import app.util.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource IDs to their binding classes. layoutIds turns each known ID into a case
 * number of the switch in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 19 matches the 19 entries put below. Adding a layout needs both a put here and a
     * matching case in getDataBinder. A key whose number has no case falls through to return null.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(19);

    static {
        // Filled once at class load, before any getDataBinder call can read the table. Each value
        // is a case number in getDataBinder: R.layout.activity_login maps to 2, and case 2 accepts
        // only the tag "layout/activity_login_0". The numbers run 1 to 19 with no gaps, and
        // reusing one would send two layouts to the same case.
        layoutIds.put(R.layout.detect_activity, 1);
        layoutIds.put(R.layout.activity_login, 2);
        layoutIds.put(R.layout.activity_main, 3);
        layoutIds.put(R.layout.activity_mine, 4);
        layoutIds.put(R.layout.activity_train_record, 5);
        layoutIds.put(R.layout.activity_report, 6);
        layoutIds.put(R.layout.activity_bind, 7);
        layoutIds.put(R.layout.scan_base_layout, 8);
        layoutIds.put(R.layout.activity_setting, 9);
        layoutIds.put(R.layout.activity_splash, 10);
        layoutIds.put(R.layout.activity_vision, 11);
        layoutIds.put(R.layout.web_base_layout, 12);
        layoutIds.put(R.layout.item_device, 13);
        layoutIds.put(R.layout.item_diagnose_txt, 14);
        layoutIds.put(R.layout.item_e_chart, 15);
        layoutIds.put(R.layout.item_e_value, 16);
        layoutIds.put(R.layout.item_patient, 17);
        layoutIds.put(R.layout.item_record, 18);
        layoutIds.put(R.layout.item_time, 19);
    }

    /**
     * SparseIntArray.get returns 0 for an ID that was never put, so an unknown layout skips the
     * whole block and reaches the null return. A known layout needs a non-null tag on the root
     * view, and that tag must equal the exact string its case expects.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root carries no tag can't be matched to any case string, so it
            // fails with a RuntimeException instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares with "literal".equals(tag), so a tag that isn't a String never
            // matches and falls to the IllegalArgumentException, which prints the received tag
            // through concatObject. The accepted tag need not match the resource name used as the
            // table key: case 1 is keyed by R.layout.detect_activity but accepts only
            // "layout/activity_detect_0".
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_detect_0".equals(tag)) {
                        return new DetectActivityBindingImpl(bindingComponent, view);
                    }
                    // Every case ends this way, so a known layout with a mismatched tag throws and
                    // is never reported as an unknown layout through a null return.
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_detect is invalid. Received: ", tag));
                case 2:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_login is invalid. Received: ", tag));
                case 3:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_main is invalid. Received: ", tag));
                case 4:
                    if ("layout/activity_mine_0".equals(tag)) {
                        return new MineBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_mine is invalid. Received: ", tag));
                case 5:
                    if ("layout/activity_record_0".equals(tag)) {
                        return new RecordSearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_record is invalid. Received: ", tag));
                case 6:
                    if ("layout/activity_report_0".equals(tag)) {
                        return new ActivityReportBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_report is invalid. Received: ", tag));
                case 7:
                    if ("layout/activity_scan_0".equals(tag)) {
                        return new BindDeviceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_scan is invalid. Received: ", tag));
                case 8:
                    if ("layout/activity_scan_qr_0".equals(tag)) {
                        return new ScanViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_scan_qr is invalid. Received: ", tag));
                case 9:
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new TitleTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_setting is invalid. Received: ", tag));
                case 10:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SingleTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_splash is invalid. Received: ", tag));
                case 11:
                    if ("layout/activity_vision_0".equals(tag)) {
                        return new FormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_vision is invalid. Received: ", tag));
                case 12:
                    if ("layout/activity_web_0".equals(tag)) {
                        return new WebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_web is invalid. Received: ", tag));
                case 13:
                    if ("layout/item_device_0".equals(tag)) {
                        return new DeviceItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_device is invalid. Received: ", tag));
                case 14:
                    if ("layout/item_diagnose_txt_0".equals(tag)) {
                        return new TextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_diagnose_txt is invalid. Received: ", tag));
                case 15:
                    if ("layout/item_e_chart_0".equals(tag)) {
                        return new ConfigBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_e_chart is invalid. Received: ", tag));
                case 16:
                    if ("layout/item_e_value_0".equals(tag)) {
                        return new SelectableItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_e_value is invalid. Received: ", tag));
                case 17:
                    if ("layout/item_patient_0".equals(tag)) {
                        return new CustomerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_patient is invalid. Received: ", tag));
                case 18:
                    if ("layout/item_record_0".equals(tag)) {
                        return new TrainRecordItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_record is invalid. Received: ", tag));
                case 19:
                    if ("layout/item_time_0".equals(tag)) {
                        return new NameTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_time is invalid. Received: ", tag));
            }
        }
        // Reached only when layoutIds has no entry for the ID, since every case either returns or
        // throws.
        return null;
    }

    /**
     * This overload builds no binding at all. It returns null for a null or empty array, for an
     * unknown layout, or when the first view has a tag; for example, a tagged views[0] with
     * activity_main gives null. It throws only when the layout is known and views[0] has no tag,
     * and the tags of later views are never read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The short-circuit order matters: null is checked before length, and length before
        // views[0], so neither a null array nor an empty one can reach the index.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Builds a new list and new mapper instances on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists two further mappers, in this order: the data-binding library's baseAdapters mapper
        // first, then ModuleDataBinderMapper.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ModuleDataBinderMapper());
        return result;
    }

    // No tag or BR-name tables: 0 and null tell MergedDataBinderMapper to ask the other mappers.
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
