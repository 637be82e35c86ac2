/*
 * Starts the app and forwards its lifecycle. The first onCreate in a process runs the process
 * globals of main and of the spr, vr and ms modules once. Each onCreate then builds a pages
 * manager and registers a single page under "MainPage" before showing it. onResume and onPause go
 * to that manager. onNewIntent stores each new intent, such as a tag tap, as the current one.
 */
package thz.RFx_CLO;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * The activity. At the first create it runs the code modules' process globals; then it starts
 * B4XPages with the main page and hands resume, pause and new intents (a tag held to the phone) on.
 */
public class main extends Activity {
    /**
     * Static, so an activity created again in the same process skips _process_globals and keeps
     * the existing module state.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Index of the chosen language: picking item 3 of the language list leaves 3 here.
     */
    public static int _lg = 0;
    public static keyvaluestore _kvs = null;
    public BA activityBA;
    private b4xpagesmanager _pm;

    public static String _process_globals() throws Exception {
        _lg = 0;
        _kvs = new keyvaluestore();
        spr._process_globals();
        vr._process_globals();
        ms._process_globals();
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BA.applicationContext = getApplicationContext();
        activityBA = new BA(null, this, null, "thz.RFx_CLO.main");
        activityBA.activity = this;
        try {
            if (!processGlobalsRun) {
                // The flag is set before the call, so if the call throws, the next create still
                // skips it.
                processGlobalsRun = true;
                _process_globals();
            }
            _pm = new b4xpagesmanager();
            _pm._initialize(activityBA);
            b4xmainpage mainPage = new b4xmainpage();
            mainPage._initialize(activityBA);
            b4xpages._addpage(activityBA, "MainPage", mainPage);
            b4xpages._showpage(activityBA, "MainPage");
        } catch (Exception e) {
            // Checked exceptions from the page calls are rethrown unchecked, so the create fails
            // instead of showing a half-built page.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the launch intent rather than the one
        // carrying the tag.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // _pm is built in onCreate, which Android always runs before onResume and onPause.
        _pm._activity_resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        _pm._activity_pause();
    }
}
