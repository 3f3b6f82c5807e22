/*
 * Runs the daily push-up counter screen and keeps its state in small private text files, one
 * number per file except the date and the history log. onCreate reads the target, then compares
 * the stored date with today: on the same day it restores what is left to do, the count so far and
 * a saved flag, and on a new day it rewrites those files with fresh values. The step buttons add
 * to the count, take the same amount off what is left, and write both back at once. When nothing
 * is left, the steps give way to a save or history button depending on the flag. Saving bumps the
 * day counter, adds to the grand total, puts a line at the top of the log and opens the about
 * screen. Tapping the count, target or day labels opens the edit screen and closes this one, so
 * the next visit reads the files again.
 */
package com.renrarel.PushUpsEveryDay_Rus;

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
 * Single activity whose fields carry the day's numbers between onCreate and the click listeners it
 * installs; the files under the FILE_ names outlive it and are the only state another launch sees.
 */
public class PushupsMainActivity extends AppCompatActivity {

    /**
     * Holds the daily target as decimal text. This class only reads it, in onCreate, and uses "0"
     * when it cannot be opened.
     */
    private static final String FILE_PLAN = "file_plan.txt";
    /**
     * Holds how many push-ups are still left today. Each step tap writes it before any clamping,
     * so it can hold a negative number such as "-40"; the same-day read turns anything at or below
     * zero into 0, and a new day resets it to the target.
     */
    private static final String FILE_NEED = "file_need.txt";
    /**
     * Holds today's running count. Each step tap writes it, a new day writes "0", and the same-day
     * branch parses it back without any clamping.
     */
    private static final String FILE_SCORE = "file_score.txt";
    /**
     * Holds the dd.MM.yyyy date the other daily files belong to. It is written only when a launch
     * finds a different date, so its value decides whether onCreate restores or resets.
     */
    private static final String FILE_DATE = "file_date.txt";
    /**
     * Flag file for today: "0" after a new-day reset, "1" after a save or history tap. When read
     * back, any value above zero counts as done and picks the history button over the save button.
     */
    private static final String FILE_DAY = "file_day.txt";
    /**
     * Number of days saved so far. Only the save tap increments it; the count-label tap reads it
     * to fill the day-number label.
     */
    private static final String FILE_DAYS = "file_days.txt";
    /**
     * Grand total of push-ups over all saved days; each save adds that day's count to it.
     */
    private static final String FILE_REPEATS = "file_repeats.txt";
    /**
     * History log as free text, with the newest entry at the top, because each save writes the new
     * entry followed by the old contents.
     */
    private static final String FILE_STAT = "file_stat.txt";

    /**
     * Labels for target, remaining, count and the day number; the plan, plan-text, day and
     * day-number ones also act as buttons to the edit screen.
     */
    TextView textView_plan, textView_need, textView_plan_text, textView_need_text,
            textView_day, textView_day_number, textView_score, textView_dot, textView_good, textView_done;
    /**
     * Six step buttons that add fixed amounts, plus the save and history buttons that swap places
     * when the day is complete.
     */
    Button button_5, button_10, button_20, button_30, button_40, button_50, button_save, button_stat;
    /**
     * The *_in_file strings hold raw file contents and the *_in_tel and *_in_button strings hold
     * text about to be written; they are fields so the anonymous listeners can assign them.
     */
    String score_in_file, need_in_file, plan_in_file, date_in_file, day_in_file, days_in_file,
            score_in_tel, date_in_tel, day_in_tel, need_in_tel, day_in_button, stat_in_tel, stat_in_file,
            score_in_button, need_in_button, days_in_tel, days_in_file_text, repeats_in_file, repeats_in_tel;
    /**
     * Working numbers shared by onCreate and the listeners: plan is the target, need what is left,
     * score the count so far, day the saved flag, days and repeats the parsed day count and grand
     * total; the *_zero copies only exist to clamp parsed values at zero.
     */
    int plan, need, score = 0, touch = 0, days, days_zero, days_text, repeats, repeats_zero, need_zero, day_zero, day = 0;
    /**
     * Bar with the target as both maximum and primary progress and the count as secondary
     * progress, so the secondary layer shows how far the day has got.
     */
    ProgressBar myProgress;
    /**
     * Banner ad view found in the layout and loaded once in onCreate.
     */
    AdView mAdview;
    /**
     * Full-screen ad requested in onCreate and shown by the save tap only if it has finished
     * loading by then.
     */
    private InterstitialAd mInterstitialAd;


    /**
     * Builds the whole screen in one pass: views, ads and swipe handling, the target read, the
     * date check that either restores or resets the daily files, the step listeners for that
     * branch, and finally the save, history and navigation listeners, which are shared by both
     * branches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // uses it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushups_main);
        // Locks the screen upright so a rotation does not recreate the activity and run all this
        // file reading and rewriting again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The bar is hidden first, so the blue background set next shows only if something shows
        // the bar again.
        getSupportActionBar().hide();
        getSupportActionBar().setBackgroundDrawable(new
                ColorDrawable(Color.BLUE));

        // Starts the Google Mobile Ads SDK with the app id from string resources before any ad is
        // requested.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        // The banner is requested once per onCreate; nothing here reloads it.
        mAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        // The full-screen ad is loaded right away so it has the time the user spends exercising to
        // become ready; the save listener checks isLoaded and simply skips it if not.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ads_save));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Установим свайпы влево и вправо через OnSwipeTouchListener
        View view_main = findViewById(R.id.view);
        // Swipes are taken on the root view of the layout; onSwipeRight and onSwipeLeft are the
        // callbacks of OnSwipeTouchListener that this anonymous subclass overrides.
        view_main.setOnTouchListener(new OnSwipeTouchListener(PushupsMainActivity.this) {
            public void onSwipeRight() {
                // A right swipe behaves like the back key, then gives a 10 ms buzz as feedback.
                PushupsMainActivity.this.onBackPressed();
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);
            }


            public void onSwipeLeft() {
                // A left swipe opens the about screen without finishing this one, so back returns
                // here.
                Intent intent = new Intent(PushupsMainActivity.this, PushupsAboutActivity.class);
                startActivity(intent);
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);
            }
        });


        // Заполним поля для кнопок
        textView_plan = findViewById(R.id.textView_plan);
        // The views are looked up once and kept in fields because the listeners below change their
        // visibility and text long after onCreate returns.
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
        // Starting state: the praise and done labels, the save and history buttons and the day
        // labels are hidden. The completed branches below reveal the first four; nothing in this
        // file makes the day label or day number visible.
        textView_good.setVisibility(View.INVISIBLE);
        button_save.setVisibility(View.INVISIBLE);
        button_stat.setVisibility(View.INVISIBLE);
        textView_done.setVisibility(View.INVISIBLE);
        textView_day_number.setVisibility(View.INVISIBLE);
        textView_day.setVisibility(View.INVISIBLE);

        // скажем файлу ПЛАН, что в нем пока "0"
        plan_in_file = "0";

        // получим значение ПЛАН из файла file_plan.txt, или оставим "0"
        FileInputStream fileInputStream_plan = null;
        // Reads the target file line by line and joins the lines with nothing between them, since
        // append("") adds no characters; a single-line file such as "100" therefore comes back as
        // "100".
        try {
            fileInputStream_plan = openFileInput(FILE_PLAN);
            InputStreamReader inputStreamReader_plan = new InputStreamReader(fileInputStream_plan);
            BufferedReader bufferedReader_plan = new BufferedReader(inputStreamReader_plan);
            StringBuilder sb_plan = new StringBuilder();
            String line_plan;
            while ((line_plan = bufferedReader_plan.readLine()) != null) {
                sb_plan.append(line_plan).append("");
            }
            plan_in_file = sb_plan.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released whether the read succeeded or
            // threw.
            if (fileInputStream_plan != null) {
                try {
                    fileInputStream_plan.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // кинем значение ПЛАНа в переменную Integer
        plan = Integer.parseInt(plan_in_file);

        //скажем, что НУЖНО равен ПЛАНу
        need = plan;

        // Заполним полосу прогресса
        myProgress = findViewById(R.id.myProgress);
        // Primary progress equals the maximum, so the primary layer is always full and only the
        // secondary layer shows the count, e.g. plan 100 and score 30 fill 30 of 100.
        myProgress.setMax(plan);
        myProgress.setProgress(plan);
        // score still holds its field initial value 0 here, so this branch fires only when plan is
        // 0 or negative, for example when the target file was missing; the screen then starts in
        // its completed state.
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

            // day is still 0 at this point, so this first block can only show the save button; the
            // same choice is repeated after the real flag is read.
            if (day == 0) {
                button_save.setVisibility(View.VISIBLE);
                button_stat.setVisibility(View.INVISIBLE);
            } else {
                button_save.setVisibility(View.INVISIBLE);
                button_stat.setVisibility(View.VISIBLE);
            }

        } else {
            // Normal start: with score 0 the secondary layer is empty.
            myProgress.setSecondaryProgress(score);
        }

        // Получить текущую дату
        Date date_in_tel_full = new Date();
        // Today as dd.MM.yyyy text in the device locale; the stored date is compared with it as a
        // plain string, so both sides must be produced with this same pattern.
        date_in_tel = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date_in_tel_full);

        // Получить сохраненную дату
        FileInputStream fileInputStream_date = null;
        try {
            // If the date file is missing, date_in_file stays null, Objects.equals(null, today) is
            // false, and the new-day branch runs and creates the file.
            fileInputStream_date = openFileInput(FILE_DATE);
            InputStreamReader inputStreamReader_date = new InputStreamReader(fileInputStream_date);
            BufferedReader bufferedReader_date = new BufferedReader(inputStreamReader_date);
            StringBuilder sb_date = new StringBuilder();
            String line_date;
            while ((line_date = bufferedReader_date.readLine()) != null) {
                sb_date.append(line_date).append("");
            }
            // Only the first line matters in practice, because the date file is written as one
            // string with no line break.
            date_in_file = sb_date.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream_date != null) {
                try {
                    fileInputStream_date.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Сравнить с сегодняшней датой
        if (Objects.equals(date_in_file, date_in_tel)) {

            // если равно, получить сохраненный ДЕНЬ
            FileInputStream fileInputStream_day = null;
            // Same-day branch: the stored date matches today, so the flag, remaining and count
            // saved earlier today are read back instead of reset.
            try {
                // Reads the saved flag written by a previous reset ("0") or by a save or history
                // tap ("1").
                fileInputStream_day = openFileInput(FILE_DAY);
                InputStreamReader inputStreamReader_day = new InputStreamReader(fileInputStream_day);
                BufferedReader bufferedReader_day = new BufferedReader(inputStreamReader_day);
                StringBuilder sb_day = new StringBuilder();
                String line_day;
                while ((line_day = bufferedReader_day.readLine()) != null) {
                    sb_day.append(line_day).append("");
                }
                day_in_file = sb_day.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream_day != null) {
                    try {
                        fileInputStream_day.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Clamps the flag at zero: "1" gives day 1, while "0" or a negative value gives day 0,
            // which means today has not been saved yet.
            day_zero = Integer.parseInt(day_in_file);
            if (day_zero <= 0) {
                day = 0;
            } else {
                day = Integer.parseInt(day_in_file);
            }

            //получить сохраненный НУЖНО
            FileInputStream fileInputStream_need = null;
            try {
                // Reads what was left when the last step was tapped today.
                fileInputStream_need = openFileInput(FILE_NEED);
                InputStreamReader inputStreamReader_need = new InputStreamReader(fileInputStream_need);
                BufferedReader bufferedReader_need = new BufferedReader(inputStreamReader_need);
                StringBuilder sb_need = new StringBuilder();
                String line_need;
                while ((line_need = bufferedReader_need.readLine()) != null) {
                    sb_need.append(line_need).append("");
                }
                need_in_file = sb_need.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream_need != null) {
                    try {
                        fileInputStream_need.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            // отрицательное значение НУЖНО из файла считаем нулем
            need_zero = Integer.parseInt(need_in_file);
            // A stored overshoot becomes 0: with need 10 and a tap of 50 the file held "-40",
            // which is read back as 0 so the label never shows a negative number.
            if (need_zero <= 0) {
                need = 0;
            } else {
                need = Integer.parseInt(need_in_file);
            }

            // Проверить наличие результатов, если они есть добавить в score
            FileInputStream fileInputStream_score = null;
            try {
                // Reads today's count; unlike the other values it is used as stored, with no
                // clamp.
                fileInputStream_score = openFileInput(FILE_SCORE);
                InputStreamReader inputStreamReader_score = new InputStreamReader(fileInputStream_score);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader_score);
                StringBuilder sb_score = new StringBuilder();
                String lineOfText;
                while ((lineOfText = bufferedReader.readLine()) != null) {
                    sb_score.append(lineOfText).append("");
                }
                score_in_file = sb_score.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream_score != null) {
                    try {
                        fileInputStream_score.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // score now reflects everything tapped earlier today, e.g. "70" after taps of 50 and
            // 20.
            score = Integer.parseInt(score_in_file);

            // Заполним полосу прогресса
            myProgress = findViewById(R.id.myProgress);
            // The bar is filled again with the restored count, e.g. plan 100 and score 70 give a
            // secondary layer at 70 of 100.
            myProgress.setMax(plan);
            myProgress.setProgress(plan);
            // A count at or above the target means the day was already finished before this
            // launch, so the step buttons stay hidden right away.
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
                // Flag 0 means the finished day has not been saved yet, so the save button
                // appears; otherwise history appears in its place.
                if (day == 0) {
                    button_save.setVisibility(View.VISIBLE);
                    button_stat.setVisibility(View.INVISIBLE);
                } else {
                    button_save.setVisibility(View.INVISIBLE);
                    button_stat.setVisibility(View.VISIBLE);
                }
                textView_done.setVisibility(View.VISIBLE);
            } else {
                // Day not finished yet: the bar shows the restored count and the step buttons stay
                // available.
                myProgress.setSecondaryProgress(score);
            }


            // функции кликов по кнопкам

            // функция для КНОПКИ 5
            button_5.setOnClickListener(new View.OnClickListener() {
                                            // Step listener for 5 in the same-day branch. It
                                            // buzzes, moves 5 from need to score, refreshes the
                                            // count label and bar, writes score and then need to
                                            // their files, and finally either shows the remaining
                                            // amount or switches to the completed layout.
                                            @Override
                                            public void onClick(View view) {

                                                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                // score and need move by the same amount in opposite
                                                // directions, so their sum stays fixed while this
                                                // screen is open: 30 + 70 becomes 35 + 65.
                                                score += 5;

                                                // need is not clamped here, so it can drop below
                                                // zero, e.g. 3 - 5 = -2; the clamp happens only on
                                                // the next same-day read.
                                                need -= 5;

                                                // The count label changes at once, before any file
                                                // is written.
                                                textView_score.setText(String.valueOf(score));
                                                // The secondary progress may go past the bar's
                                                // maximum, e.g. 110 on a max of 100; ProgressBar
                                                // clamps it to the maximum, so the bar just shows
                                                // full.
                                                myProgress.setSecondaryProgress(score);

                                                // Both values are turned into text before writing
                                                // because the files store plain decimal strings.
                                                score_in_button = String.valueOf(score);

                                                need_in_button = String.valueOf(need);


                                                // Declared outside try so finally can close whatever
                                                // the open call returned.
                                                FileOutputStream fileOutputStream_score_button = null;

                                                try {
                                                    // MODE_PRIVATE replaces the file's previous
                                                    // contents, so the file always holds just the latest
                                                    // count, e.g. "35", never a history of taps.
                                                    fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                    fileOutputStream_score_button.write(score_in_button.getBytes());
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    // Close is skipped when openFileOutput itself threw,
                                                    // because the stream variable is still null then.
                                                    if (fileOutputStream_score_button != null) {
                                                        try {
                                                            fileOutputStream_score_button.close();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                // need is written second; the two writes are
                                                // separate, so if one fails the other file can still
                                                // be updated.
                                                FileOutputStream fileOutputStream_need_button = null;

                                                try {
                                                    // The raw value is written, including negatives such
                                                    // as "-2", so a later same-day launch sees the
                                                    // overshoot and clamps it.
                                                    fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                    fileOutputStream_need_button.write(need_in_button.getBytes());
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    if (fileOutputStream_need_button != null) {
                                                        try {
                                                            fileOutputStream_need_button.close();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                // Completion is decided by need, not score: on a
                                                // same-day launch both were restored from their own
                                                // files, and reaching zero left is what hides the
                                                // step buttons.
                                                if (need <= 0) {
                                                    // Shows 0 rather than a negative remainder, even
                                                    // though the label is hidden in the next lines.
                                                    textView_need.setText(String.valueOf(0));
                                                    // Switches to the completed layout: praise and done
                                                    // labels appear, while the target and remaining
                                                    // labels and all six step buttons are hidden so no
                                                    // further taps can change today's numbers.
                                                    textView_good.setVisibility(View.VISIBLE);
                                                    textView_plan.setVisibility(View.INVISIBLE);
                                                    textView_need.setVisibility(View.INVISIBLE);
                                                    textView_plan_text.setVisibility(View.INVISIBLE);
                                                    textView_need_text.setVisibility(View.INVISIBLE);
                                                    textView_dot.setVisibility(View.INVISIBLE);
                                                    // Hiding the step buttons is what stops these
                                                    // listeners from firing again today; the listeners
                                                    // themselves stay attached.
                                                    button_5.setVisibility(View.INVISIBLE);
                                                    button_10.setVisibility(View.INVISIBLE);
                                                    button_20.setVisibility(View.INVISIBLE);
                                                    button_30.setVisibility(View.INVISIBLE);
                                                    button_40.setVisibility(View.INVISIBLE);
                                                    button_50.setVisibility(View.INVISIBLE);
                                                    // Uses the flag read at launch: 0 offers the save
                                                    // button, any positive value offers history instead.
                                                    if (day == 0) {
                                                        button_save.setVisibility(View.VISIBLE);
                                                        button_stat.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        button_save.setVisibility(View.INVISIBLE);
                                                        button_stat.setVisibility(View.VISIBLE);
                                                    }

                                                    // The done label appears only once need has reached
                                                    // zero or below.
                                                    textView_done.setVisibility(View.VISIBLE);

                                                } else {
                                                    // Not finished yet: the remaining label shows the
                                                    // new value, e.g. 65 after a tap of 5 on 70.
                                                    textView_need.setText(String.valueOf(need));
                                                }
                                            }
                                        }
            );

            // функция для КНОПКИ 10
            button_10.setOnClickListener(new View.OnClickListener() {
                                             // Same-day step listener for 10; it follows the same
                                             // sequence as the one for 5 with a step of 10.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // Taking 10 with need 15 leaves 5, so the screen
                                                 // stays in counting mode; with need 8 it leaves -2
                                                 // and the day completes.
                                                 score += 10;

                                                 // Keeps the fixed sum of score and need, e.g. 40 +
                                                 // 60 becomes 50 + 50.
                                                 need -= 10;

                                                 // The label and the bar are updated before the files
                                                 // so the user sees the tap even if a write fails.
                                                 textView_score.setText(String.valueOf(score));
                                                 // The bar keeps the target as its maximum, so the
                                                 // secondary layer grows 10 units of plan per tap.
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     // Overwrites the count file with the new total, e.g.
                                                     // "50".
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     // Overwrites the remaining file, possibly with a
                                                     // negative value.
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // Zero or below ends the day; exactly reaching zero,
                                                 // e.g. 10 - 10, counts as complete.
                                                 if (need <= 0) {
                                                     // The remaining label is set to 0 instead of the
                                                     // negative remainder.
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
                                                     // The save button is offered only while the flag
                                                     // read at launch is 0.
                                                     if (day == 0) {
                                                         button_save.setVisibility(View.VISIBLE);
                                                         button_stat.setVisibility(View.INVISIBLE);
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     // Remaining label shows the new value, e.g. 50.
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );

            // функция для КНОПКИ 20
            button_20.setOnClickListener(new View.OnClickListener() {
                                             // Same-day step listener for 20, identical to the
                                             // others apart from the step.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // A step of 20 on a count of 80 with target 100
                                                 // brings the count to 100.
                                                 score += 20;

                                                 // In that case need goes from 20 to 0, which the
                                                 // check below treats as complete.
                                                 need -= 20;

                                                 textView_score.setText(String.valueOf(score));
                                                 // The bar reaches its maximum once the count equals
                                                 // the target.
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     // The file now holds the new count, which the next
                                                     // same-day launch reads back unchanged.
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     // The file now holds the new remainder, which the
                                                     // next same-day launch clamps at zero.
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // 0 or less switches to the completed layout.
                                                 if (need <= 0) {
                                                     // Keeps the hidden remaining label at 0 rather than
                                                     // a negative number.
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
                                                     // The flag from launch decides between the save and
                                                     // history buttons.
                                                     if (day == 0) {
                                                         button_save.setVisibility(View.VISIBLE);
                                                         button_stat.setVisibility(View.INVISIBLE);
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     // Otherwise the remaining label shows the new value.
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );

            // функция для КНОПКИ 30
            button_30.setOnClickListener(new View.OnClickListener() {
                                             // Same-day step listener for 30, identical to the
                                             // others apart from the step.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // e.g. count 45 becomes 75.
                                                 score += 30;

                                                 // and need 55 becomes 25, keeping the sum at 100.
                                                 need -= 30;

                                                 textView_score.setText(String.valueOf(score));
                                                 // Updates the bar with the new count right after the
                                                 // label.
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     // Writes the count before the remainder, the same
                                                     // order as every other step listener.
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     // The remainder is written as is, negative or not.
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // Zero or less completes the day and swaps the
                                                 // layout.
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
                                                     // Same choice between save and history as in the
                                                     // other listeners.
                                                     if (day == 0) {
                                                         button_save.setVisibility(View.VISIBLE);
                                                         button_stat.setVisibility(View.INVISIBLE);
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     // Shows the new remainder while the day is still
                                                     // open.
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );

            // функция для КНОПКИ 40
            button_40.setOnClickListener(new View.OnClickListener() {
                                             // Same-day step listener for 40, identical to the
                                             // others apart from the step.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // e.g. count 60 becomes 100.
                                                 score += 40;

                                                 // and need 40 becomes 0, which completes the day.
                                                 need -= 40;

                                                 textView_score.setText(String.valueOf(score));
                                                 // The secondary layer now reaches the maximum of the
                                                 // bar.
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     // Overwrites the count file with the new total.
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     // Overwrites the remaining file with the new value.
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // Zero or below switches to the completed layout.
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
                                                     // The flag picks which of the two buttons appears.
                                                     if (day == 0) {
                                                         button_save.setVisibility(View.VISIBLE);
                                                         button_stat.setVisibility(View.INVISIBLE);
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     // Otherwise the remaining label is updated.
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );

            // функция для КНОПКИ 50
            button_50.setOnClickListener(new View.OnClickListener() {
                                             // Same-day step listener for 50, the largest step,
                                             // and the one most likely to overshoot the remainder.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // e.g. count 80 becomes 130 on a target of 100.
                                                 score += 50;

                                                 // and need 20 becomes -30, which is written as "-30"
                                                 // and completes the day.
                                                 need -= 50;

                                                 textView_score.setText(String.valueOf(score));
                                                 // The bar clamps 130 to its maximum of 100 and shows
                                                 // full.
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     // The count file keeps the full 130, so the save tap
                                                     // later adds 130 to the grand total and to the log.
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     // The remaining file keeps -30 until a later
                                                     // same-day read clamps it.
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // Zero or below switches to the completed layout.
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
                                                     // The flag picks between the save and history
                                                     // buttons.
                                                     if (day == 0) {
                                                         button_save.setVisibility(View.VISIBLE);
                                                         button_stat.setVisibility(View.INVISIBLE);
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     // Otherwise the remaining label is updated.
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );

        } else {
            // если не равно, перезаписать данными за сегодня
            FileOutputStream fileOutputStream_date = null;
            // New-day branch: stored date missing or different, so today's date is written first
            // and the remaining, count and flag files are reset below.
            try {
                fileOutputStream_date = openFileOutput(FILE_DATE, MODE_PRIVATE);
                fileOutputStream_date.write(date_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream_date != null) {
                    try {
                        fileOutputStream_date.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The day starts with the whole target left, e.g. plan 100 gives need "100".
            need_in_tel = String.valueOf(plan);

            FileOutputStream fileOutputStream_need = null;

            try {
                // Writing need here drops any value kept from an earlier date.
                fileOutputStream_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                fileOutputStream_need.write(need_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream_need != null) {
                    try {
                        fileOutputStream_need.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // need is parsed back from the text it was just written from, so it equals plan.
            need = Integer.parseInt(need_in_tel);


            // The count starts at zero for the new date.
            score_in_tel = "0";

            FileOutputStream fileOutputStream_score = null;

            try {
                // Clears yesterday's count so a later same-day launch does not restore it.
                fileOutputStream_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                fileOutputStream_score.write(score_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream_score != null) {
                    try {
                        fileOutputStream_score.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // score becomes 0 again, the same value it already had from the field initializer.
            score = Integer.parseInt(score_in_tel);


            // The flag starts at 0 so the finished day will offer the save button.
            day_in_tel = "0";

            FileOutputStream fileOutputStream_day = null;

            try {
                // Writing "0" replaces a "1" kept from the previous day.
                fileOutputStream_day = openFileOutput(FILE_DAY, MODE_PRIVATE);
                fileOutputStream_day.write(day_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream_day != null) {
                    try {
                        fileOutputStream_day.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // day becomes 0, matching the file just written.
            day = Integer.parseInt(day_in_tel);

            // Заполним полосу прогресса
            myProgress = findViewById(R.id.myProgress);
            // With score reset to 0, the completed layout below appears only when plan is 0 or
            // negative.
            myProgress.setMax(plan);
            myProgress.setProgress(plan);
            // Same test as in the same-day branch; here it is true only for a target at or below
            // zero.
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
                // day is 0 after the reset, so in this branch the save button is the one shown.
                if (day == 0) {
                    button_save.setVisibility(View.VISIBLE);
                    button_stat.setVisibility(View.INVISIBLE);
                } else {
                    button_save.setVisibility(View.INVISIBLE);
                    button_stat.setVisibility(View.VISIBLE);
                }
                textView_done.setVisibility(View.VISIBLE);
            } else {
                // The usual new-day start: an empty secondary layer.
                myProgress.setSecondaryProgress(score);
            }

            // функции кликов по кнопкам

            // функция для КНОПКИ 5
            button_5.setOnClickListener(new View.OnClickListener() {
                                            // Step listener for 5 in the new-day branch. The two
                                            // branches are exclusive, so only one set of step
                                            // listeners is attached per onCreate; this one does
                                            // the same steps as its same-day twin.
                                            @Override
                                            public void onClick(View view) {

                                                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                // Starting from the reset values, the first tap
                                                // gives score 5.
                                                score += 5;

                                                // and need plan - 5, e.g. 95 for a target of 100.
                                                need -= 5;

                                                // The count label would otherwise keep showing the
                                                // value set at the end of onCreate.
                                                textView_score.setText(String.valueOf(score));
                                                myProgress.setSecondaryProgress(score);

                                                // Turned into text for the file write, as in every
                                                // step listener.
                                                score_in_button = String.valueOf(score);

                                                need_in_button = String.valueOf(need);


                                                // Declared before try so finally can close it.
                                                FileOutputStream fileOutputStream_score_button = null;

                                                try {
                                                    // Each tap overwrites the count file, so an app
                                                    // closed mid-workout resumes with this value later
                                                    // the same day.
                                                    fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                    fileOutputStream_score_button.write(score_in_button.getBytes());
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    if (fileOutputStream_score_button != null) {
                                                        try {
                                                            fileOutputStream_score_button.close();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                FileOutputStream fileOutputStream_need_button = null;

                                                try {
                                                    // The remaining file is also overwritten on every
                                                    // tap.
                                                    fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                    fileOutputStream_need_button.write(need_in_button.getBytes());
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    if (fileOutputStream_need_button != null) {
                                                        try {
                                                            fileOutputStream_need_button.close();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                // Zero or below completes the day.
                                                if (need <= 0) {
                                                    // The hidden label is set to 0 rather than a
                                                    // negative number.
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
                                                    // In this branch day is 0 unless nothing changed it,
                                                    // so the save button is normally the one offered.
                                                    if (day == 0) {
                                                        button_save.setVisibility(View.VISIBLE);
                                                        button_stat.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        button_save.setVisibility(View.INVISIBLE);
                                                        button_stat.setVisibility(View.VISIBLE);
                                                    }
                                                    textView_done.setVisibility(View.VISIBLE);

                                                } else {
                                                    // Otherwise the remaining label shows the new value.
                                                    textView_need.setText(String.valueOf(need));
                                                }
                                            }
                                        }
            );

            // функция для КНОПКИ 10
            button_10.setOnClickListener(new View.OnClickListener() {
                                             // New-day step listener for 10, identical to the
                                             // same-day one.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // e.g. the first two taps take the count from 0 to
                                                 // 10 and then 20.
                                                 score += 10;

                                                 // and need from 100 to 90 and then 80.
                                                 need -= 10;

                                                 // The label is refreshed before the bar and the
                                                 // files.
                                                 textView_score.setText(String.valueOf(score));
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     // Overwrites the count file.
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     // Overwrites the remaining file.
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // Zero or below switches to the completed layout.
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
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     // Otherwise the remaining label shows the new value.
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );

            // функция для КНОПКИ 20
            button_20.setOnClickListener(new View.OnClickListener() {
                                             // New-day step listener for 20, identical to the
                                             // same-day one.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // e.g. five taps of 20 take the count from 0 to 100.
                                                 score += 20;

                                                 // and need from 100 to 0, which completes the day on
                                                 // the fifth tap.
                                                 need -= 20;

                                                 textView_score.setText(String.valueOf(score));
                                                 // The bar follows the count and is full once it
                                                 // reaches the target.
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     // Overwrites the count file.
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     // Overwrites the remaining file.
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // Zero or below completes the day.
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
                                                     // The flag picks between the save and history
                                                     // buttons.
                                                     if (day == 0) {
                                                         button_save.setVisibility(View.VISIBLE);
                                                         button_stat.setVisibility(View.INVISIBLE);
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );

            // функция для КНОПКИ 30
            button_30.setOnClickListener(new View.OnClickListener() {
                                             // New-day step listener for 30, identical to the
                                             // same-day one.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // e.g. count 90 becomes 120.
                                                 score += 30;

                                                 // Same effect as need -= 30: e.g. 10 becomes -20,
                                                 // which completes the day.
                                                 need = need - 30;

                                                 textView_score.setText(String.valueOf(score));
                                                 // The bar clamps 120 to its maximum and shows full.
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     // -20 is written as is and clamped only on the next
                                                     // same-day read.
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // Zero or below switches to the completed layout.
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
                                                     // The flag picks between the save and history
                                                     // buttons.
                                                     if (day == 0) {
                                                         button_save.setVisibility(View.VISIBLE);
                                                         button_stat.setVisibility(View.INVISIBLE);
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );

            // функция для КНОПКИ 40
            button_40.setOnClickListener(new View.OnClickListener() {
                                             // New-day step listener for 40, identical to the
                                             // same-day one.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // e.g. count 20 becomes 60.
                                                 score += 40;

                                                 // and need 80 becomes 40, so the day stays open.
                                                 need -= 40;

                                                 textView_score.setText(String.valueOf(score));
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     // Overwrites the count file.
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     // Overwrites the remaining file.
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // Zero or below completes the day.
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
                                                     // The flag picks between the save and history
                                                     // buttons.
                                                     if (day == 0) {
                                                         button_save.setVisibility(View.VISIBLE);
                                                         button_stat.setVisibility(View.INVISIBLE);
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );

            // функция для КНОПКИ 50
            button_50.setOnClickListener(new View.OnClickListener() {
                                             // New-day step listener for 50; besides the shared
                                             // sequence it also adds one to touch.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 // e.g. two taps on a target of 100 take the count
                                                 // from 0 to 100.
                                                 score += 50;

                                                 // and need from 100 to 0, completing the day.
                                                 need -= 50;

                                                 touch += 1;

                                                 textView_score.setText(String.valueOf(score));
                                                 // The bar reaches its maximum on the second tap.
                                                 myProgress.setSecondaryProgress(score);

                                                 score_in_button = String.valueOf(score);

                                                 need_in_button = String.valueOf(need);


                                                 FileOutputStream fileOutputStream_score_button = null;

                                                 try {
                                                     fileOutputStream_score_button = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                                                     // Overwrites the count file.
                                                     fileOutputStream_score_button.write(score_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_score_button != null) {
                                                         try {
                                                             fileOutputStream_score_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 FileOutputStream fileOutputStream_need_button = null;

                                                 try {
                                                     fileOutputStream_need_button = openFileOutput(FILE_NEED, MODE_PRIVATE);
                                                     // Overwrites the remaining file.
                                                     fileOutputStream_need_button.write(need_in_button.getBytes());
                                                 } catch (FileNotFoundException e) {
                                                     e.printStackTrace();
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                 } finally {
                                                     if (fileOutputStream_need_button != null) {
                                                         try {
                                                             fileOutputStream_need_button.close();
                                                         } catch (IOException e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }

                                                 // Zero or below switches to the completed layout.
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
                                                     // The flag picks between the save and history
                                                     // buttons.
                                                     if (day == 0) {
                                                         button_save.setVisibility(View.VISIBLE);
                                                         button_stat.setVisibility(View.INVISIBLE);
                                                     } else {
                                                         button_save.setVisibility(View.INVISIBLE);
                                                         button_stat.setVisibility(View.VISIBLE);
                                                     }
                                                     // The done label appears once the day completes.
                                                     textView_done.setVisibility(View.VISIBLE);

                                                 } else {
                                                     textView_need.setText(String.valueOf(need));
                                                 }
                                             }
                                         }
            );
        }

        // Runs after either branch, so the labels show the restored or reset values: the target,
        // what is left (already clamped at zero on a same-day launch) and the count so far.
        textView_plan.setText(String.valueOf(plan));
        textView_need.setText(String.valueOf(need));
        textView_score.setText(String.valueOf(score));


        // функция КНОПКИ СОХРАНИТЬ
        button_save.setOnClickListener(new View.OnClickListener() {

                                           // Save tap on a completed day: records the day as
                                           // saved, bumps the day counter, adds today's count to
                                           // the grand total, puts a line at the top of the log,
                                           // then opens the about screen with or without the
                                           // full-screen ad.
                                           @Override
                                           public void onClick(View view) {

                                               ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                               // Swaps the buttons at once, so the finished day
                                               // offers history instead of a second save.
                                               button_save.setVisibility(View.INVISIBLE);
                                               button_stat.setVisibility(View.VISIBLE);

                                               // Writing "1" makes the next launch on the same date
                                               // read day 1 and show history instead of save.
                                               day_in_button = "1";

                                               FileOutputStream fileOutputStream_day_button = null;

                                               try {
                                                   fileOutputStream_day_button = openFileOutput(FILE_DAY, MODE_PRIVATE);
                                                   fileOutputStream_day_button.write(day_in_button.getBytes());
                                               } catch (FileNotFoundException e) {
                                                   e.printStackTrace();
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                               } finally {
                                                   if (fileOutputStream_day_button != null) {
                                                       try {
                                                           fileOutputStream_day_button.close();
                                                       } catch (IOException e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               // Default used when the day-count file does not
                                               // exist yet, so the first save counts from 0.
                                               days_in_file = "0";

                                               FileInputStream fileInputStream_days_save = null;
                                               try {
                                                   fileInputStream_days_save = openFileInput(FILE_DAYS);
                                                   InputStreamReader inputStreamReader_days_save = new InputStreamReader(fileInputStream_days_save);
                                                   BufferedReader bufferedReader_days_save = new BufferedReader(inputStreamReader_days_save);
                                                   StringBuilder sb_days_save = new StringBuilder();
                                                   String line_days_save;
                                                   while ((line_days_save = bufferedReader_days_save.readLine()) != null) {
                                                       // Line breaks are dropped, so a single-line file
                                                       // like "4" is read as "4".
                                                       sb_days_save.append(line_days_save).append("");
                                                   }
                                                   days_in_file = sb_days_save.toString();
                                               } catch (FileNotFoundException e) {
                                                   e.printStackTrace();
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                               } finally {
                                                   if (fileInputStream_days_save != null) {
                                                       try {
                                                           fileInputStream_days_save.close();
                                                       } catch (IOException e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               // A stored value at or below zero counts as 0 days.
                                               days_zero = Integer.parseInt(days_in_file);
                                               if (days_zero <= 0) {
                                                   days = 0;
                                               } else {
                                                   days = Integer.parseInt(days_in_file);
                                               }

                                               // One more saved day, e.g. 4 becomes 5; this value
                                               // also numbers the log entry below.
                                               days++;

                                               days_in_tel = String.valueOf(days);

                                               FileOutputStream fileOutputStream_days_save = null;
                                               try {
                                                   fileOutputStream_days_save = openFileOutput(FILE_DAYS, MODE_PRIVATE);
                                                   // Overwrites the day-count file with the new total.
                                                   fileOutputStream_days_save.write(days_in_tel.getBytes());
                                               } catch (FileNotFoundException e) {
                                                   e.printStackTrace();
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                               } finally {
                                                   if (fileOutputStream_days_save != null) {
                                                       try {
                                                           fileOutputStream_days_save.close();
                                                       } catch (IOException e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }


                                               // Default used when the total file does not exist
                                               // yet.
                                               repeats_in_file = "0";

                                               FileInputStream fileInputStream_repeats_save = null;
                                               try {
                                                   fileInputStream_repeats_save = openFileInput(FILE_REPEATS);
                                                   InputStreamReader inputStreamReader_repeats_save = new InputStreamReader(fileInputStream_repeats_save);
                                                   BufferedReader bufferedReader_repeats_save = new BufferedReader(inputStreamReader_repeats_save);
                                                   StringBuilder sb_repeats_save = new StringBuilder();
                                                   String line_repeats_save;
                                                   while ((line_repeats_save = bufferedReader_repeats_save.readLine()) != null) {
                                                       sb_repeats_save.append(line_repeats_save).append("");
                                                   }
                                                   repeats_in_file = sb_repeats_save.toString();
                                               } catch (FileNotFoundException e) {
                                                   e.printStackTrace();
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                               } finally {
                                                   if (fileInputStream_repeats_save != null) {
                                                       try {
                                                           fileInputStream_repeats_save.close();
                                                       } catch (IOException e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               // A stored total at or below zero counts as 0.
                                               repeats_zero = Integer.parseInt(repeats_in_file);
                                               if (repeats_zero <= 0) {
                                                   repeats = 0;
                                               } else {
                                                   repeats = Integer.parseInt(repeats_in_file);
                                               }

                                               // Adds the whole count, including any overshoot,
                                               // e.g. 350 + 130 = 480.
                                               repeats = repeats + score;

                                               repeats_in_tel = String.valueOf(repeats);

                                               FileOutputStream fileOutputStream_repeats_save = null;
                                               try {
                                                   fileOutputStream_repeats_save = openFileOutput(FILE_REPEATS, MODE_PRIVATE);
                                                   // Overwrites the total file with the new sum.
                                                   fileOutputStream_repeats_save.write(repeats_in_tel.getBytes());
                                               } catch (FileNotFoundException e) {
                                                   e.printStackTrace();
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                               } finally {
                                                   if (fileOutputStream_repeats_save != null) {
                                                       try {
                                                           fileOutputStream_repeats_save.close();
                                                       } catch (IOException e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }


                                               // A single space is the starting value when no log
                                               // exists yet, so the first entry ends with that
                                               // space after its blank line.
                                               stat_in_file = " ";

                                               FileInputStream fileInputStream_stat_save = null;
                                               try {
                                                   fileInputStream_stat_save = openFileInput(FILE_STAT);
                                                   InputStreamReader inputStreamReader_stat_save = new InputStreamReader(fileInputStream_stat_save);
                                                   BufferedReader bufferedReader_stat_save = new BufferedReader(inputStreamReader_stat_save);
                                                   StringBuilder sb_stat_save = new StringBuilder();
                                                   String line_stat_save;
                                                   while ((line_stat_save = bufferedReader_stat_save.readLine()) != null) {
                                                       // Unlike the other reads this one keeps a line break
                                                       // after each line, so the older entries keep their
                                                       // layout when they are written back below the new
                                                       // one.
                                                       sb_stat_save.append(line_stat_save).append("\n");
                                                   }
                                                   stat_in_file = sb_stat_save.toString();
                                               } catch (FileNotFoundException e) {
                                                   e.printStackTrace();
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                               } finally {
                                                   if (fileInputStream_stat_save != null) {
                                                       try {
                                                           fileInputStream_stat_save.close();
                                                       } catch (IOException e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }
                                                // The new entry is the day number with a label, a
                                                // divider and today's date, then the count with a
                                                // label, then a blank line and the whole old log, so
                                                // the file reads newest first.
                                                stat_in_tel = days_in_tel + " день" + "   |   " + date_in_tel + "\n" + score + " отжиманий" + "\n\n" + stat_in_file;


                                               FileOutputStream fileOutputStream_stat_save = null;
                                               try {
                                                   fileOutputStream_stat_save = openFileOutput(FILE_STAT, MODE_PRIVATE);
                                                   // The rebuilt log replaces the file, so the previous
                                                   // contents survive only as the tail of the new text.
                                                   fileOutputStream_stat_save.write(stat_in_tel.getBytes());
                                               } catch (FileNotFoundException e) {
                                                   e.printStackTrace();
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                               } finally {
                                                   if (fileOutputStream_stat_save != null) {
                                                       try {
                                                           fileOutputStream_stat_save.close();
                                                       } catch (IOException e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }
                                               // The about screen is started in both cases; when
                                               // the ad has loaded it is shown right after that
                                               // start, otherwise the screen opens without it.
                                               if (mInterstitialAd.isLoaded()) {
                                                   Intent intent = new Intent(PushupsMainActivity.this, PushupsAboutActivity.class);
                                                   startActivity(intent);
                                                   mInterstitialAd.show();
                                               } else {
                                                   Intent intent = new Intent(PushupsMainActivity.this, PushupsAboutActivity.class);
                                                   startActivity(intent);
                                               }
                                           }
                                       }
        );

        // функция КНОПКИ СТАТИСТИКА
        button_stat.setOnClickListener(new View.OnClickListener() {

                                           // History tap: writes the saved flag again and opens
                                           // the about screen; unlike save it touches no counters
                                           // and no log.
                                           @Override
                                           public void onClick(View view) {

                                               ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                               // Keeps the flag at "1" so later launches today keep
                                               // offering history.
                                               day_in_button = "1";

                                               FileOutputStream fileOutputStream_day_button = null;

                                               try {
                                                   fileOutputStream_day_button = openFileOutput(FILE_DAY, MODE_PRIVATE);
                                                   fileOutputStream_day_button.write(day_in_button.getBytes());
                                               } catch (FileNotFoundException e) {
                                                   e.printStackTrace();
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                               } finally {
                                                   if (fileOutputStream_day_button != null) {
                                                       try {
                                                           fileOutputStream_day_button.close();
                                                       } catch (IOException e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               // This screen stays in the back stack, so back
                                               // returns here.
                                               Intent intent = new Intent(PushupsMainActivity.this, PushupsAboutActivity.class);
                                               startActivity(intent);
                                           }
                                       }
        );

        // функция КНОПКИ СЧЕТ
        textView_score.setOnClickListener(new View.OnClickListener() {

                                              // Count-label tap: reads the day counter and sets
                                              // the day-number label from it, then opens the edit
                                              // screen and finishes this activity.
                                              @Override
                                              public void onClick(View view) {

                                                  ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                  // Default used when the day-count file does not
                                                  // exist yet.
                                                  days_in_file_text = "0";

                                                  FileInputStream fileInputStream_days = null;
                                                  try {
                                                      fileInputStream_days = openFileInput(FILE_DAYS);
                                                      InputStreamReader inputStreamReader_days = new InputStreamReader(fileInputStream_days);
                                                      BufferedReader bufferedReader_days = new BufferedReader(inputStreamReader_days);
                                                      StringBuilder sb_days = new StringBuilder();
                                                      String line_days;
                                                      while ((line_days = bufferedReader_days.readLine()) != null) {
                                                          sb_days.append(line_days).append("");
                                                      }
                                                      days_in_file_text = sb_days.toString();
                                                  } catch (FileNotFoundException e) {
                                                      e.printStackTrace();
                                                  } catch (IOException e) {
                                                      e.printStackTrace();
                                                  } finally {
                                                      if (fileInputStream_days != null) {
                                                          try {
                                                              fileInputStream_days.close();
                                                          } catch (IOException e) {
                                                              e.printStackTrace();
                                                          }
                                                      }
                                                  }

                                                  // A stored value at or below zero counts as 0.
                                                  days_zero = Integer.parseInt(days_in_file_text);
                                                  if (days_zero <= 0) {
                                                      days_text = 0;
                                                  } else {
                                                      days_text = Integer.parseInt(days_in_file_text);
                                                  }

                                                  // If today is not saved yet, the label shows the day
                                                  // now in progress, e.g. 4 saved days gives 5; once
                                                  // saved it shows 4.
                                                  if (day == 0) {
                                                      textView_day_number.setText(String.valueOf(days_text + 1));
                                                  } else {
                                                      textView_day_number.setText(String.valueOf(days_text));
                                                  }

                                                  // The edit screen replaces this one; finish removes
                                                  // it from the back stack, so coming back means a new
                                                  // onCreate that reads every file again.
                                                  Intent intent = new Intent(PushupsMainActivity.this, PushupsEditActivity.class);
                                                  startActivity(intent);
                                                  finish();
                                              }
                                          }
        );

        // функция КНОПКИ НАЧАЛЬНАЯ НАДПИСЬ ДЕНЬ
        textView_day.setOnClickListener(new View.OnClickListener() {

                                            // Day-label tap: opens the edit screen and closes this
                                            // one, the same as the other label taps.
                                            @Override
                                            public void onClick(View view) {

                                                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                Intent intent = new Intent(PushupsMainActivity.this, PushupsEditActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
        );

        // функция КНОПКИ НОМЕР ДНЯ
        textView_day_number.setOnClickListener(new View.OnClickListener() {

                                                   // Day-number tap: opens the edit screen and closes
                                                   // this one.
                                                   @Override
                                                   public void onClick(View view) {

                                                       ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                       Intent intent = new Intent(PushupsMainActivity.this, PushupsEditActivity.class);
                                                       startActivity(intent);
                                                       finish();
                                                   }
                                               }
        );

        // функция КНОПКИ ПЛАН
        textView_plan.setOnClickListener(new View.OnClickListener() {

                                             // Target-number tap: opens the edit screen and closes
                                             // this one, so a changed target is read by the next
                                             // onCreate.
                                             @Override
                                             public void onClick(View view) {

                                                 ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                 Intent intent = new Intent(PushupsMainActivity.this, PushupsEditActivity.class);
                                                 startActivity(intent);
                                                 finish();
                                             }
                                         }
        );

        // функция КНОПКИ НАДПИСЬ ПЛАН
        textView_plan_text.setOnClickListener(new View.OnClickListener() {

                                                  // Target-caption tap: same navigation as the target
                                                  // number.
                                                  @Override
                                                  public void onClick(View view) {

                                                      ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(10);

                                                      Intent intent = new Intent(PushupsMainActivity.this, PushupsEditActivity.class);
                                                      startActivity(intent);
                                                      finish();
                                                  }
                                              }
        );
    }

    @Override
    protected void onRestart() {
        // The date is formatted with the same pattern as in onCreate, so the two strings are equal
        // on the same day; recreate runs onCreate again, whose date check then resets the daily
        // files.
        super.onRestart();
        // The files are read in onCreate only, so a screen brought back on a later date is built
        // again and starts the new day there.
        if (!Objects.equals(date_in_tel, new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date()))) {
            recreate();
        }
    }
}
