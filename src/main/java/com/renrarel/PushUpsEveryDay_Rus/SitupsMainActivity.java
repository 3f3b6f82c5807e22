/*
 * Tracks a daily sit-up count against a plan and keeps every value in small private text files,
 * most of them holding one number. onCreate reads the plan and compares the stored date with
 * today's. On a match it restores today's score, remaining count and saved flag; otherwise it
 * writes fresh values for a new day. It then wires six increment buttons that add to the score,
 * subtract from the remaining count and rewrite both files on each press. When the remaining count
 * reaches zero the entry buttons hide and a save button appears, which marks the day saved, bumps
 * the day counter, adds the score to a running total and prepends an entry to a history text
 * before opening the next screen; onRestart rebuilds the activity once the calendar date has
 * changed.
 */
package com.renrarel.PushUpsEveryDay_Rus;

import android.annotation.SuppressLint;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * All state lives in instance fields shared between onCreate and the anonymous listeners it
 * registers. The listeners read and write score, need and day long after onCreate has returned, so
 * onCreate must settle those fields for today before any button can be pressed, which it does by
 * choosing exactly one of its two date branches.
 */
public class SitupsMainActivity extends AppCompatActivity {

    /**
     * The bar's max and primary progress are both the plan, and its secondary progress follows the
     * score.
     */
    ProgressBar myProgress;
    /**
     * The views form two layouts switched only by visibility. textView_good, textView_done and the
     * save and stat buttons make up the finished layout; the plan and need texts, textView_dot and
     * the six increment buttons make up the entry layout.
     */
    TextView textView_day, textView_day_number, textView_plan, textView_plan_text, textView_dot, textView_score, textView_done, textView_good, textView_need, textView_need_text;
    /**
     * plan is the daily target, score what has been done today, and need what is left: it starts
     * at plan and drops by each press, and may go below zero. day is 0 until today's result is
     * saved or the stat button is pressed, after which FILE_DAY holds 1. The *_zero fields hold
     * the first parse of a stored value and are used only to clamp negatives to 0. days is the
     * count of saved days and repeats the running total of saved scores.
     */
    int plan, day, day_zero, days, need, need_zero, score = 0, touch = 0, days_zero, days_text, repeats_zero, repeats;
    Button button_5, button_10, button_20, button_30, button_40, button_50, button_save, button_stat;
    private InterstitialAd mInterstitialAd;
    AdView mAdview;

    /**
     * String forms of values on their way to or from the files. The *_in_file fields hold what was
     * read, while the *_in_tel and *_in_button fields hold what is about to be written, either at
     * startup or from a click handler.
     */
    String day_in_file, day_in_tel, day_in_button, date_in_file, date_in_tel, days_in_file, days_in_file_text, days_in_tel, plan_in_file;
    String need_in_tel, need_in_file, need_in_button, score_in_file, score_in_tel, score_in_button, repeats_in_tel, repeats_in_file, stat_in_tel, stat_in_file;

    /**
     * Each file is written with getBytes and no trailing newline, so reading it back yields the
     * same characters. FILE_STAT is the only one holding several lines. Because these names are
     * the only link to data stored by earlier runs, renaming one makes its old value unreachable.
     */
    private static final String FILE_DATE = "situps_file_date.txt";
    private static final String FILE_DAY = "situps_file_day.txt";
    private static final String FILE_DAYS = "situps_file_days.txt";
    private static final String FILE_PLAN = "situps_file_plan.txt";
    private static final String FILE_STAT = "situps_file_stat.txt";
    private static final String FILE_NEED = "situps_file_need.txt";
    private static final String FILE_SCORE = "situps_file_score.txt";
    private static final String FILE_REPEATS = "situps_file_repeats.txt";


    /**
     * Builds the screen and all of its behaviour in a single pass, and the order matters. The plan
     * is read first, then the stored date is compared with today's, then one branch restores or
     * resets score, need and day and registers the increment handlers, and finally the shared
     * texts and the remaining listeners are set up. Those texts and handlers rely on the values
     * the branch has just settled.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_situps_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLUE));

        // Initializes the ads SDK with the app id from resources before the banner in adView
        // requests its first ad with a default request.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        mAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        // The interstitial is requested once, here. It is shown only from the save handler, and
        // only if isLoaded() reports true at that moment.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ads_save));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // OnSwipeTouchListener decides what counts as a swipe on the view with id view. This
        // anonymous subclass supplies only the actions: right goes back as the back key would, and
        // left opens SitupsAboutActivity.
        findViewById(R.id.view).setOnTouchListener(new OnSwipeTouchListener(SitupsMainActivity.this) {
            @Override
            public void onSwipeRight() {
                // Back is handled first and the 10 ms vibration comes after it. Every tap handler
                // in this file uses the same vibration, but fires it before its action.
                onBackPressed();
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);
            }
            @Override
            public void onSwipeLeft() {
                // Unlike the edit-screen taps further down, this swipe does not finish the current
                // activity, so going back returns here.
                Intent intent = new Intent(SitupsMainActivity.this, SitupsAboutActivity.class);
                startActivity(intent);
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);
            }
        });

        // All of these lookups have to run before the first layout check below, because that check
        // toggles the visibility of most of these views.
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

        // Every launch starts in the entry layout with the finished-layout views and the day
        // labels hidden. The score checks that follow switch to the finished layout when the day
        // is already done.
        textView_good.setVisibility(View.INVISIBLE);
        button_save.setVisibility(View.INVISIBLE);
        button_stat.setVisibility(View.INVISIBLE);
        textView_done.setVisibility(View.INVISIBLE);
        textView_day_number.setVisibility(View.INVISIBLE);
        textView_day.setVisibility(View.INVISIBLE);

        // This "0" stays in place when FILE_PLAN cannot be opened: the FileNotFoundException is
        // caught and printed, and plan_in_file keeps the default. A first run therefore gets a
        // plan of 0.
        plan_in_file = "0";
        {
            // Reads the whole file through a BufferedReader and joins its lines with nothing in
            // between, so a value split across lines comes back as one string. The stream is
            // closed in finally whether or not reading failed. Every single-value file in this
            // class is read with this same pattern.
            InputStream inputStream = null;
            try {
                inputStream = openFileInput(FILE_PLAN);
                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString;
                    StringBuilder stringBuilder = new StringBuilder();
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString).append("");
                    }
                    plan_in_file = stringBuilder.toString();
                }
            } catch (FileNotFoundException e) {
                // A missing file is not treated as an error here: the trace is printed and the
                // default assigned above is kept.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // parseInt accepts only an optional sign followed by digits. The plan file must therefore
        // hold a bare integer, because anything else, including surrounding spaces, throws
        // NumberFormatException at this line.
        plan = Integer.parseInt(plan_in_file);
        // need starts as the whole plan. The same-day branch below overwrites it with the stored
        // remainder, and the new-day branch sets it to plan again.
        need = plan;

        // Max and primary progress are both set to plan, so the primary part of the bar is always
        // full. Only the secondary progress, set from score below and in every press, shows how
        // far today has come.
        myProgress = findViewById(R.id.myProgress);
        myProgress.setMax(plan);
        myProgress.setProgress(plan);

        // At this point score still holds its initial 0 and day its default 0. This check
        // therefore passes only when plan is 0 or below, for example on a first run with no plan
        // file, and the finished layout then shows the save button. The branch below repeats the
        // check with the real score.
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

            // day tells which finishing button to offer: 0 means today's result has not been saved
            // yet, so save is shown; anything else shows stat.
            if (day == 0) {
                button_save.setVisibility(View.VISIBLE);
                button_stat.setVisibility(View.INVISIBLE);
            } else {
                button_save.setVisibility(View.INVISIBLE);
                button_stat.setVisibility(View.VISIBLE);
            }
        }
        else {

            myProgress.setSecondaryProgress(score);
        }

        // Today's date as a two-digit day, two-digit month and four-digit year joined by dots,
        // formatted in the device's default locale. This string is the only thing that tells one
        // day from the next, and it is compared as plain text with the stored one.
        Date currentTime = new Date();
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        date_in_tel = timeFormat.format(currentTime);
        {
            // If FILE_DATE cannot be opened, date_in_file stays null. Objects.equals then returns
            // false, so the launch is treated as a new day and the files are reset.
            InputStream inputStream = null;
            try {
                inputStream = openFileInput(FILE_DATE);
                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString;
                    StringBuilder stringBuilder = new StringBuilder();
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString).append("");
                    }
                    date_in_file = stringBuilder.toString();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Same day: restore today's progress from files; otherwise reset the files for a new day.
        if (Objects.equals(date_in_file, date_in_tel)){

            // This single stream variable is reused for the FILE_DAY, FILE_NEED and FILE_SCORE
            // reads. Each read closes it in its own finally before the next openFileInput replaces
            // it.
            InputStream inputStream = null;

            try {
                inputStream = openFileInput(FILE_DAY);
                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString;
                    StringBuilder stringBuilder = new StringBuilder();
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString).append("");
                    }
                    day_in_file = stringBuilder.toString();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            // A missing FILE_DAY leaves day_in_file null, and parseInt throws
            // NumberFormatException. An empty file throws the same way, and nothing in onCreate
            // catches it.
            day_zero = Integer.parseInt(day_in_file);
            // A stored negative value counts as 0. For a positive value the second parse yields
            // the same number as day_zero, so the net effect is max(value, 0).
            if (day_zero <= 0) {
                day = 0;
            }
            else {
                day = Integer.parseInt(day_in_file);
            }


            // FILE_NEED holds whatever remained after today's last press. It is restored exactly
            // as stored rather than recomputed from plan and score, so it can be negative, for
            // example -10 after pressing 30 with 20 left.
            try {
                inputStream = openFileInput(FILE_NEED);
                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString;
                    StringBuilder stringBuilder = new StringBuilder();
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString).append("");
                    }
                    need_in_file = stringBuilder.toString();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            need_zero = Integer.parseInt(need_in_file);
            // A negative remainder is clamped to 0 in memory, so a reopened screen shows 0 instead
            // of -10. The file keeps the negative value until the next press rewrites it.
            if (need_zero <= 0) {
                need = 0;
            }
            else {
                need = Integer.parseInt(need_in_file);
            }


            try {
                inputStream = openFileInput(FILE_SCORE);
                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString;
                    StringBuilder stringBuilder = new StringBuilder();
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString).append("");
                    }
                    score_in_file = stringBuilder.toString();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Score is not clamped and may exceed plan; the save handler later adds the full value
            // to the running total and the history. If FILE_SCORE cannot be opened, score_in_file
            // stays null and parseInt throws, just as it does for the day value.
            score = Integer.parseInt(score_in_file);
            // This repeats the bar setup above with the same plan. The only difference is the
            // secondary progress, which now comes from the restored score.
            myProgress = findViewById(R.id.myProgress);
            myProgress.setMax(plan);
            myProgress.setProgress(plan);

            // Example: plan 100, a stored score of 110 and day 0 give the finished layout with the
            // save button. The same score with day 1 gives the stat button, because today's result
            // was already saved.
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

                // day was restored from FILE_DAY just above. Save therefore stays hidden after a
                // restart once it has been used today.
                if (day == 0) {
                    button_save.setVisibility(View.VISIBLE);
                    button_stat.setVisibility(View.INVISIBLE);
                } else {
                    button_save.setVisibility(View.INVISIBLE);
                    button_stat.setVisibility(View.VISIBLE);
                }

                textView_done.setVisibility(View.VISIBLE);
            }
            else {

                myProgress.setSecondaryProgress(score);
            }

            // Each increment handler first changes score and need in memory, then shows the score
            // and moves the bar, then writes both files, and only then picks the layout. Because
            // the files are rewritten on every press, reopening the app on the same day restores
            // every press whose writes succeeded.
            button_5.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    // Example with plan 100 and nothing done yet: one press moves score from 0 to
                    // 5 and need from 100 to 95.
                    score = score + 5;
                    need = need - 5;

                    // The score text is updated on every press, including the one that finishes
                    // the day. The need text, by contrast, is updated further down, only in the
                    // branch chosen for it.
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    // Both values are turned into strings before either write. The two files then
                    // hold the pair computed by this press, even if another press arrives later.
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    // openFileOutput with MODE_PRIVATE replaces any earlier content, so the file
                    // holds only the latest score as digits. A failed open or write is printed and
                    // the handler carries on with the need write.
                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // need is written after score. If the app stops between the two writes, the
                    // next same-day launch gets the new score together with the old need.
                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // A remainder of zero or below ends the entry phase. The need text is set to 0
                    // even though it is hidden next, all six increment buttons disappear, and only
                    // save or stat remains.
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

                        // day here is the value onCreate left in the field. The save and stat
                        // handlers write FILE_DAY but do not assign this field.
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

                        // Below zero never reaches this branch, so the need text shows a positive
                        // remainder only.
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Same steps as the 5 handler with a step of 10. From score 85 and need 15, one press
            // gives score 95 and need 5, so the entry layout stays.
            button_10.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 10;
                    need = need - 10;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 20: with need 15, a press takes need to -5. That is at most 0, so the
            // finished layout shows, the file keeps -5 and the need text is set to 0.
            button_20.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 20;
                    need = need - 20;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 30: with plan 30 and score 0, one press gives score 30 and need 0. The day
            // ends exactly on target because the test is need <= 0.
            button_30.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 30;
                    need = need - 30;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 40: only need is tested, so with need 1 a press adds 40 to score, takes need
            // to -39 and finishes the day.
            button_40.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 40;
                    need = need - 40;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 50. With plan 0 none of these handlers can be reached, because the first
            // layout check has already hidden every increment button.
            button_50.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 50;
                    need = need - 50;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
        }
        else {

            // New day, or no readable stored date. Today's date is written first, then need, score
            // and day are reset; these four files are exactly what the same-day branch reads on
            // the next launch today.
            FileOutputStream outputStream = null;

            try {
                // Writing today's date here is what makes later launches on the same date take the
                // restore branch.
                outputStream = openFileOutput(FILE_DATE, Context.MODE_PRIVATE);
                outputStream.write(date_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // need is reset to the whole plan, so with plan 80 FILE_NEED receives "80".
            need_in_tel = String.valueOf(plan);

            try {
                outputStream = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                outputStream.write(need_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // need is parsed back from the string just written, which gives the same number as
            // plan.
            need = Integer.parseInt(need_in_tel);

            // Score restarts at 0 every new day. The previous day's score survives only if it was
            // added to FILE_REPEATS and FILE_STAT by the save button.
            score_in_tel = "0";
            try {
                outputStream = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                outputStream.write(score_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            score = Integer.parseInt(score_in_tel);

            // FILE_DAY goes back to "0", so today starts unsaved and the save button is offered
            // once the plan is met.
            day_in_tel = "0";
            try {
                outputStream = openFileOutput(FILE_DAY, Context.MODE_PRIVATE);
                outputStream.write(day_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // From here the bar setup, layout check and handler registration mirror the same-day
            // branch, now starting from score 0.
            day = Integer.parseInt(day_in_tel);
            myProgress = findViewById(R.id.myProgress);
            myProgress.setMax(plan);
            myProgress.setProgress(plan);

            // With score 0 this passes only when plan is 0 or below, the same case as the first
            // check in onCreate.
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
                } else {
                    button_save.setVisibility(View.INVISIBLE);
                    button_stat.setVisibility(View.VISIBLE);
                }

                textView_done.setVisibility(View.VISIBLE);
            }
            else {

                myProgress.setSecondaryProgress(score);
            }

            // These six handlers repeat the same-day ones step for step. Because the two branches
            // exclude each other, each increment button gets exactly one listener per onCreate.
            button_5.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    // Example on a fresh day with plan 50: score goes from 0 to 5 and need from 50
                    // to 45.
                    score = score + 5;
                    need = need - 5;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    // As in the other handlers, the score file is replaced with the new total
                    // before the need file is touched.
                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The day ends on the press that brings need to zero or below. The file holds
                    // the exact negative remainder, while the screen shows 0.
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 10: from need 10, one press makes need 0 and ends the day.
            button_10.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 10;
                    need = need - 10;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 20: on a fresh day with plan 20, a single press finishes it.
            button_20.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 20;
                    need = need - 20;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 30: with need 45, one press leaves 15 and keeps the entry layout.
            button_30.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 30;
                    need = need - 30;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 40: with plan 120, three presses give score 120 and need 0.
            button_40.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 40;
                    need = need - 40;

                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 50. Besides score and need, this handler also raises touch, a counter that
            // is kept only in memory and never written to a file.
            button_50.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
                public void onClick(View v) {

                    ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                    score = score + 50;
                    need = need - 50;

                    touch++;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);

                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);

                    FileOutputStream outputStream_score = null;
                    try {
                        outputStream_score = openFileOutput(FILE_SCORE, Context.MODE_PRIVATE);
                        outputStream_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_score != null) {
                                outputStream_score.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream_need = null;
                    try {
                        outputStream_need = openFileOutput(FILE_NEED, Context.MODE_PRIVATE);
                        outputStream_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (outputStream_need != null) {
                                outputStream_need.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
                    }
                    else {

                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
        }
        // These texts are set after both branches so that they show the settled plan, need and
        // score. In the same-day branch need may already have been clamped to 0.
        textView_plan.setText(String.valueOf(plan));
        textView_need.setText(String.valueOf(need));
        textView_score.setText(String.valueOf(score));

        // Save stores today's result. It hides itself, marks the day saved in FILE_DAY, then
        // updates the day count, the running total and the history in that order, and finally
        // leaves for SitupsAboutActivity.
        button_save.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {

                ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                // Swapping to stat at once keeps a second tap on save from adding the same day
                // again while this screen stays open.
                button_save.setVisibility(View.INVISIBLE);
                button_stat.setVisibility(View.VISIBLE);

                // Writing "1" makes the next same-day launch show stat instead of save, and makes
                // the score tap report the stored day count as today's number.
                day_in_button = "1";
                FileOutputStream outputStream_day = null;
                try {
                    outputStream_day = openFileOutput(FILE_DAY, Context.MODE_PRIVATE);
                    outputStream_day.write(day_in_button.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream_day != null) {
                            outputStream_day.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // A missing FILE_DAYS leaves days_in_file at "0", so the first save ever counts as
                // day 1.
                InputStream inputStream_days = null;
                days_in_file = "0";
                try {
                    inputStream_days = openFileInput(FILE_DAYS);
                    if (inputStream_days != null) {
                        InputStreamReader inputStreamReader_days = new InputStreamReader(inputStream_days);
                        BufferedReader bufferedReader_days = new BufferedReader(inputStreamReader_days);
                        String receiveString_days;
                        StringBuilder stringBuilder_days = new StringBuilder();
                        while ((receiveString_days = bufferedReader_days.readLine()) != null) {
                            stringBuilder_days.append(receiveString_days).append("");
                        }
                        days_in_file = stringBuilder_days.toString();
                    }
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream_days != null) {
                            inputStream_days.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Example: a stored "4" gives days 4, and after the increment "5" is written and
                // used as the number in today's history line. A stored negative number restarts
                // the count at 1.
                days_zero = Integer.parseInt(days_in_file);
                if (days_zero <= 0) {
                    days = 0;
                }
                else {
                    days = Integer.parseInt(days_in_file);
                }

                // The count rises once per save and does not depend on the date, so it numbers
                // saved days rather than calendar days.
                days++;
                days_in_tel = String.valueOf(days);

                FileOutputStream outputStream_days = null;
                try {
                    outputStream_days = openFileOutput(FILE_DAYS, Context.MODE_PRIVATE);
                    outputStream_days.write(days_in_tel.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream_days != null) {
                            outputStream_days.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // FILE_REPEATS keeps the sum of every saved score. When it is missing, the sum
                // starts from "0".
                InputStream inputStream_repeats = null;
                repeats_in_file = "0";
                try {
                    inputStream_repeats = openFileInput(FILE_REPEATS);
                    if (inputStream_repeats != null) {
                        InputStreamReader inputStreamReader_repeats = new InputStreamReader(inputStream_repeats);
                        BufferedReader bufferedReader_repeats = new BufferedReader(inputStreamReader_repeats);
                        String receiveString_repeats;
                        StringBuilder stringBuilder_repeats = new StringBuilder();
                        while ((receiveString_repeats = bufferedReader_repeats.readLine()) != null) {
                            stringBuilder_repeats.append(receiveString_repeats).append("");
                        }
                        repeats_in_file = stringBuilder_repeats.toString();
                    }
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream_repeats != null) {
                            inputStream_repeats.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Negatives are clamped to 0 here as well, so a negative total restarts the sum
                // from today's score.
                repeats_zero = Integer.parseInt(repeats_in_file);
                if (repeats_zero <= 0) {
                    repeats = 0;
                }
                else {
                    repeats = Integer.parseInt(repeats_in_file);
                }
                // Example: a stored 250 and today's score of 110 write 360. The score is added as
                // it stands, including any amount beyond plan.
                repeats = repeats + score;

                repeats_in_tel = String.valueOf(repeats);

                FileOutputStream outputStream_repeats = null;
                try {
                    outputStream_repeats = openFileOutput(FILE_REPEATS, Context.MODE_PRIVATE);
                    outputStream_repeats.write(repeats_in_tel.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream_repeats != null) {
                            outputStream_repeats.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // If FILE_STAT is missing, the previous history is taken as a single space, which
                // then ends the first entry written.
                stat_in_file = " ";
                InputStream inputStream_stat = null;
                try {
                    inputStream_stat = openFileInput(FILE_STAT);
                    if (inputStream_stat != null) {
                        InputStreamReader inputStreamReader_stat = new InputStreamReader(inputStream_stat);
                        BufferedReader bufferedReader_stat = new BufferedReader(inputStreamReader_stat);
                        String receiveString_stat;
                        StringBuilder stringBuilder_stat = new StringBuilder();
                        while ((receiveString_stat = bufferedReader_stat.readLine()) != null) {
                            // Unlike the single-value files, the history keeps its lines apart by
                            // appending a newline after each one. The text read back therefore
                            // matches the file whenever the file ended in a newline, and otherwise
                            // gains one at the end.
                            stringBuilder_stat.append(receiveString_stat).append("\n");
                        }
                        stat_in_file = stringBuilder_stat.toString();
                    } }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream_stat != null) {
                            inputStream_stat.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Newest entry goes on top of the saved history.
                stat_in_tel = (days_in_tel + " день   |   " + date_in_tel + "\n" + score + " приседаний" + "\n\n" + stat_in_file);

                // The new entry, then the old history, replace the whole file. Example: days 5 and
                // score 110 give a line with 5, the separator and today's date, a line with 110
                // followed by the word after it, a blank line, and then the older entries. Both
                // getBytes here and the reader above use the platform default charset, so the text
                // round-trips.
                FileOutputStream outputStream_stat = null;
                try {
                    outputStream_stat = openFileOutput(FILE_STAT, Context.MODE_PRIVATE);
                    outputStream_stat.write(stat_in_tel.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream_stat != null) {
                            outputStream_stat.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // SitupsAboutActivity is started either way. When the interstitial has loaded, it
                // is shown right after that start; otherwise the screen opens without it. This
                // activity is not finished here.
                if (mInterstitialAd.isLoaded()) {
                    Intent intent = new Intent(SitupsMainActivity.this, SitupsAboutActivity.class);
                    startActivity(intent);
                    mInterstitialAd.show();
                }
                else {
                    Intent intent = new Intent(SitupsMainActivity.this, SitupsAboutActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Stat is offered once today already counts as saved. It also writes "1" to FILE_DAY, then
        // opens SitupsAboutActivity without touching the count, the total or the history.
        button_stat.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {

                ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                // This write makes a same-day relaunch show stat even when the plan was met
                // without save being pressed, since that relaunch reads day as 1.
                day_in_button = "1";
                FileOutputStream outputStream_day = null;
                try {
                    outputStream_day = openFileOutput(FILE_DAY, Context.MODE_PRIVATE);
                    outputStream_day.write(day_in_button.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream_day != null) {
                            outputStream_day.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // This activity is left open, as with the left swipe, so going back from that
                // screen returns here.
                Intent intent = new Intent(SitupsMainActivity.this, SitupsAboutActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the score reads the saved-day count and puts today's day number on
        // textView_day_number: the next number when today is unsaved, the stored one when it is.
        // It then opens SitupsEditActivity and finishes this activity.
        textView_score.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {

                ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                InputStream inputStream_days = null;
                days_in_file_text = "0";
                try {
                    inputStream_days = openFileInput(FILE_DAYS);
                    if (inputStream_days != null) {
                        InputStreamReader inputStreamReader_days = new InputStreamReader(inputStream_days);
                        BufferedReader bufferedReader_days = new BufferedReader(inputStreamReader_days);
                        String receiveString_days;
                        StringBuilder stringBuilder_days = new StringBuilder();
                        while ((receiveString_days = bufferedReader_days.readLine()) != null) {
                            stringBuilder_days.append(receiveString_days).append("");
                        }
                        days_in_file_text = stringBuilder_days.toString();
                    }
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream_days != null) {
                            inputStream_days.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // This shares days_zero with the save handler, but writes its result to days_text
                // rather than days.
                days_zero = Integer.parseInt(days_in_file_text);
                if (days_zero <= 0) {
                    days_text = 0;
                }
                else {
                    days_text = Integer.parseInt(days_in_file_text);
                }

                // Example: FILE_DAYS holding "4" gives 5 when day is 0, and 4 when day is 1,
                // because a saved day has already been counted.
                if (day == 0) {
                    textView_day_number.setText(String.valueOf(days_text + 1));
                }
                else {
                    textView_day_number.setText(String.valueOf(days_text));
                }

                // finish() removes this screen, so it is not there to go back to. Any later
                // SitupsMainActivity runs onCreate again and rereads FILE_PLAN along with the
                // other files.
                Intent intent = new Intent(SitupsMainActivity.this, SitupsEditActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The day label, day number, plan value and plan caption all do what the score tap does,
        // but without the day-count read: a vibration, SitupsEditActivity, then finish().
        textView_day.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {

                ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                // textView_day starts invisible in onCreate, and its own tap behaves like the plan
                // tap.
                Intent intent = new Intent(SitupsMainActivity.this, SitupsEditActivity.class);
                startActivity(intent);
                finish();
            }
        });

        textView_day_number.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {

                ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                // Like the day label, the day number view starts invisible. Its tap also swaps
                // this screen for the edit one.
                Intent intent = new Intent(SitupsMainActivity.this, SitupsEditActivity.class);
                startActivity(intent);
                finish();
            }
        });

        textView_plan.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {

                ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                // The plan value is the visible way to reach the edit screen while the day is
                // still in progress, since it is hidden only in the finished layout.
                Intent intent = new Intent(SitupsMainActivity.this, SitupsEditActivity.class);
                startActivity(intent);
                finish();
            }
        });

        textView_plan_text.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {

                ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                // The plan caption hides together with the plan value, so both taps are available
                // only while the entry layout shows.
                Intent intent = new Intent(SitupsMainActivity.this, SitupsEditActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The files are read in onCreate only, so a screen brought back on a later date is built
        // again and starts the new day there.
        if (!Objects.equals(date_in_tel, new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date()))) {
            // recreate() runs onCreate again on a fresh instance. The stored date then differs
            // from today's, so score, need and day are reset and today's date is written.
            recreate();
        }
    }
}
