/*
 * Runs every scenario once per exercise under Robolectric, each row naming the counter, statistics
 * and plan screen classes, the file prefix, the noun used in history lines and the launcher label.
 * Tests seed app-private files through write, start screens with buildActivity().setup(), drive
 * them by clicks and synthetic flings, then check views and files, the files through read. Screens
 * open one another by intents that the shadow activity records; nextStarted checks the target
 * class and returns the intent so the next screen can be built from it.
 */
package com.renrarel.PushUpsEveryDay_Rus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The jobs of the four counter screens, each through its own screen, statistics and plan classes.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CounterScreensTest {

    /**
     * The run name is the noun, since {4} counts from zero.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{4}")
    public static List<Object[]> exercises() {
        // Column order matches the constructor; push-ups use the empty prefix that the base
        // statistics and plan screens default to.
        return Arrays.asList(new Object[][]{
                {PushupsMainActivity.class, PushupsAboutActivity.class, PushupsEditActivity.class, "", "отжиманий", "Отжимания"},
                {PressMainActivity.class, PressAboutActivity.class, PressEditActivity.class, "press_", "повторений", "Пресс"},
                {SitupsMainActivity.class, SitupsAboutActivity.class, SitupsEditActivity.class, "situps_", "приседаний", "Приседания"},
                {TurnikMainActivity.class, TurnikAboutActivity.class, TurnikEditActivity.class, "turnik_", "подтягиваний", "Подтягивания"},
        });
    }

    private final Class<? extends Activity> main;
    private final Class<? extends Activity> about;
    private final Class<? extends Activity> edit;
    private final String prefix;
    private final String word;
    private final String label;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Same dd.MM.yyyy text the screens are expected to store in file_date.txt and in history
     * lines, fixed when the instance is built.
     */
    private final String today = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date());

    public CounterScreensTest(Class<? extends Activity> main, Class<? extends Activity> about,
                              Class<? extends Activity> edit, String prefix, String word, String label) {
        this.main = main;
        this.about = about;
        this.edit = edit;
        this.prefix = prefix;
        this.word = word;
        this.label = label;
    }

    @Test
    public void launcherEntryOpensCounterScreenThatRestoresTodayAndResetsOnNewDate() throws Exception {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> entries = packageManager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Exactly four launcher entries are expected, one per exercise.
        assertEquals(4, entries.size());
        // entry stays null if no launcher activity matches main, and the test then fails at
        // loadLabel.
        ResolveInfo entry = null;
        for (ResolveInfo resolveInfo : entries) {
            if (resolveInfo.activityInfo.name.equals(main.getName())) {
                entry = resolveInfo;
            }
        }
        assertEquals(label, entry.loadLabel(packageManager).toString());

        // Files dated today with plan 50, need 30 and score 20, which the counter screen should
        // show unchanged.
        saveToday(50, 30, 20);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(context, entry.activityInfo.name);
        Activity screen = Robolectric.buildActivity(main, launch).setup().get();
        assertEquals("50", text(screen, R.id.textView_plan));
        assertEquals("30", text(screen, R.id.textView_need));
        assertEquals("20", text(screen, R.id.textView_score));

        // A stale date makes the next start a new day: score back to 0, need back to the plan 50,
        // date rewritten to today.
        write("file_date.txt", "01.01.2000");
        screen = start();
        assertEquals("0", text(screen, R.id.textView_score));
        assertEquals("50", text(screen, R.id.textView_need));
        assertEquals("0", read("file_score.txt"));
        assertEquals("50", read("file_need.txt"));
        assertEquals(today, read("file_date.txt"));

        // A screen left in the background past midnight starts the new date when shown again.
        TimeZone zone = TimeZone.getDefault();
        try {
            // Etc/GMT+12 is UTC−12 and Etc/GMT-14 is UTC+14, so the local date moves forward while
            // the screen is stopped; the default zone is JVM-wide, hence the restore in finally.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(main).setup();
            click(controller.get(), R.id.button_10);
            controller.pause().stop();
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            controller.restart().start().resume();
            // Runs main-thread work posted during resume before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("0", text(controller.get(), R.id.textView_score));
            assertEquals("50", text(controller.get(), R.id.textView_need));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void tapsCountAcrossRestartAndReachThePlan() throws Exception {
        // Only the plan is seeded; the first screen is discarded after its tap, so the 10 must
        // come back from the files.
        write("file_plan.txt", "30");
        click(start(), R.id.button_10);

        Activity screen = start();
        assertEquals("10", text(screen, R.id.textView_score));
        click(screen, R.id.button_5);
        assertEquals("15", text(screen, R.id.textView_score));
        assertEquals("15", text(screen, R.id.textView_need));
        // The progress bar's secondary progress carries the score, 15.
        assertEquals(15, ((ProgressBar) screen.findViewById(R.id.myProgress)).getSecondaryProgress());
        assertEquals("15", read("file_score.txt"));
        assertEquals("15", read("file_need.txt"));

        // 35 passes the plan 30, so need is stored as 30 − 35 = −5 rather than clamped, button_5
        // hides and the done label and Save show.
        click(screen, R.id.button_20);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.button_5).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView_done).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_save).getVisibility());
        assertEquals("-5", read("file_need.txt"));
    }

    @Test
    public void swipeLeftOpensStatisticsAndSwipeRightGoesBack() {
        Activity screen = start();
        View root = screen.findViewById(R.id.view);
        // 250 to 50 is a 200 px leftward fling in 100 ms, past both 100 thresholds of
        // OnSwipeTouchListener.
        fling(root, 250, 50);
        assertEquals(about.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening statistics leaves the counter screen running; only the rightward fling finishes
        // it.
        assertFalse(screen.isFinishing());
        fling(root, 50, 250);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveAddsTheDayOnTopOfHistoryAndOpensStatistics() throws Exception {
        write("file_plan.txt", "20");
        write("file_days.txt", "1");
        write("file_repeats.txt", "25");
        // One earlier day whose last line is a single space, to show old history is kept verbatim
        // below the new entry.
        write("file_stat.txt", "1 день   |   01.01.2000\n25 " + word + "\n\n ");
        Activity screen = start();
        click(screen, R.id.button_20);
        // 20 of a plan of 20 reaches it and shows Save; saving hides Save and opens statistics.
        click(screen, R.id.button_save);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.button_save).getVisibility());

        Activity statistics = Robolectric.buildActivity(about, nextStarted(screen, about)).setup().get();
        assertEquals("2", text(statistics, R.id.textView_days));
        assertEquals("45", text(statistics, R.id.textView_repeats));
        // read appends a newline after every line, so the old trailing single-space line ends with
        // one here.
        assertEquals("2 день   |   " + today + "\n20 " + word + "\n\n1 день   |   01.01.2000\n25 " + word + "\n\n \n",
                text(statistics, R.id.textView_stat));

        // A later start the same day keeps Save hidden, and opening statistics from button_stat
        // must not count the day again.
        screen = start();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.button_save).getVisibility());
        click(screen, R.id.button_stat);
        nextStarted(screen, about);
        assertEquals("2", read("file_days.txt"));
    }

    @Test
    public void firstSaveAndStatisticsWithoutFiles() throws Exception {
        // With no files the statistics fall back to "0", "0" and an empty history.
        Activity statistics = Robolectric.buildActivity(about).setup().get();
        assertEquals("0", text(statistics, R.id.textView_days));
        assertEquals("0", text(statistics, R.id.textView_repeats));
        assertEquals("", text(statistics, R.id.textView_stat));

        write("file_plan.txt", "20");
        Activity screen = start();
        click(screen, R.id.button_20);
        click(screen, R.id.button_save);
        statistics = Robolectric.buildActivity(about, nextStarted(screen, about)).setup().get();
        assertEquals("1", text(statistics, R.id.textView_days));
        assertEquals("20", text(statistics, R.id.textView_repeats));
        // Only the new entry at the start is pinned; the rest of the text is not checked.
        assertTrue(text(statistics, R.id.textView_stat).startsWith("1 день   |   " + today + "\n20 " + word + "\n\n"));
    }

    @Test
    public void planIsSetOnFirstLaunchFromEveryPlanLabel() throws Exception {
        // Each of the four plan labels, on a fresh screen, must open the plan screen and finish
        // the counter screen.
        for (int id : new int[]{R.id.textView_plan, R.id.textView_plan_text, R.id.textView_day, R.id.textView_day_number}) {
            Activity screen = start();
            click(screen, id);
            nextStarted(screen, edit);
            assertTrue(screen.isFinishing());
        }

        Activity screen = start();
        // With no plan file the plan reads 0, and a plan of 0 already counts as reached.
        assertEquals("0", text(screen, R.id.textView_plan));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView_done).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.button_5).getVisibility());
        // The score label opens the plan screen too, whose field falls back to "0".
        click(screen, R.id.textView_score);
        Activity plan = Robolectric.buildActivity(edit, nextStarted(screen, edit)).setup().get();
        assertEquals("0", text(plan, R.id.editText_plan));

        // Need equals the new plan 30 because nothing is scored yet; a tap of 10 then leaves 20.
        screen = confirmPlan(plan, "30");
        assertEquals("30", text(screen, R.id.textView_plan));
        assertEquals("30", text(screen, R.id.textView_need));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_5).getVisibility());
        click(screen, R.id.button_10);
        assertEquals("20", text(screen, R.id.textView_need));
    }

    @Test
    public void planChangedMidDayCountsAgainstTodaysScore() throws Exception {
        saveToday(50, 30, 20);
        // Plan 30 against today's score 20 gives need 10, so one tap of 10 reaches it.
        Activity screen = confirmPlan(Robolectric.buildActivity(edit).setup().get(), "30");
        assertEquals("10", text(screen, R.id.textView_need));
        click(screen, R.id.button_10);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView_done).getVisibility());
    }

    @Test
    public void emptyPlanFieldWritesNothing() throws Exception {
        write("file_plan.txt", "50");
        Activity plan = Robolectric.buildActivity(edit).setup().get();
        ((EditText) plan.findViewById(R.id.editText_plan)).setText("");
        click(plan, R.id.button_ok);
        assertEquals("50", read("file_plan.txt"));
        assertFalse(plan.isFinishing());
        assertNull(shadowOf(plan).getNextStartedActivity());
    }

    /**
     * Enters a plan, confirms it and returns the counter screen built from the intent the plan
     * screen started.
     */
    private Activity confirmPlan(Activity plan, String value) throws IOException {
        ((EditText) plan.findViewById(R.id.editText_plan)).setText(value);
        click(plan, R.id.button_ok);
        assertTrue(plan.isFinishing());
        assertEquals(value, read("file_plan.txt"));
        return Robolectric.buildActivity(main, nextStarted(plan, main)).setup().get();
    }

    /**
     * Seeds today's state so a counter screen takes it as the current day rather than resetting
     * it; file_day.txt gets 0.
     */
    private void saveToday(int plan, int need, int score) throws IOException {
        write("file_plan.txt", String.valueOf(plan));
        write("file_need.txt", String.valueOf(need));
        write("file_score.txt", String.valueOf(score));
        write("file_date.txt", today);
        write("file_day.txt", "0");
    }

    /**
     * A fresh counter screen on each call; state carries between calls only through the files.
     */
    private Activity start() {
        return Robolectric.buildActivity(main).setup().get();
    }

    /**
     * Takes the next recorded started intent; if none was started, getComponent fails on null.
     */
    private static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * A horizontal fling over the root view's top padding, where no child takes the touch.
     */
    private static void fling(View view, float fromX, float toX) {
        // All three events share one down time and stay at y = 5; the midway move gives the
        // velocity estimate a sample between down and up.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    /**
     * Adds the exercise prefix and overwrites, as the screens do; an IOException fails the test.
     */
    private void write(String name, String text) throws IOException {
        try (FileOutputStream out = context.openFileOutput(prefix + name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes());
        }
    }

    /**
     * Reads the raw bytes without splitting lines, so the exact stored text, such as "-5", is
     * compared.
     */
    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), prefix + name).toPath()));
    }
}
