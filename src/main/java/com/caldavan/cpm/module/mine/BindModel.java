/*
 * Model for the bind screen; only calls BaseModel's constructor.
 */
package com.caldavan.cpm.module.mine;

import app.frame.model.BaseModel;

public class BindModel extends BaseModel {

    public BindModel() {
        super();

    }
}
