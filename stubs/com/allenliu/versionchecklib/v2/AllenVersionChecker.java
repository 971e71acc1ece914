/*
 * STAND-IN for CheckVersionLib (com.allenliu.versionchecklib), which no registry serves.
 * Written from the app's calls only (VersionViewModel): getInstance().downloadOnly(UIData) gives a
 * DownloadBuilder that shows the update dialog and downloads the file with OkHttp.
 */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}
