package com.caldavan.cpm.module.report;

import lib.frame.core.mvvm.model.BaseModel;

/**
 * Holds no state. It only gives RecordViewModel a model type.
 */
public class RecordModel extends BaseModel {

}
