/*
 * Model for the login screen; adds nothing to VersionModel.
 */
package com.caldavan.cpm.module.login;

import com.caldavan.cpm.module.common.VersionModel;

public class LoginModel extends VersionModel {
}
