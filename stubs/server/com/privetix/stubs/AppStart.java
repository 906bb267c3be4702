/*
 * AppStart: the start command's host, doing Android's part and no more. It starts the replacement
 * ticketing and push servers on 127.0.0.1 and points the app's and the push SDK's base-URL settings
 * (privetix.api.url, welmetix.server.url) at them, then, under Robolectric,
 * lets the manifest's application class be created and launches the launcher activity. Like Android,
 * it then starts each activity the app asks for, prints each screen it reaches (the activity, an open
 * dialog, the texts they show) and saves a PNG of it in target/screens, and stops when the app waits
 * for the user. All behaviour comes from the app's own classes.
 */
package com.privetix.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class AppStart {
    /** One screen the app reached: its activity, the dialog open on it (if any), and the texts shown. */
    public static final class Screen {
        public final Activity activity;
        public final Dialog dialog;
        public final List<String> texts;

        Screen(Activity activity, Dialog dialog, List<String> texts) {
            this.activity = activity;
            this.dialog = dialog;
            this.texts = texts;
        }
    }

    public static void main(String[] args) throws Exception {
        TicketServer server = new TicketServer().start();
        System.setProperty("privetix.api.url", server.baseUrl());
        PushServer push = new PushServer().start();
        System.setProperty("welmetix.server.url", push.baseUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("ticketing server at " + server.baseUrl());
        System.out.println("push server at " + push.baseUrl());
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        push.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The Robolectric run of the start command. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static final class Host {
        @Test
        public void start() throws Exception {
            run(new File("target/screens"), 12);
        }
    }

    /** Launches the launcher activity and follows the activities the app starts; prints and saves each screen. */
    public static List<Screen> run(File pngDir, int maxScreens) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Screen> screens = new ArrayList<>();
        while (intent != null && screens.size() < maxScreens) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            intent = settle(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && !dialog.isShowing()) dialog = null;
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            if (dialog != null) collect(dialog.getWindow().getDecorView(), texts);
            Screen screen = new Screen(activity, dialog, texts);
            screens.add(screen);
            String name = activity.getClass().getSimpleName();
            System.out.println("screen " + screens.size() + ": " + name + (dialog != null ? " + dialog" : "") + " " + texts);
            if (pngDir != null) save(screen, new File(pngDir, screens.size() + "-" + name + ".png"));
            if (dialog != null) break; // the app waits for the user's answer
        }
        return screens;
    }

    /**
     * Lets the main looper (its clock moved on 100 ms a step, for the app's delayed posts) and the app's
     * background work run until it starts another activity or goes quiet.
     */
    public static Intent settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    static void save(Screen screen, File file) throws Exception {
        View root = screen.activity.getWindow().getDecorView();
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (screen.dialog != null) {
            View d = screen.dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
