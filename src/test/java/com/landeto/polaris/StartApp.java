/*
 * main first checks that each class in START can be loaded, then starts the backend stub, then
 * runs this class's own start test through JUnitCore. It exits with 0 or 1 by that test's outcome.
 * The test follows the chain of activities from the launcher until one starts no other, then
 * prints the last screen's visible text and renders its decor view into a PNG.
 */
package com.landeto.polaris;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app in Robolectric, its host here (the real MainApplication
 * from the manifest, then the launcher activity and the screen it reaches), prints that screen's
 * visible text and saves its screenshot under target/. Until the app's start compiles, it says which
 * of its classes the build still lacks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class StartApp {

    /**
     * start() builds START[1] as the first activity, while the application class is only checked
     * for presence.
     */
    private static final String[] START = {
        "com.landeto.polaris.MainApplication",
        "com.landeto.polaris.ui.screens.LaunchActivity",
    };

    public static void main(String[] args) throws Exception {
        List<String> missing = new ArrayList<>();
        for (String name : START) {
            try {
                // Passing false for initialize loads the class without running its static
                // initializers, so this only asks whether the build contains it.
                Class.forName(name, false, StartApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            System.out.println("The app can't start yet; the build still lacks: " + String.join(", ", missing));
            // Exits before the backend or Robolectric is started.
            System.exit(1);
        }
        AppHarness.startBackend();
        // main itself runs outside Robolectric. runClasses runs StartApp under the
        // RobolectricTestRunner named in @RunWith, which sets up the app's sandbox. The backend is
        // started first because the app's start reaches it.
        Result result = JUnitCore.runClasses(StartApp.class);
        // runClasses only records failures in the Result, so their traces are printed here.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(START[1])).setup().get();
        // Runs the work posted to the main looper, including any startActivity call, before asking
        // which activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each pass follows one step of
        // the chain. The loop ends when the current activity has started none.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            // The intent itself is passed along, so the next activity receives the data and extras
            // its predecessor set.
            activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        List<String> text = new ArrayList<>();
        visibleText(root, text);
        text.forEach(line -> System.out.println("  " + line));
        // Measured and laid out at exactly 1080×1920 so that the layout matches the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The drawing produces real pixels because the class runs in Robolectric's native graphics
        // mode.
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist there.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first, collecting the non-empty text of each TextView. A view that
     * is not VISIBLE returns before its children, so its whole subtree is skipped.
     */
    private static void visibleText(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleText(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
