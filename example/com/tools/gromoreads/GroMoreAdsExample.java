/*
 * Replays a list of module calls from a JSON file, one at a time, against a single GroMoreAds. For
 * each entry it first looks for a jsmethod_<name>_sync variant and prints its return value;
 * otherwise it calls jsmethod_<name> and lets the callback print what the module answers. The main
 * looper is drained after every call, so answers the loader posts arrive in script order.
 */
package com.tools.gromoreads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the engine's part under Robolectric: opens a page on the widget folder example/widget,
 * creates the module on it and makes the calls of a page script, read from the JSON file that
 * -Dcalls names, printing every answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GroMoreAdsExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView webView = new UZWebView(activity, new File("example/widget"));
        activity.setContentView(webView);
        GroMoreAds module = new GroMoreAds(webView);

        // Without -Dcalls the script is read from example/calls.json, relative to the working
        // directory. The file must hold a JSON array of objects, each with a method string and an
        // optional param object.
        String calls = System.getProperty("calls", "example/calls.json");
        JSONArray script = new JSONArray(new String(Files.readAllBytes(Paths.get(calls)), StandardCharsets.UTF_8));
        for (int i = 0; i < script.length(); i++) {
            JSONObject call = script.getJSONObject(i);
            String method = call.getString("method");
            JSONObject param = call.optJSONObject("param");
            // A missing param becomes an empty object, so the context never holds null. The
            // callback prints one line per answer, so a single call may print several lines.
            UZModuleContext context = new UZModuleContext(param == null ? new JSONObject() : param,
                    (ret, flag) -> System.out.println(method + " " + ret + " " + flag));
            // find gives null when no sync variant exists; when one does, it wins over the
            // callback variant.
            Method sync = find("jsmethod_" + method + "_sync");
            if (sync != null) {
                System.out.println(method + " " + sync.invoke(module, context));
            } else {
                // With neither variant, getMethod throws NoSuchMethodException, which ends the run
                // at this entry.
                GroMoreAds.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
            }
            // Runs the tasks posted to the main looper, so this call's answers print before the
            // next call starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the clock five seconds so that delayed tasks still run and print, such as
        // CSJSplashAd closing itself 3000 ms after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Turns the absence of a public method taking a UZModuleContext into null instead of an
     * exception.
     */
    private static Method find(String name) {
        try {
            return GroMoreAds.class.getMethod(name, UZModuleContext.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
