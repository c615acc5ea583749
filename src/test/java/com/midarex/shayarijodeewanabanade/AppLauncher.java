package com.midarex.shayarijodeewanabanade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appsservice.AppsService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=AppLauncher).
 * Starts the apps web service stand-in, opens the manifest's launcher activity under Robolectric
 * with the service setting pointed at it, lets the flags and promoted apps arrive, renders the
 * screen into target/start-screen.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        AppsService service = AppsService.start();
        // Set before the activity is built, so the launcher's first fetch goes to this service.
        System.setProperty("api.base.url", service.getBaseUrl());
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class is taken from the manifest's launch intent, so a different launcher
            // activity needs no change here.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            View root = activity.getWindow().getDecorView();
            // Runs the main looper until the promoted apps' grid holds pictures (their icons).
            TestSupport.idleUntil(() -> TestSupport.find(root, ImageView.class).stream()
                    .anyMatch(icon -> icon.getDrawable() instanceof BitmapDrawable));
            // The size comes from the laid-out decor view. NATIVE graphics mode makes draw() paint
            // real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + launcher.getSimpleName() + " -> " + png.getAbsolutePath());
            for (TextView text : TestSupport.find(root, TextView.class)) {
                // Empty TextViews are skipped so only visible texts are printed.
                if (text.getText().length() > 0) {
                    System.out.println("  " + text.getText());
                }
            }
        } finally {
            // Stops the service even when the wait or the rendering throws.
            service.stop();
        }
    }
}
