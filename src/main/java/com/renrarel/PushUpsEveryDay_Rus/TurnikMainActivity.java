/*
 * Keeps a daily exercise count against a stored plan and stores every number as plain text in
 * private app files. onCreate first reads the plan and then compares the date saved in FILE_DATE
 * with today. If they match, it restores the saved day flag, the remaining amount and the score.
 * If they differ, it writes today's date and resets the remaining amount to the plan, the score to
 * 0 and the flag to 0. Increment buttons then add to the score, take from the remainder, rewrite
 * both files and switch to a finished layout once the remainder reaches zero. The save button adds
 * the day to the running totals and to a statistics log. onRestart rebuilds the screen when the
 * date has changed.
 */
package com.renrarel.PushUpsEveryDay_Rus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * All state sits in fields shared by onCreate and the anonymous handlers it registers. Those
 * handlers read and change score, need and day long after onCreate has returned, so these values
 * must stay fields and cannot become locals of onCreate.
 */
public class TurnikMainActivity extends AppCompatActivity {

    /**
     * plan is the daily target parsed from FILE_PLAN. need is what remains of it, lowered by every
     * tap, and it may drop below zero when a tap overshoots. days and repeats are totals carried
     * across dates, and days_text is a day number computed for display. Each *_zero field holds a
     * first parse of a file's text that is used only for the test against zero.
     */
    int plan, need, repeats, repeats_zero, days, days_zero, day_zero, need_zero, days_text;
    /**
     * touch goes up by one per tap of the 50 button, but only in the handler registered in the
     * new-day branch.
     */
    int touch = 0;
    /**
     * score starts at 0, so the first completion check in onCreate compares 0 with plan, because
     * that check runs before any score is read from a file.
     */
    int score = 0;
    /**
     * day is a 0 or 1 flag mirrored in FILE_DAY. 0 means today's total has not yet gone into the
     * statistics and 1 means it has. Once the plan is met, this flag decides whether the save
     * button or the stat button is shown.
     */
    int day = 0;
    TextView textView_plan, textView_need, textView_plan_text, textView_need_text, textView_score, textView_dot, textView_good, textView_done, textView_day, textView_day_number;
    ProgressBar myProgress;
    /**
     * Strings ending in _in_file hold text read back from a file. Those ending in _in_tel or
     * _in_button hold text built for writing. date_in_tel also serves as the date key of this
     * instance, and onRestart compares against it.
     */
    String plan_in_file, need_in_file, score_in_file, score_in_button, need_in_button, score_in_tel, need_in_tel, repeats_in_file, repeats_in_tel, date_in_file, date_in_tel, day_in_file, day_in_button, day_in_tel, days_in_file, days_in_tel, stat_in_file, stat_in_tel, days_in_file_text;
    /**
     * The six numbered buttons feed score. button_save and button_stat stay hidden until the plan
     * is met. Every code path that shows one of them hides the other, so at most one of the two is
     * visible.
     */
    Button button_save, button_5, button_10, button_20, button_30, button_40, button_50, button_stat;
    /**
     * The banner view loads one request in onCreate. The interstitial is also loaded there once
     * per instance, and only the save handler shows it.
     */
    AdView mAdview;
    private InterstitialAd mInterstitialAd;

    /**
     * Each file holds a single value as decimal or date text with no line break. FILE_STAT is the
     * exception: it holds a multi-line log. Every write uses MODE_PRIVATE without the append flag,
     * so it replaces the whole file and no old digits are left behind.
     */
    private static final String FILE_PLAN = "turnik_file_plan.txt";
    private static final String FILE_NEED = "turnik_file_need.txt";
    private static final String FILE_SCORE = "turnik_file_score.txt";
    private static final String FILE_DATE = "turnik_file_date.txt";
    private static final String FILE_REPEATS = "turnik_file_repeats.txt";
    private static final String FILE_DAY = "turnik_file_day.txt";
    private static final String FILE_DAYS = "turnik_file_days.txt";
    private static final String FILE_STAT = "turnik_file_stat.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order matters here. The layout must be set before any findViewById call, and the
        // plan must be parsed before the date branch, because both branches use plan for the
        // progress bar maximum and the new-day branch also copies it into need.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turnik_main);
        // The screen is locked to portrait. A rotation would otherwise rebuild the activity and
        // run this whole method again, including its file writes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLUE));

        // The Mobile Ads SDK is initialized with the app id from resources before either ad makes
        // its first request.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        mAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        // The interstitial starts loading as soon as the screen opens, so it has the time until
        // the user taps save to arrive. The save handler checks isLoaded and simply navigates if
        // the ad is not ready.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ads_save));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The swipe listener is attached to the root view. A left swipe opens TurnikAboutActivity.
        // A right swipe calls onBackPressed, which by default finishes this screen. Each swipe
        // also triggers a 10 ms vibration.
        findViewById(R.id.view).setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeLeft() {
                Intent intent = new Intent(TurnikMainActivity.this, TurnikAboutActivity.class);
                startActivity(intent);
                Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibro.vibrate(10);
            }

            public void onSwipeRight() {
                onBackPressed();
                Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibro.vibrate(10);
            }
        });

        // Every view is looked up here, before any branch below uses it. The completion checks and
        // all click handlers read these fields without null checks.
        textView_plan = findViewById(R.id.textView_plan);
        textView_need = findViewById(R.id.textView_need);
        textView_plan_text = findViewById(R.id.textView_plan_text);
        textView_need_text = findViewById(R.id.textView_need_text);
        textView_score = findViewById(R.id.textView_score);
        textView_dot = findViewById(R.id.textView_dot);
        textView_good = findViewById(R.id.textView_good);
        textView_done = findViewById(R.id.textView_done);

        textView_day = findViewById(R.id.textView_day);
        textView_day_number = findViewById(R.id.textView_day_number);

        button_5 = findViewById(R.id.button_5);
        button_10 = findViewById(R.id.button_10);
        button_20 = findViewById(R.id.button_20);
        button_30 = findViewById(R.id.button_30);
        button_40 = findViewById(R.id.button_40);
        button_50 = findViewById(R.id.button_50);
        button_save = findViewById(R.id.button_save);
        button_stat = findViewById(R.id.button_stat);

        // The completion widgets and the day widgets start hidden. A completion check shows them
        // only once score reaches the plan or need drops to zero or below.
        textView_good.setVisibility(View.INVISIBLE);
        button_save.setVisibility(View.INVISIBLE);
        button_stat.setVisibility(View.INVISIBLE);
        textView_done.setVisibility(View.INVISIBLE);
        textView_day_number.setVisibility(View.INVISIBLE);
        textView_day.setVisibility(View.INVISIBLE);

        // The plan text defaults to "0". If FILE_PLAN does not exist yet, openFileInput throws
        // FileNotFoundException, which is caught and printed, so the default remains and plan
        // becomes 0.
        plan_in_file = "0";
        FileInputStream fin_plan = null;
        try {
            fin_plan = openFileInput(FILE_PLAN);
            InputStreamReader isr = new InputStreamReader(fin_plan);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops each line terminator and append("") adds nothing, so all lines are
            // joined together. For example, a file containing "25" followed by a newline yields
            // "25".
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("");
            }
            plan_in_file = builder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            try {
                if (fin_plan != null)
                    fin_plan.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // plan is parsed from the text just read. need starts equal to it, so nothing has been
        // subtracted yet.
        plan = Integer.parseInt(plan_in_file);
        need = plan;

        // The bar's maximum and primary progress are both set to plan, so the primary layer is
        // always full. Secondary progress shows the day's score on top of it. For example, plan
        // 100 and score 30 draws the secondary layer at 30.
        myProgress = findViewById(R.id.myProgress);
        myProgress.setMax(plan);
        myProgress.setProgress(plan);
        // score is still its initial 0 at this point. This branch is therefore taken only when
        // plan is 0 or negative, for example with no plan file at all, where 0 >= 0 holds and the
        // finished layout appears at once.
        if (score >= plan) {
            myProgress.setSecondaryProgress(plan);
            textView_good.setVisibility(View.VISIBLE);
            textView_plan.setVisibility(View.INVISIBLE);
            textView_need.setVisibility(View.INVISIBLE);
            textView_plan_text.setVisibility(View.INVISIBLE);
            textView_need_text.setVisibility(View.INVISIBLE);
            textView_dot.setVisibility(View.INVISIBLE);
            button_5.setVisibility(View.INVISIBLE);
            button_10.setVisibility(View.INVISIBLE);
            button_20.setVisibility(View.INVISIBLE);
            button_30.setVisibility(View.INVISIBLE);
            button_40.setVisibility(View.INVISIBLE);
            button_50.setVisibility(View.INVISIBLE);
            textView_done.setVisibility(View.VISIBLE);
            // day is still its initial 0 here, so this first check can only reveal the save
            // button. The branches below repeat the check with values restored from the files.
            if (day == 0) {
                button_save.setVisibility(View.VISIBLE);
                button_stat.setVisibility(View.INVISIBLE);
            } else {
                button_save.setVisibility(View.INVISIBLE);
                button_stat.setVisibility(View.VISIBLE);
            }
        }
        else { myProgress.setSecondaryProgress(score); }

        // Today is formatted as day.month.year in the default locale. Two opens on the same
        // calendar day produce the same string, and the string serves as the key that decides
        // between restoring and resetting.
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        date_in_tel = formatter.format(date);

        // If FILE_DATE is missing, date_in_file keeps its field default of null.
        // Objects.equals(null, today) is then false, so a first launch takes the new-day branch,
        // which creates the date file.
        FileInputStream fin_date = null;
        try {
            fin_date = openFileInput(FILE_DATE);
            InputStreamReader isr = new InputStreamReader(fin_date);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("");
            }
            date_in_file = builder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            try {
                if (fin_date != null)
                    fin_date.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Same date as last saved: restore today's progress; otherwise start a new day
        if (Objects.equals(date_in_file, date_in_tel)) {
            // Same date, so the day flag is restored. It tells whether today's total was already
            // saved to the statistics, and it picks the save or stat button when the plan is met.
            FileInputStream fin_day = null;
            try {
                fin_day = openFileInput(FILE_DAY);
                InputStreamReader isr = new InputStreamReader(fin_day);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("");
                }
                day_in_file = builder.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    if (fin_day != null)
                        fin_day.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // Any value of zero or below becomes 0 and a positive value is parsed again unchanged.
            // For example, "1" gives day 1 and "-2" gives day 0.
            day_zero = Integer.parseInt(day_in_file);
            if (day_zero <= 0) {
                day = 0;
            }
            else {
                day = Integer.parseInt(day_in_file);
            }

            // need is restored from FILE_NEED. Every tap writes this file, so it holds the
            // remainder left after the last tap of today.
            FileInputStream fin_need = null;
            try {
                fin_need = openFileInput(FILE_NEED);
                InputStreamReader isr = new InputStreamReader(fin_need);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("");
                }
                need_in_file = builder.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    if (fin_need != null)
                        fin_need.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // A remainder of zero or below is clamped to 0 on restore. For example, need 5
            // followed by a tap of 50 stores -45, and the next open the same day shows 0
            // remaining.
            need_zero = Integer.parseInt(need_in_file);
            if (need_zero <= 0) {
                need = 0;
            }
            else {
                need = Integer.parseInt(need_in_file);
            }

            // score is restored from FILE_SCORE without clamping. It can exceed plan after
            // overshooting taps, and the completion check below relies on that.
            FileInputStream fin_score = null;
            try {
                fin_score = openFileInput(FILE_SCORE);
                InputStreamReader isr = new InputStreamReader(fin_score);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("");
                }
                score_in_file = builder.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    if (fin_score != null)
                        fin_score.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            score = Integer.parseInt(score_in_file);

            // The completion check runs again with the restored score. For example, plan 100 and
            // score 120 caps the secondary progress at 100 and shows the finished layout. Scores
            // below the plan draw their own value instead.
            myProgress = findViewById(R.id.myProgress);
            myProgress.setMax(plan);
            myProgress.setProgress(plan);
            if (score >= plan) {
                myProgress.setSecondaryProgress(plan);
                textView_good.setVisibility(View.VISIBLE);
                textView_plan.setVisibility(View.INVISIBLE);
                textView_need.setVisibility(View.INVISIBLE);
                textView_plan_text.setVisibility(View.INVISIBLE);
                textView_need_text.setVisibility(View.INVISIBLE);
                textView_dot.setVisibility(View.INVISIBLE);
                button_5.setVisibility(View.INVISIBLE);
                button_10.setVisibility(View.INVISIBLE);
                button_20.setVisibility(View.INVISIBLE);
                button_30.setVisibility(View.INVISIBLE);
                button_40.setVisibility(View.INVISIBLE);
                button_50.setVisibility(View.INVISIBLE);
                // day 1 means today's total was already saved, so only the stat button is offered.
                // This keeps the same day from being added to the totals a second time through
                // this screen.
                if (day == 0) {
                    button_save.setVisibility(View.VISIBLE);
                    button_stat.setVisibility(View.INVISIBLE);
                }
                else {
                    button_save.setVisibility(View.INVISIBLE);
                    button_stat.setVisibility(View.VISIBLE);
                }
                textView_done.setVisibility(View.VISIBLE);
            }
            else {
                myProgress.setSecondaryProgress(score);
            }

            // Each tap adds 5 to score and takes 5 from need, then writes both files at once so
            // that closing and reopening on the same date restores the same state. For example,
            // plan 30 with taps of 20 and 20 gives score 20 and need 10, then score 40 and need
            // -10, and the second tap finishes.
            button_5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 5;
                    need = need - 5;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    // Both values are converted to text before either file is opened. Each file is
                    // then rewritten in full.
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // need goes to its own file after score. The two writes are independent, so a
                    // failure in one only prints a stack trace and does not stop the other.
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // need at zero or below means the plan is met. The remaining text is forced to
                    // 0 so an overshoot such as -10 never appears. The score and the bar keep the
                    // full overshoot value, and the file keeps the negative need.
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        // day is read at tap time. It still holds the value restored in this
                        // branch unless the save or stat handler has run in between.
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // This handler works like the 5 button with a step of 10: it updates score and need,
            // writes both files, and runs the same completion check.
            button_10.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 10;
                    need = need - 10;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 20. For example, score 90 with need 10 and one tap gives 110 and -10, which
            // switches to the finished layout and displays need 0.
            button_20.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 20;
                    need = need - 20;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 30, with the same file writes and completion check as the other increment
            // handlers.
            button_30.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 30;
                    need = need - 30;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 40. For example, plan 40 is met by a single tap from score 0, leaving need
            // at 0.
            button_40.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 40;
                    need = need - 40;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 50. This is the largest step, so it can push need furthest below zero. The
            // restore branch later clamps that stored value to 0.
            button_50.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 50;
                    need = need - 50;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
        }
        else {
            // A new date, or no saved date at all. Today's date is written first, so every later
            // open on the same day takes the restore branch.
            FileOutputStream fos_date = null;
            try {
                fos_date = openFileOutput(FILE_DATE,
                        MODE_PRIVATE);
                fos_date.write(date_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    if (fos_date != null)
                        fos_date.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // The remainder is reset to the full plan, both in its file and in need. For example,
            // plan 60 gives need 60.
            need_in_tel = String.valueOf(plan);
            FileOutputStream fos_need = null;
            try {
                fos_need = openFileOutput(FILE_NEED,
                        MODE_PRIVATE);
                fos_need.write(need_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    if (fos_need != null)
                        fos_need.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            need = Integer.parseInt(need_in_tel);

            // The score for the new day starts at 0 in the file and in memory.
            score_in_tel = "0";
            FileOutputStream fos_score = null;
            try {
                fos_score = openFileOutput(FILE_SCORE,
                        MODE_PRIVATE);
                fos_score.write(score_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    if (fos_score != null)
                        fos_score.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            score = Integer.parseInt(score_in_tel);

            // The day flag is reset to 0 because the new day has not yet been saved to the
            // statistics. Meeting the plan will therefore offer the save button.
            day_in_tel = "0";
            FileOutputStream fos_day = null;
            try {
                fos_day = openFileOutput(FILE_DAY,
                        MODE_PRIVATE);
                fos_day.write(day_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    if (fos_day != null)
                        fos_day.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            day = Integer.parseInt(day_in_tel);

            // With score 0, this check passes only when plan is 0 or below. Otherwise the bar
            // shows no secondary progress.
            myProgress = findViewById(R.id.myProgress);
            myProgress.setMax(plan);
            myProgress.setProgress(plan);
            if (score >= plan) {
                myProgress.setSecondaryProgress(plan);
                textView_good.setVisibility(View.VISIBLE);
                textView_plan.setVisibility(View.INVISIBLE);
                textView_need.setVisibility(View.INVISIBLE);
                textView_plan_text.setVisibility(View.INVISIBLE);
                textView_need_text.setVisibility(View.INVISIBLE);
                textView_dot.setVisibility(View.INVISIBLE);
                button_5.setVisibility(View.INVISIBLE);
                button_10.setVisibility(View.INVISIBLE);
                button_20.setVisibility(View.INVISIBLE);
                button_30.setVisibility(View.INVISIBLE);
                button_40.setVisibility(View.INVISIBLE);
                button_50.setVisibility(View.INVISIBLE);
                if (day == 0) {
                    button_save.setVisibility(View.VISIBLE);
                    button_stat.setVisibility(View.INVISIBLE);
                }
                else {
                    button_save.setVisibility(View.INVISIBLE);
                    button_stat.setVisibility(View.VISIBLE);
                }
                textView_done.setVisibility(View.VISIBLE);
            }
            else {
                myProgress.setSecondaryProgress(score);
            }

            // The handlers in this branch apply the same arithmetic and file writes as those in
            // the restore branch. Only one of the two branches runs per onCreate, so each button
            // gets exactly one listener.
            button_5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 5;
                    need = need - 5;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 10 for a freshly reset day. need starts equal to plan here.
            button_10.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 10;
                    need = need - 10;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 20, with the same score and need files rewritten after each tap.
            button_20.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 20;
                    need = need - 20;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 30. The completion check uses need, not score, to decide when to switch
            // layouts.
            button_30.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 30;
                    need = need - 30;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 40, with the same day-flag choice between save and stat once need reaches
            // zero or below.
            button_40.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 40;
                    need = need - 40;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 50. Unlike the other handlers, this one also counts its taps in touch.
            button_50.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibro.vibrate(10);
                    score = score + 50;
                    need = need - 50;
                    touch = touch + 1;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    FileOutputStream fos_score = null;
                    FileOutputStream fos_need = null;
                    try {
                        fos_score = openFileOutput(FILE_SCORE,
                                MODE_PRIVATE);
                        fos_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_score != null)
                                fos_score.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        fos_need = openFileOutput(FILE_NEED,
                                MODE_PRIVATE);
                        fos_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (fos_need != null)
                                fos_need.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (need <= 0) {
                        textView_need.setText(String.valueOf(0));
                        textView_good.setVisibility(View.VISIBLE);
                        textView_plan.setVisibility(View.INVISIBLE);
                        textView_need.setVisibility(View.INVISIBLE);
                        textView_plan_text.setVisibility(View.INVISIBLE);
                        textView_need_text.setVisibility(View.INVISIBLE);
                        textView_dot.setVisibility(View.INVISIBLE);
                        button_5.setVisibility(View.INVISIBLE);
                        button_10.setVisibility(View.INVISIBLE);
                        button_20.setVisibility(View.INVISIBLE);
                        button_30.setVisibility(View.INVISIBLE);
                        button_40.setVisibility(View.INVISIBLE);
                        button_50.setVisibility(View.INVISIBLE);
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        }
                        else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
        }
        // The labels are filled after the branch, so they show either the restored values or the
        // freshly reset ones. For example, a restored need of -45 has already been clamped and
        // shows 0.
        textView_plan.setText(String.valueOf(plan));
        textView_need.setText(String.valueOf(need));
        textView_score.setText(String.valueOf(score));

        // The save handler turns today's score into a statistics entry. It sets the day flag to 1,
        // adds one to the day counter, adds score to the repeat total, prepends a log line and
        // then leaves for TurnikAboutActivity.
        button_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibro.vibrate(10);
                button_save.setVisibility(View.INVISIBLE);
                button_stat.setVisibility(View.VISIBLE);

                // The flag is written before anything else. Any later open on this date restores
                // day 1 and offers the stat button instead of save.
                day_in_button = "1";
                FileOutputStream fos_day = null;
                try {
                    fos_day = openFileOutput(FILE_DAY,
                            MODE_PRIVATE);
                    fos_day.write(day_in_button.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    try {
                        if (fos_day != null)
                            fos_day.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                // The counter text defaults to "0", so a missing FILE_DAYS counts as zero days
                // before this save.
                days_in_file = "0";
                FileInputStream fin_days = null;
                try {
                    fin_days = openFileInput(FILE_DAYS);
                    InputStreamReader isr = new InputStreamReader(fin_days);
                    BufferedReader reader = new BufferedReader(isr);
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line).append("");
                    }
                    days_in_file = builder.toString();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    try {
                        if (fin_days != null)
                            fin_days.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // Values of zero or below count as 0, and then one day is added. For example, "4"
                // becomes 5 and a missing file becomes 1.
                days_zero = Integer.parseInt(days_in_file);
                if (days_zero <= 0) {
                    days = 0;
                }
                else {
                    days = Integer.parseInt(days_in_file);
                }
                days = days + 1;
                days_in_tel = String.valueOf(days);
                FileOutputStream fos_days = null;
                try {
                    fos_days = openFileOutput(FILE_DAYS,
                            MODE_PRIVATE);
                    fos_days.write(days_in_tel.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    try {
                        if (fos_days != null)
                            fos_days.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                // The repeat total defaults to "0" when FILE_REPEATS is missing.
                repeats_in_file = "0";
                FileInputStream fin_repeats = null;
                try {
                    fin_repeats = openFileInput(FILE_REPEATS);
                    InputStreamReader isr = new InputStreamReader(fin_repeats);
                    BufferedReader reader = new BufferedReader(isr);
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line).append("");
                    }
                    repeats_in_file = builder.toString();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    try {
                        if (fin_repeats != null)
                            fin_repeats.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // The repeat total is clamped at zero and today's full score, including any
                // overshoot, is added. For example, a stored 250 and score 120 write 370.
                repeats_zero = Integer.parseInt(repeats_in_file);
                if (repeats_zero <= 0) {
                    repeats = 0;
                }
                else {
                    repeats = Integer.parseInt(repeats_in_file);
                }
                repeats = repeats + score;
                repeats_in_tel = String.valueOf(repeats);
                FileOutputStream fos_repeats = null;
                try {
                    fos_repeats = openFileOutput(FILE_REPEATS,
                            MODE_PRIVATE);
                    fos_repeats.write(repeats_in_tel.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    try {
                        if (fos_repeats != null)
                            fos_repeats.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // The log defaults to a single space when FILE_STAT is missing. That space then
                // ends up as the last character of the first entry written.
                stat_in_file = " ";
                FileInputStream fin_stat = null;
                try {
                    fin_stat = openFileInput(FILE_STAT);
                    InputStreamReader isr = new InputStreamReader(fin_stat);
                    BufferedReader reader = new BufferedReader(isr);
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Unlike the single-value reads, this one puts a line break back after
                        // every line, so the older log entries keep their layout when they are
                        // rewritten below.
                        builder.append(line).append("\n");
                    }
                    stat_in_file = builder.toString();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    try {
                        if (fin_stat != null)
                            fin_stat.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // The new entry goes in front of the old text, so the newest day comes first. It
                // holds the new day count and today's date on one line, the score on the next,
                // then a blank line before the earlier entries.
                stat_in_tel = days_in_tel + " день   |   " + date_in_tel + "\n" + score + " подтягиваний\n\n" + stat_in_file;
                FileOutputStream fos_stat = null;
                try {
                    fos_stat = openFileOutput(FILE_STAT,
                            MODE_PRIVATE);
                    fos_stat.write(stat_in_tel.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    try {
                        if (fos_stat != null)
                            fos_stat.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                // The next screen is started in either case. A ready interstitial is shown right
                // after that start. An ad that is still loading is skipped, and this instance
                // never retries it.
                if (mInterstitialAd.isLoaded()) {
                    Intent intent = new Intent(TurnikMainActivity.this, TurnikAboutActivity.class);
                    startActivity(intent);
                    mInterstitialAd.show();
                }
                else {
                    Intent intent = new Intent(TurnikMainActivity.this, TurnikAboutActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The stat button only rewrites the day flag as 1 and opens TurnikAboutActivity. It
        // changes no counters, so tapping it again never adds the day twice.
        button_stat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibro.vibrate(10);
                // On every path that shows this button the flag is already 1, so the write leaves
                // FILE_DAY unchanged in value.
                day_in_button = "1";
                FileOutputStream fos_day = null;
                try {
                    fos_day = openFileOutput(FILE_DAY,
                            MODE_PRIVATE);
                    fos_day.write(day_in_button.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    try {
                        if (fos_day != null)
                            fos_day.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                Intent intent = new Intent(TurnikMainActivity.this, TurnikAboutActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the score computes a day number from FILE_DAYS and writes it to
        // textView_day_number. It then starts TurnikEditActivity and finishes this screen.
        textView_score.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibro.vibrate(10);

                // The day count defaults to "0" when no save has ever created FILE_DAYS.
                days_in_file_text = "0";
                FileInputStream fin_days = null;
                try {
                    fin_days = openFileInput(FILE_DAYS);
                    InputStreamReader isr = new InputStreamReader(fin_days);
                    BufferedReader reader = new BufferedReader(isr);
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line).append("");
                    }
                    days_in_file_text = builder.toString();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                finally {
                    try {
                        if (fin_days != null)
                            fin_days.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // The count is clamped at zero the same way as in the save handler.
                days_zero = Integer.parseInt(days_in_file_text);
                if (days_zero <= 0) {
                    days_text = 0;
                }
                else {
                    days_text = Integer.parseInt(days_in_file_text);
                }
                // If today is not yet saved, today would become the next day, so one is added. For
                // example, a stored count of 6 shows 7 when day is 0 and 6 when day is 1.
                if (day == 0) {
                    textView_day_number.setText(String.valueOf(days_text + 1));
                }
                else {
                    textView_day_number.setText(String.valueOf(days_text));
                }
                // finish() removes this instance after the new screen starts. Any later display of
                // this screen runs onCreate again and rereads every file.
                Intent intent = new Intent(TurnikMainActivity.this, TurnikEditActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The day label opens TurnikEditActivity and finishes this screen, as the score tap does,
        // but it computes no day number first.
        textView_day.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibro.vibrate(10);
                Intent intent = new Intent(TurnikMainActivity.this, TurnikEditActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The day number label starts the same screen and finishes this one.
        textView_day_number.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibro.vibrate(10);
                Intent intent = new Intent(TurnikMainActivity.this, TurnikEditActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Tapping the plan figure starts TurnikEditActivity. Finishing here makes the next display
        // of this screen read FILE_PLAN again instead of keeping the plan parsed earlier.
        textView_plan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibro.vibrate(10);
                Intent intent = new Intent(TurnikMainActivity.this, TurnikEditActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The plan caption behaves exactly like the plan figure.
        textView_plan_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibro.vibrate(10);
                Intent intent = new Intent(TurnikMainActivity.this, TurnikEditActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * onRestart runs when a stopped instance comes back into view without a new onCreate, so the
     * fields still hold the values from the date it was built.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The files are read in onCreate only, so a screen brought back on a later date is built
        // again and starts the new day there.
        if (!Objects.equals(date_in_tel, new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date()))) {
            // date_in_tel is set only in onCreate. For example, a screen built late one evening
            // and restarted after midnight gets a different string here, and recreate() runs
            // onCreate again, which takes the new-day branch and resets the score.
            recreate();
        }
    }
}
