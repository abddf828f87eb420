package com.galtanix.eliteclub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.JobManager;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.HomeFragment;
import com.galtanix.eliteclub.ui.onBoarding.LoginActivity;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.ui.onBoarding.fragments.MainLoginFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.MainSelectFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.SelectCountryFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.ToursFragment;
import com.galtanix.eliteclub.utilities.EliteClubApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The README's start command: the app from its launcher against the back-end replacement (started by
 * BackEndTest), as a member with no stored token goes through it. Prints the texts of each screen and writes
 * a PNG of it to target/screens/. Not a test: only run by name (mvn test -Dtest=StartApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-port-hdpi")
public class StartApp extends BackEndTest {

    /** target/screens, or screens/ in the build directory given with -DbuildDir. */
    private static final File SCREENS = new File(System.getProperty("buildDir", "target"), "screens");
    private int shots;

    @Test
    public void start() throws Exception {
        // the job queue waits until the splash is drawn: here the start-up jobs can end before its first frame
        JobManager jobs = ((EliteClubApp) RuntimeEnvironment.getApplication()).jobManager();
        jobs.stop();
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        show(onBoarding, "splash");
        jobs.start();

        waitFor(() -> shown(onBoarding) instanceof MainSelectFragment);
        show(onBoarding, "language and country choice");
        onBoarding.findViewById(R.id.selectCountryBtn).performClick();
        waitFor(() -> shown(onBoarding) instanceof SelectCountryFragment);
        RecyclerView countries = onBoarding.findViewById(R.id.recycleView);
        waitFor(() -> countries.getChildCount() > 0);
        countries.getChildAt(0).performClick();
        settle(300);
        show(onBoarding, "country list (first country picked)");
        onBoarding.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> shown(onBoarding) instanceof MainSelectFragment);
        show(onBoarding, "language and country chosen");

        onBoarding.findViewById(R.id.nextBtn).performClick();
        waitFor(() -> !(shown(onBoarding) instanceof MainSelectFragment));
        if (shown(onBoarding) instanceof ToursFragment) {
            show(onBoarding, "tours");
            onBoarding.findViewById(R.id.skipBtn).performClick();
        }
        waitFor(() -> shown(onBoarding) instanceof MainLoginFragment);
        show(onBoarding, "way in");

        onBoarding.findViewById(R.id.loginBtn).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(onBoarding, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.card_number)).setText("100001");
        ((EditText) login.findViewById(R.id.password)).setText("omar1234");
        show(login, "login (card 100001, password typed)");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its double-click guard drops clicks before elapsedRealtime 1 s
        login.findViewById(R.id.btn_sign_in).performClick();

        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, next(login, BaseActivity.class)).setup().get();
        waitFor(() -> shown(base) instanceof HomeFragment);
        settle(3000);
        show(base, "home");
        System.out.println("\nScreenshots: " + SCREENS.getAbsolutePath());
    }

    /** The fragment in the activity's content placeholder. */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }

    /** The intent the activity started for the given screen, waiting for it. */
    private static Intent next(Activity activity, Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper while the job and HTTP threads work, until the condition holds (20 s at most). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the next screen did not come");
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle(300);
    }

    /** Lets loads that are under way (images, lists) arrive. */
    private static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Prints the texts on the screen in the order of the activity's view tree and writes it as target/screens/NN-name.png. */
    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("\n== " + name + " (" + activity.getClass().getSimpleName()
                + (activity instanceof FragmentActivity && shown((FragmentActivity) activity) != null
                ? " / " + shown((FragmentActivity) activity).getClass().getSimpleName() : "") + ")");
        print(root);
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shots, name.replaceAll("\\W+", "-")));
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) { // on the screen (not a later page)
            TextView text = (TextView) view;
            String line = text.getText().toString().trim().replaceAll("\\s+", " ");
            if (text.getTransformationMethod() instanceof PasswordTransformationMethod) line = line.replaceAll(".", "*");
            if (line.isEmpty() && text.getHint() != null) line = "[" + text.getHint() + "]";
            if (!line.isEmpty()) System.out.println("  " + (view instanceof EditText ? "edit: " : "") + line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
