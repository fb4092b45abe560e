/*
 * Runs the app from its launch intent to the activity it settles on, then reports that activity.
 * start hands each intent to build, which loads the intent's component class and takes the
 * activity through create, start and resume. After each build, start advances the main looper's
 * clock. It then drains the application's record of started activities, so the last activity built
 * is the one reported. texts walks the decor view depth-first, and that same view is drawn into a
 * bitmap.
 */
package com.fentarex.cms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): runs the app in its host, Robolectric. It launches the manifest's launcher
 * activity, lets the 3-second splash pass, follows each activity that is started, then prints the
 * activity that is showing with its visible texts and saves a picture of its window to
 * target/app-start.png. Not part of the test run (pom.xml excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = build(launch);
        // idleFor moves the paused main looper's clock forward three seconds and runs every task
        // due in that span, so a delayed start of the next activity actually fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        // Each call consumes one recorded intent. An activity built inside the loop may record
        // another, so the loop ends only once no new start was asked for.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            activity = build(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Showing: " + activity.getClass().getName() + "\n");
        texts(root, out);
        System.out.println(out);

        // The decor view has already been laid out at the window size set in @Config, so its width
        // and height are those of the 360x640dp screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static Activity build(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; asSubclass throws ClassCastException when
        // that class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not visible, so a whole hidden branch
        // is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty EditText falls back to its hint in brackets, so a hint "Name" prints
            // "[Name]"; any other empty TextView prints nothing.
            CharSequence text = tv.getText().length() > 0 ? tv.getText()
                    : tv instanceof EditText && tv.getHint() != null ? "[" + tv.getHint() + "]" : "";
            if (text.length() > 0) {
                out.append("  ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
