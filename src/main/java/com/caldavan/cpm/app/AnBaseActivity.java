/*
 * Adds a reusable loading dialog and title-bar-aware back handling on top of the MVVM
 * BaseActivity.
 */
package com.caldavan.cpm.app;

import androidx.databinding.ViewDataBinding;

import app.dialog.TextDialog;

import com.caldavan.cpm.common.widget.MyTitleBar;
import com.calnevio.base.frame.mvvm.BaseActivity;
import com.calnevio.base.frame.mvvm.BaseViewModel;

public abstract class AnBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V,VM> {
    public TextDialog loadingDialog;

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is currently showing; otherwise nothing happens.
        if(loadingDialog!=null){
            if(loadingDialog.isShowing())
            loadingDialog.dismiss();
        }
    }
    @Override
    public void showLoading(String txt) {
        // The dialog is created once, with the first message. Later calls reuse it and only
        // replace its text.
        if(loadingDialog==null){
             loadingDialog=new TextDialog(this,txt);
        }
        loadingDialog.messageView.setText(txt);
        loadingDialog.show();
    }

    /**
     * With a view model this calls closePage, whose event BaseActivity answers with finish.
     */
    public void  handleBack(){
        if(viewModel!=null){
            viewModel.closePage();
        }else{
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // Default back handling always runs first. handleBack runs as well only when a subclass
        // returns a title bar from getTitleBar, which returns null here.
        super.onBackPressed();
        MyTitleBar titleBar=getTitleBar();
        if(titleBar!=null){
            handleBack();
        }
    }

    public boolean isBackPressEnabled() {
        return true;
    }

    public  MyTitleBar getTitleBar(){
        return null;
    }

}
