/*
 * Asks the server for the newest app version, compares it with the installed version name, and
 * either reports that the app is current or opens the version-checker library's download dialog.
 * checkVersion drives the whole path: the request is bound to the view's lifecycle and scheduled,
 * then handleNext chooses between the toast and the download using compareVersions. The showToast
 * flag gates only the feedback messages, error and already-latest; when the server reports a newer
 * version, the download dialog is opened whether the flag is set or not.
 */
package com.caldavan.cpm.module.common;

import app.util.AppContextHolder;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import app.net.ApiClient;
import app.rx.core.CallbackSubscriber;
import app.rx.core.ScheduledTransformer;
import app.util.ToastUtils;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.AppVersionInfo;
import com.calnevio.base.frame.mvvm.BaseViewModel;
import com.calnevio.base.net.http.BaseResponse;

public abstract class VersionViewModel<M extends VersionModel> extends BaseViewModel<M> {

    public VersionViewModel(Application application) {
        super(application);
    }

    public VersionViewModel(Application application, M model) {
        super(application, model);
    }

    public void checkVersion(boolean showToast) {
        String version = AppContextHolder.getVersionName(getContext());
        // bindToLifecycle ties the subscription to the view. getView() is dereferenced here, so a
        // view must already be attached when this is called.
        ApiClient.getInstance().checkVersion(version).compose(getView().bindToLifecycle())
                .compose(new ScheduledTransformer<>())
                .subscribe(new CallbackSubscriber<BaseResponse<AppVersionInfo>>() {
                    @Override
                    public void showError(String errorMsg) {
                        if (showToast) {
                            ToastUtils.showOrResource(errorMsg, R.string.msg_get_version_fail);
                        }
                    }

                    @Override
                    public void handleNext(BaseResponse<AppVersionInfo> response) {
                        // A reply the server marks as failed ends here with no message, even when
                        // showToast is true.
                        if (!response.succeed()) {
                            return;
                        }

                        AppVersionInfo versionInfo = response.result;
                        // A missing version on either side is treated as up to date rather than
                        // compared, which also keeps compareVersions from being called with null.
                        if (version == null || versionInfo.versionNumber == null) {
                            if (showToast) {
                                showLatestVersionToast(VersionViewModel.this, version);
                            }
                            return;
                        }

                        // The dot-separated parts are compared as numbers: 1.10.0 is newer than 1.2.0.
                        if (compareVersions(version, versionInfo.versionNumber) >= 0) {
                            // 本地版本大于或等于服务器版本
                            if (showToast) {
                                showLatestVersionToast(VersionViewModel.this, version);
                            }
                        } else {
                            // 本地版本小于服务器版本
                            boolean isForcedUpdate = versionInfo.isForcedUpdate;
                            // An empty description is replaced with a default prompt so the dialog
                            // never shows blank content. The replacement is written back into the
                            // response object.
                            if (TextUtils.isEmpty(versionInfo.description)) {
                                versionInfo.description = "请更新！";
                            }

                            DownloadBuilder downloadBuilder = AllenVersionChecker.getInstance().downloadOnly(
                                    UIData.create().setTitle("更新版本: v" + versionInfo.versionNumber)
                                            .setContent(versionInfo.description)
                                            .setDownloadUrl(versionInfo.linkAddress));
                            // Only a forced update registers a listener, and that listener shows a
                            // short toast through onForceUpdate. The dialog itself is built the
                            // same way in both cases.
                            if (isForcedUpdate) {
                                // 强制更新
                                downloadBuilder.setForceUpdateListener(() -> {
                                    onForceUpdate();
                                });
                            }
                            downloadBuilder.executeMission(getContext());
                        }
                    }
                });
    }

    /** Below 0 when local is older than network, 0 when equal; a missing part counts as 0. */
    public static int compareVersions(String local, String network) {
        // String.split takes a regex, hence the escaped dot. For example, "1.2" against "1.2.1"
        // runs three rounds; the third compares the missing local part, 0, with 1 and returns a
        // negative value. A part that is not a plain integer, such as "2-beta", makes parseInt
        // throw NumberFormatException.
        String[] localParts = local.split("\\.");
        String[] networkParts = network.split("\\.");
        for (int i = 0; i < Math.max(localParts.length, networkParts.length); i++) {
            int result = Integer.compare(i < localParts.length ? Integer.parseInt(localParts[i]) : 0,
                    i < networkParts.length ? Integer.parseInt(networkParts[i]) : 0);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    public static void showLatestVersionToast(VersionViewModel viewModel, String version) {
        ToastUtils.show("当前已经是最新版本：V" + version, Toast.LENGTH_LONG);
    }

    public static void onForceUpdate() {
        ToastUtils.show("需要强制更新", Toast.LENGTH_SHORT);
    }
}
