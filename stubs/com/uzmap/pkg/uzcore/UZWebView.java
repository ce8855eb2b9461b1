// Stand-in of the hybrid-app engine: a page's frame, made on an Activity and the app's widget folder.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.io.File;

public class UZWebView extends RelativeLayout {

    private final Activity activity;
    private final File widgetFolder;

    /** The widget folder holds the app's config.xml and the files that widget:// paths name. */
    public UZWebView(Activity activity, File widgetFolder) {
        super(activity);
        this.activity = activity;
        this.widgetFolder = widgetFolder;
    }

    public Activity getActivity() {
        return activity;
    }

    public File getWidgetFolder() {
        return widgetFolder;
    }
}
