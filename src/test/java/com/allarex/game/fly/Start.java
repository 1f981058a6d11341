/*
 * A Robolectric test class used in two ways. PartnerAdTest calls its static helpers to launch the
 * app and to drive the looper and the network. Its run test reads commands from standard input and
 * maps each one to a PartnerAd call, idling the main looper after every line. setOnline changes
 * the network state that the stub SDKs check when their posted loads run, so it decides the
 * outcome of loads that have not yet run.
 */
package com.allarex.game.fly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.allarex.game.fly.sdk.PartnerAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays Android. It launches the app's launcher activity, prints the log,
 * and reads the game's calls from standard input, one a line:
 * printf 'banner\nreward\n' | mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String LINES = "lines: reward | banner | hide | inter <status> | offline | online";

    /** Starts the activity that the package manager gives as the app's launcher. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher's class is resolved from the manifest's launch intent rather than named in
        // code, so the tests follow whatever activity is declared there. Without a launcher the
        // intent is null, and this line throws.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so AppActivity.onCreate
        // has already called PartnerAd.init by the time this returns.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
        // Idling here means the loads that init posted have delivered their results before the
        // caller looks at views or logs.
        idle();
        return controller;
    }

    static void idle() {
        // Runs every task already due on the main looper, including tasks posted while idling. The
        // stubs post without delay, so one idle delivers a load or show result along with whatever
        // that result posts next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects or disconnects the device's active network. */
    static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Changing the existing active network's state changes what the stubs' later isConnected()
        // checks return; loads that have already run keep their outcome.
        shadowOf(network).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void run() throws IOException, ClassNotFoundException {
        // Log lines go to standard output, so someone piping in commands sees each ad callback and
        // event as it happens.
        ShadowLog.stream = System.out;
        ActivityController<? extends Activity> app = launch();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // The idle in the loop update runs after every line, so each command's posted results are
        // delivered before the next line is read.
        for (String line; (line = input.readLine()) != null; idle()) {
            // The line splits into at most two parts, the command and the rest. inter uses the
            // rest as its status, or an empty string when nothing follows.
            String[] call = line.trim().split("\\s+", 2);
            switch (call[0]) {
                case "reward": PartnerAd.showGoogleRewardAd(); break;
                case "banner": PartnerAd.showGoogleBannerAd(); break;
                case "hide": PartnerAd.hideGoogleBannerAd(); break;
                case "inter": PartnerAd.showFacebookInterAd_COCOS(call.length > 1 ? call[1] : ""); break;
                case "offline": setOnline(false); break;
                case "online": setOnline(true); break;
                // Any unknown word prints the usage, and so does a blank line, because it splits
                // to a single empty command.
                default: System.out.println(LINES);
            }
        }
        // At the end of input the activity is closed, which runs PartnerAd.dispose, and the looper
        // is idled to flush what that posts.
        app.pause().stop().destroy();
        idle();
    }
}
