/*
 * Shows the print screen: on creation it inflates activity_print through data binding and keeps
 * the binding only as a local variable.
 */
package com.calnevio.base.assist.print;

import androidx.databinding.DataBindingUtil;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnevio.base.R;
import app.binding.PrintBinding;

public class PrintActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        PrintBinding binding=DataBindingUtil.setContentView(this, R.layout.activity_print);
    }

}
