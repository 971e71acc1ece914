package com.caldavan.cpm.module.mine;

import a.j.l;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.caldavan.cpm.module.common.VersionViewModel;

/**
 * Observable fields for the mine page. deviceMac and deviceModel hold display text with its label,
 * which MineActivity sets.
 */
public class MineViewModel extends VersionViewModel<MineModel> {


    public  l<Boolean> isBound=new l<>(false);
    public  l<String> headerTitle=new l<>("");
    public  l<String> subtitle=new l<>("");
    public  l<Bitmap> qrCodeBitmap=new l<>();
    public  l<String> deviceModel=new l<>("");
    public  l<String> deviceMac=new l<>("");


    public MineViewModel(@NonNull Application application) {
        super(application);

    }

    public MineViewModel(@NonNull Application application, MineModel model) {
        super(application, model);
    }
}
