/*
 * Launches the splash screen with a launcher intent and waits until it either shows a dialog or
 * starts another screen. It then renders whatever is visible into a PNG and prints the visible
 * texts for inspection. Finally it requires the language dialog to be present and checks that
 * choosing Hindi stores "hi", switches the activity's locale and starts LoginActivity.
 */
package com.talvaza.pothtms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.window.LoginActivity;
import com.talvaza.pothtms.window.SpleshActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The start: launches the splash as the launcher does, draws the screen it reaches and prints its texts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class, main).setup().get();
        // Either outcome ends the wait; the assertions further down then insist that a dialog was
        // the one reached.
        waitFor(() -> ShadowDialog.getLatestDialog() != null || shadowOf(splash).peekNextStartedActivity() != null);
        // Gives pending layout and replies 300 ms to finish, so the drawing shows a settled
        // screen.
        settle(300);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's own window is drawn when one is showing, otherwise the splash window.
        View screen = dialog != null ? dialog.getWindow().getDecorView() : splash.getWindow().getDecorView();
        // A view that was never laid out reports 0, so 1080 by 1920 serve as upper bounds for an
        // AT_MOST measure, and the measured size then replaces them.
        int w = screen.getWidth() > 0 ? screen.getWidth() : 1080;
        int h = screen.getHeight() > 0 ? screen.getHeight() : 1920;
        if (screen.getWidth() == 0) {
            screen.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
            w = screen.getWidth();
            h = screen.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Filling with opaque white makes transparent areas come out white in the PNG.
        bitmap.eraseColor(0xFFFFFFFF);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + (dialog != null ? "language dialog" : splash.getClass().getSimpleName())
                + " (" + png.getAbsolutePath() + ")");
        printTexts(screen);

        assertNotNull("the language dialog is shown", dialog);
        // Selects the Hindi radio button, then confirms the choice.
        dialog.findViewById(R.id.rb_hin).performClick();
        dialog.findViewById(R.id.btn_choose).performClick();
        assertEquals("hi", prefs("masterSession").getString("lang", ""));
        // Reads the splash's own resources, so it checks that the choice reached the running
        // activity and not only the stored preference.
        assertEquals("hi", splash.getResources().getConfiguration().locale.getLanguage());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Walks the tree depth-first and skips whole subtrees that are not VISIBLE. Non-empty texts of
     * TextView subclasses such as buttons are printed too, each indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
