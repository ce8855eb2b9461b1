// Stand-in of the hybrid-app engine: the base of a module, made by the engine on a page's web view.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UZModule {

    private static final String WIDGET_SCHEME = "widget://";

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getActivity();
    }

    public Activity activity() {
        return webView.getActivity();
    }

    /** The value of <param name="param"> inside <feature name="feature"> of the widget's config.xml. */
    public String getFeatureValue(String feature, String param) {
        File config = new File(webView.getWidgetFolder(), "config.xml");
        if (!config.isFile()) {
            return null;
        }
        try {
            NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(config).getElementsByTagName("feature");
            for (int i = 0; i < features.getLength(); i++) {
                Element featureElement = (Element) features.item(i);
                if (!feature.equals(featureElement.getAttribute("name"))) {
                    continue;
                }
                NodeList params = featureElement.getElementsByTagName("param");
                for (int j = 0; j < params.getLength(); j++) {
                    Element paramElement = (Element) params.item(j);
                    if (param.equals(paramElement.getAttribute("name"))) {
                        return paramElement.getAttribute("value");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String makeRealPath(String path) {
        if (path != null && path.startsWith(WIDGET_SCHEME)) {
            return new File(webView.getWidgetFolder(), path.substring(WIDGET_SCHEME.length())).getPath();
        }
        return path;
    }

    /** Adds the view to the current window, the web view's parent. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        ((ViewGroup) webView.getParent()).addView(view, params);
    }

    /** Adds the view into the named frame; the stand-in has one frame, the web view itself. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String frameName, boolean fixed, boolean scroll) {
        // The frame name, fixed and scroll are ignored here. In the engine, fixed decides whether
        // the view scrolls with the page.
        webView.addView(view, params);
    }
}
