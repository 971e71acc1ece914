/*
 * Model for the profile screen with nothing beyond VersionModel.
 */
package com.caldavan.cpm.module.mine;

import com.caldavan.cpm.module.common.VersionModel;

public class MineModel extends VersionModel {
}
