/*
 * Resolves the activity class from the intent's component and builds it through the full
 * lifecycle. A startup failure is printed as its innermost cause rather than failing the run.
 * After idling the main looper, the code walks the window's view tree depth first for text, then
 * does the same for the latest dialog if it is still showing. Last, it draws the decor view into a
 * bitmap the size of the laid-out window.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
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

/**
 * Starts the app under Robolectric: the manifest's launcher activity, or the one named by
 * -Dstart.activity; lets it settle, prints the texts of its window and of any dialog, and writes
 * target/screen.png. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty property means the launcher intent is used.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // getLaunchIntentForPackage returns null when no activity is declared as launcher.
        if (intent == null) throw new IllegalStateException("No launcher activity: name one with -Dstart.activity");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity;
        try {
            // setup() runs create, start and resume, so any exception from those steps lands in
            // the catch below.
            activity = Robolectric.buildActivity(type, intent).setup().get();
        } catch (RuntimeException stopped) {
            // The launcher stops where the code needs a hidden string (README): say where.
            Throwable cause = stopped;
            while (cause.getCause() != null) cause = cause.getCause();
            System.out.println("== " + type.getName() + " stopped: " + cause);
            // Prints the first three frames of the root cause.
            for (int i = 0; i < 3; i++) System.out.println("   at " + cause.getStackTrace()[i]);
            return;
        }
        // Advances the simulated clock by three seconds, running anything posted to run within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        System.out.println("== " + type.getName());
        printTexts(activity.getWindow().getDecorView());
        // getLatestDialog can return a dialog that has already been dismissed, hence the isShowing
        // check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view, which the w360dp-h640dp qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes draw produce real pixels instead of an empty bitmap.
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /**
     * An invisible or gone view is skipped with its whole subtree. Buttons and fields are
     * TextViews too, so their non-empty text is printed, in child order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
