/*
 * Empty model type, used as RecordViewModel's model type parameter.
 */
package com.caldavan.cpm.module.report;

import app.frame.model.BaseModel;

public class RecordModel extends BaseModel {

}
