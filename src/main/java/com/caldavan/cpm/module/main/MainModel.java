/*
 * Main screen model; it adds nothing to VersionModel.
 */
package com.caldavan.cpm.module.main;

import com.caldavan.cpm.module.common.VersionModel;

public class MainModel extends VersionModel {
}
