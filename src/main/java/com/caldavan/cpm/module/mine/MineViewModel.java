/*
 * Profile screen state bound into the layout, built on VersionViewModel. MineActivity.onResume
 * sets isBound, deviceMac and deviceModel when a device MAC is present, and unbindDevice resets
 * isBound.
 */
package com.caldavan.cpm.module.mine;

import androidx.databinding.ObservableField;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.caldavan.cpm.module.common.VersionViewModel;

public class MineViewModel extends VersionViewModel<MineModel> {


    public  ObservableField<Boolean> isBound=new ObservableField<>(false);
    public  ObservableField<String> headerTitle=new ObservableField<>("");
    public  ObservableField<String> subtitle=new ObservableField<>("");
    public  ObservableField<Bitmap> qrCodeBitmap=new ObservableField<>();
    /**
     * Both hold labelled text such as "型号：" plus the name, not the raw value.
     */
    public  ObservableField<String> deviceModel=new ObservableField<>("");
    public  ObservableField<String> deviceMac=new ObservableField<>("");


    public MineViewModel(@NonNull Application application) {
        super(application);

    }

    public MineViewModel(@NonNull Application application, MineModel model) {
        super(application, model);
    }
}
