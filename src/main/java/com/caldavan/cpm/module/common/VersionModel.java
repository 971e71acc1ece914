/*
 * Empty model type that VersionViewModel's type parameter M must extend.
 */
package com.caldavan.cpm.module.common;

import app.frame.model.BaseModel;

public class VersionModel extends BaseModel {

}
