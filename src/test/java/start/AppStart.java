/*
 * Runs the app screen by screen as a manual tool started through the test runner. start() launches
 * BackendStub, builds the first intent, adds extras from extra.* properties and can set
 * CurrentChannel from the stub catalogue before anything is built. It then alternates show(),
 * which builds, prints and draws an activity, with waitForNextScreen(), which returns the next
 * started intent. It stops after two screens or when none is started, and always stops the stub in
 * finally, even when a screen throws.
 */
package start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.io.IOException;

import model.CurrentChannel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import model.Channel;

import stubs.BackendStub;

/**
 * Starts the app the way its host does, under Robolectric: the launcher activity from the manifest (or
 * the activity named by -Dscreen=Name) is created and resumed and the main looper runs; each screen shown
 * is printed with its visible texts and written as target/screen-N-Name.png. The backend stand-in from
 * stubs/ answers on 127.0.0.1. Run: mvn -q test -Dtest=AppStart [-Dscreen=Main]; -Dextra.KEY=value
 * hands the screen a string extra, -Dchannel=ID the stand-in catalogue's channel where the full-screen
 * player reads it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendStub stub = BackendStub.start();
        // Set before any activity is built, so the app's network code reads the stub's address.
        System.setProperty("royaltv.backend", stub.baseUrl());
        try {
            String screen = System.getProperty("screen", "");
            // Screen names are normalised: "Main" and "MainActivity" both become
            // com.ali.royaltv.activities.MainActivity, because "Activity" is removed before the
            // suffix is added back.
            Intent intent = screen.isEmpty()
                    ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage("com.ali.royaltv")
                    : new Intent().setClassName("com.ali.royaltv",
                        "com.ali.royaltv.activities." + screen.replace("Activity", "") + "Activity");
            // The launcher intent is given an explicit SplashActivity component, because show()
            // needs a class name to build the activity.
            if (screen.isEmpty()) {
                intent.setComponent(new ComponentName("com.ali.royaltv",
                        "com.ali.royaltv.activities.SplashActivity"));
            }
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("extra.")) {
                    // For example, -Dextra.ITEM_ID=1001 adds a string extra ITEM_ID with the value
                    // "1001".
                    intent.putExtra(name.substring("extra.".length()), System.getProperty(name));
                }
            }
            if (System.getProperty("channel") != null) {
                CurrentChannel.channel = catalogueChannel(System.getProperty("channel"));
            }
            // At most two screens; the loop ends early when waitForNextScreen returns null.
            for (int shown = 1; intent != null && shown <= 2; shown++) {
                Activity activity = show(intent, shown);
                intent = waitForNextScreen(activity);
            }
        } finally {
            stub.stop();
        }
    }

    /**
     * Linear search of the catalogue's channels array, comparing ids as strings. An unknown id
     * throws before any screen is shown.
     */
    private static Channel catalogueChannel(String id) throws IOException {
        for (JsonElement element : BackendStub.loadCatalogue().getAsJsonArray("channels")) {
            JsonObject c = element.getAsJsonObject();
            if (c.get("id").getAsString().equals(id)) {
                return new Channel(id, c.get("channel_order").getAsString(), c.get("name").getAsString(),
                        c.get("category_id").getAsString(), c.get("logo").getAsString(), c.get("videoURL").getAsString());
            }
        }
        throw new IllegalArgumentException("no channel " + id + " in stubs/catalogue.json");
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent, int number) throws Exception {
        // Throws ClassNotFoundException when -Dscreen names no existing activity class.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Half a second of looper time lets posted work and the first frames run before the texts
        // and picture are taken.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + number + ": " + type.getSimpleName());
        System.out.println("Visible texts:" + texts);
        // Bitmap.createBitmap rejects a zero width or height, so a root that was never laid out
        // gets no picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            String file = "target/screen-" + number + "-" + type.getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file);
        }
        return activity;
    }

    private static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // Reads started intents from the application's shadow, so starts made through any of the
        // app's contexts are seen.
        ShadowApplication application = Shadows.shadowOf(activity.getApplication());
        // Up to 200 rounds of 100 ms looper time plus a 20 ms sleep. Returns null when nothing was
        // started, which ends the loop in start().
        for (int i = 0; i < 200; i++) {
            Intent next = application.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not visible is skipped together with all of its children, so only shown
        // texts are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append("\n  ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
