/*
 * Runs a daily repetition counter screen whose whole state lives in small text files in the app's
 * private storage, one decimal number or one text block per file. onCreate reads the target and
 * compares the stored date with today's. It then either restores need, score and the saved-today
 * flag or resets them for a new day. After that it registers listeners for the six increment
 * buttons, the save and statistics buttons, several labels and swipe gestures. The listeners share
 * the plan, score, need and day fields with onCreate and rewrite the matching files after every
 * change, so reopening the screen on the same date resumes where the user stopped. Saving the day
 * adds to a day count, a running total and a log, then opens another screen.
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
 * All state sits in instance fields so that the anonymous listeners created in onCreate can read
 * and change it after onCreate has returned. Click listeners run on the main thread, so the
 * updates to score and need happen one press at a time.
 */
public class PressMainActivity extends AppCompatActivity {

    /**
     * The entry layout is the plan and need labels, their captions, textView_dot and the six
     * increment buttons. The finished layout is textView_good, textView_done and one of
     * button_save or button_stat. The code switches between the two by visibility alone and never
     * removes views.
     */
    TextView textView_plan, textView_need, textView_score, textView_plan_text, textView_need_text,
            textView_dot, textView_good, textView_done, textView_day, textView_day_number;
    Button button_5, button_10, button_20, button_30, button_40, button_50, button_save,
            button_stat;
    /**
     * Its maximum and its primary progress are both set to the plan, and the secondary progress
     * carries the score, so each press refreshes the bar through setSecondaryProgress.
     */
    ProgressBar myProgress;

    /**
     * Created and loaded in onCreate. The save listener shows it only when isLoaded reports a
     * finished load; otherwise the next screen opens without it.
     */
    private InterstitialAd mInterstitialAd;
    AdView mAdview;

    /**
     * Holds the daily target as decimal text. This class only reads it, and a missing file leaves
     * the target at 0.
     */
    private static final String FILE_PLAN = "press_file_plan.txt";
    String plan_in_file;
    /**
     * Holds what is still left to do today. It is rewritten after every increment press and set
     * equal to the target when a new date starts. A value below zero can be stored after an
     * overshoot; it is read back as 0.
     */
    private static final String FILE_NEED = "press_file_need.txt";
    String need_in_file, need_in_button, need_in_tel;
    /**
     * Holds today's accumulated count. It is rewritten after each press and reset to 0 on a new
     * date. Unlike need, it is read back without clamping, so an overshoot such as 110 against a
     * plan of 100 survives a restart.
     */
    private static final String FILE_SCORE = "press_file_score.txt";
    String score_in_file, score_in_button, score_in_tel;
    /**
     * Holds the dd.MM.yyyy text of the last date this screen started a day on. Comparing it with
     * today's text is what decides between restoring and resetting.
     */
    private static final String FILE_DATE = "press_file_date.txt";
    String date_in_tel, date_in_file;
    /**
     * Holds 1 once the save or statistics button has been pressed on the stored date, and 0 after
     * a reset. The value decides whether the finished layout offers button_save or button_stat.
     */
    private static final String FILE_DAY = "press_file_day.txt";
    String day_in_tel, day_in_file, day_in_button;
    /**
     * Holds the number of saved days. Only the save listener increments it, and the score-label
     * listener reads it to compute a day number.
     */
    private static final String FILE_DAYS = "press_file_days.txt";
    String days_in_tel, days_in_file, days_in_file_text;
    /**
     * Holds the running total of repetitions over all saved days. Each save adds that day's score
     * to it.
     */
    private static final String FILE_REPEATS = "press_file_repeats.txt";
    String repeats_in_tel, repeats_in_file;
    /**
     * Holds the history log as multi-line text with the newest entry first, because each save
     * writes the new entry ahead of the old contents.
     */
    private static final String FILE_STAT = "press_file_stat.txt";
    String stat_in_tel, stat_in_file;

    /**
     * On a new date need starts equal to plan and score starts at 0. Each press adds to score the
     * same amount it takes from need, so their sum stays at whatever it was when the day was
     * restored or reset.
     */
    int score = 0, plan, need, repeats, days;
    /**
     * day mirrors FILE_DAY. A value of 0 means the current date has not been saved yet, and
     * anything above 0 means it has.
     */
    int touch = 0, day = 0;

    /**
     * These receive the raw parsed file values before negatives are replaced by 0. days_text is
     * the saved-day count used for the day-number label.
     */
    int need_zero, day_zero, repeats_zero, days_zero, days_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_press_main);
        // Locks this screen to portrait, so turning the device does not switch it to a landscape
        // layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getSupportActionBar().hide();
        this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLUE));

        String appId = getString(R.string.admob_app_id);
        // The ads SDK is initialised with the app id from resources before any ad request is built
        // below.
        MobileAds.initialize(this, appId);

        mAdview = findViewById(R.id.adView);  // показ баннера
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is sent once per onCreate, and its outcome is not checked here.
        mAdview.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);  // загрузка рекламного прерывания
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ads_save));
        // Loading starts here, well before the save button can appear, so the ad has time to
        // finish loading. The ad unit id comes from resources.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        final View view = findViewById(R.id.view);
        // Swipes are detected on the root view by OnSwipeTouchListener, whose callbacks are
        // overridden here. Both directions give a 10 ms vibration after navigating.
        view.setOnTouchListener(new OnSwipeTouchListener(PressMainActivity.this) {
            @Override
            public void onSwipeRight() {
                // A right swipe leaves this screen the same way the system back key would.
                onBackPressed();
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
            }
            @Override
            public void onSwipeLeft() {
                // A left swipe opens PressAboutActivity without finishing this screen, so back
                // returns here.
                Intent intent = new Intent(PressMainActivity.this, PressAboutActivity.class);
                startActivity(intent);
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
            }
        });

        // Every view is looked up before any file is read, because the visibility checks that
        // follow use all of them.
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

        // The finished layout starts hidden. The comparisons of score against plan below decide
        // whether to show it.
        textView_good.setVisibility(View.INVISIBLE);
        button_save.setVisibility(View.INVISIBLE);
        button_stat.setVisibility(View.INVISIBLE);
        textView_done.setVisibility(View.INVISIBLE);

        // The day label and its number start hidden.
        textView_day_number.setVisibility(View.INVISIBLE);
        textView_day.setVisibility(View.INVISIBLE);

        // чтение цели из файла
        plan_in_file = "0";
        // Every file read in this class follows this pattern. openFileInput throws
        // FileNotFoundException when the file does not exist yet, and the catch only prints it, so
        // the value preset before the try stays. A first launch with no target file therefore
        // gives plan_in_file "0" and a plan of 0.
        FileInputStream press_file_plan = null;
        try {
            press_file_plan = openFileInput(FILE_PLAN);
            InputStreamReader inputStreamReader = new InputStreamReader(press_file_plan);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder_plan = new StringBuilder();
            String press_file_plan_string;
            while ((press_file_plan_string = bufferedReader.readLine()) != null) {
                stringBuilder_plan.append(press_file_plan_string).append("");
            }
            plan_in_file = stringBuilder_plan.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether the read succeeded or threw. It stays null
            // when the file was missing, which is why the null check comes first.
            if (press_file_plan != null) {
                try {
                    press_file_plan.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Parsing the joined text gives the target; for example, "100" becomes 100. need starts
        // equal to it and is replaced later if the stored date matches today.
        plan = Integer.parseInt(plan_in_file);
        need = plan;

        // The bar is looked up only now because its maximum depends on the plan just parsed.
        myProgress = findViewById(R.id.myProgress);
        myProgress.setMax(plan);
        myProgress.setProgress(plan);
        // score is still its initial 0 at this point, so this branch is taken only when plan is 0
        // or below. Both date branches below repeat the same check with the real score.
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
            // day is still its initial 0 here, so this first check offers button_save.
            if (day == 0) {
                button_save.setVisibility(View.VISIBLE);
                button_stat.setVisibility(View.INVISIBLE);
            } else {
                button_save.setVisibility(View.INVISIBLE);
                button_stat.setVisibility(View.VISIBLE);
            }
        } else {
            myProgress.setSecondaryProgress(score);
        }

        // чтение даты из системы
        Date currentTime = new Date();
        // Today's date as dd.MM.yyyy in the device locale. The same pattern is written to
        // FILE_DATE, so equal strings mean the same calendar day on the device clock.
        date_in_tel = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(currentTime);

        // чтение даты из файла
        FileInputStream press_file_date = null;
        // If the date file does not exist yet, date_in_file stays null. Objects.equals below
        // treats null as different from today's text, so a first launch takes the reset branch.
        try {
            press_file_date = openFileInput(FILE_DATE);
            InputStreamReader inputStreamReader = new InputStreamReader(press_file_date);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder_date = new StringBuilder();
            String press_file_date_string;
            while ((press_file_date_string = bufferedReader.readLine()) != null) {
                stringBuilder_date.append(press_file_date_string).append("");
            }
            date_in_file = stringBuilder_date.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (press_file_date != null) {
                try {
                    press_file_date.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // дата в телефоне и в файле одинаковы
        if (Objects.equals(date_in_file, date_in_tel)) {
            // чтение состояния про день из файла
            FileInputStream press_file_day= null;
            // This branch runs when the stored date is today. The day flag, need and score are
            // read back so that the screen resumes where the user left it on this date.
            try {
                press_file_day= openFileInput(FILE_DAY);
                InputStreamReader inputStreamReader = new InputStreamReader(press_file_day);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder_day = new StringBuilder();
                String press_file_day_string;
                while ((press_file_day_string = bufferedReader.readLine()) != null) {
                    stringBuilder_day.append(press_file_day_string).append("");
                }
                day_in_file = stringBuilder_day.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (press_file_day!= null) {
                    try {
                        press_file_day.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A stored value of 0 or less sets day to 0, and anything higher keeps its value; for
            // example, "1" after a save gives 1.
            day_zero = Integer.parseInt(day_in_file);
            if (day_zero <= 0) {
                day = 0;
            } else {
                day = Integer.parseInt(day_in_file);
            }

            // чтение потребности из файла
            FileInputStream press_file_need = null;
            try {
                press_file_need = openFileInput(FILE_NEED);
                InputStreamReader inputStreamReader = new InputStreamReader(press_file_need);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder_need = new StringBuilder();
                String press_file_need_string;
                while ((press_file_need_string = bufferedReader.readLine()) != null) {
                    stringBuilder_need.append(press_file_need_string).append("");
                }
                need_in_file = stringBuilder_need.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (press_file_need != null) {
                    try {
                        press_file_need.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // need may have been stored negative after a press overshot the target; for example,
            // need 20 and a press of 30 store -10. It is read back as 0, so the label shows no
            // negative remainder.
            need_zero = Integer.parseInt(need_in_file);
            if (need_zero <= 0) {
                need = 0;
            } else {
                need = Integer.parseInt(need_in_file);
            }

            // чтение счета из файла
            FileInputStream press_file_score = null;
            try {
                press_file_score = openFileInput(FILE_SCORE);
                InputStreamReader inputStreamReader = new InputStreamReader(press_file_score);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder_score = new StringBuilder();
                String press_file_score_string;
                while ((press_file_score_string = bufferedReader.readLine()) != null) {
                    stringBuilder_score.append(press_file_score_string).append("");
                }
                score_in_file = stringBuilder_score.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (press_file_score != null) {
                    try {
                        press_file_score.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The score is taken as stored, including amounts past the plan.
            score = Integer.parseInt(score_in_file);
            // The bar is set up again because the real score is now known, whereas the earlier
            // setup used a score of 0.
            myProgress = findViewById(R.id.myProgress);
            myProgress.setMax(plan);
            myProgress.setProgress(plan);
            // If today's stored score has already reached the target, the finished layout is shown
            // straight away; for example, plan 100 and a stored score of 110. Otherwise the
            // secondary progress shows the partial score.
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
                // After the day has been saved or statistics opened, day is above 0 and the
                // finished layout offers button_stat instead of button_save. The save button
                // therefore comes back only after a new date resets the flag.
                if (day == 0) {
                    button_save.setVisibility(View.VISIBLE);
                    button_stat.setVisibility(View.INVISIBLE);
                } else {
                    button_save.setVisibility(View.INVISIBLE);
                    button_stat.setVisibility(View.VISIBLE);
                }
                textView_done.setVisibility(View.VISIBLE);
            } else {
                myProgress.setSecondaryProgress(score);
            }
            // Each increment handler follows the same sequence. It vibrates, adds its amount to
            // score and subtracts it from need, and refreshes the score label and the bar. It then
            // writes both numbers to their files and finally either switches to the finished
            // layout or shows the new remainder.
            button_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    // Example: with plan 100, score 80 and need 20, this press makes score 85 and
                    // need 15.
                    score = score + 5;
                    need = need - 5;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    // Both values are turned into decimal text before the writes, because the
                    // files store plain strings that the readers in onCreate parse back.
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        // openFileOutput in MODE_PRIVATE replaces the previous contents, so the
                        // file holds only the latest score and no history.
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        // need is written even when it has gone below zero. onCreate turns such a
                        // value into 0 when it reads it back.
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The target counts as met when need reaches 0 or goes below it. For example,
                    // need 3 and a press of 5 leave -2 and still switch layouts.
                    if (need <= 0) {
                        // The need label is set to 0, not the negative remainder, before it is
                        // hidden.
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
                        // day decides which finished-state button appears. If the day was already
                        // saved earlier on this date, only the statistics button is offered.
                        if (day == 0) {
                            button_save.setVisibility(View.VISIBLE);
                            button_stat.setVisibility(View.INVISIBLE);
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        // Otherwise the label shows the positive remainder, such as 15 in the
                        // example above.
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Same sequence with a step of 10. With plan 100, score 95 and need 5, one press ends
            // at score 105 and need -5, so the finished layout appears.
            button_10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 10;
                    need = need - 10;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        // The score file is written before the need file. If the process ends
                        // between the two writes, the stored score includes the press while the
                        // stored need does not.
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // With a step of 10, need 10 lands exactly on 0, which already counts as done.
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
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 20. Starting from score 0 and need 50, three presses give 20 and 30, then 40
            // and 10, then 60 and -10; the last press shows the finished layout.
            button_20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 20;
                    need = need - 20;
                    textView_score.setText(String.valueOf(score));
                    // The score passed here is not capped, but ProgressBar limits progress values
                    // to its maximum, so an overshoot draws as a full bar.
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 30 with the same bookkeeping. The step is fixed by this handler and is not
            // read from the button text.
            button_30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 30;
                    need = need - 30;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 40. Two presses on a fresh day with plan 70 give score 80 and need -30.
            button_40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 40;
                    need = need - 40;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 50. A plan of 50 is met by a single press.
            button_50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 50;
                    need = need - 50;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
        } else {  // дата в телефоне и в файле различны
            // перезапись даты в файл
            FileOutputStream press_file_date_out = null;
            // This branch runs for a new date or a first launch. Today's date is stored first,
            // then need, score and the day flag are reset and written, so a later restart on the
            // same date takes the restore branch.
            try {
                press_file_date_out = openFileOutput(FILE_DATE, MODE_PRIVATE);
                press_file_date_out.write(date_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (press_file_date_out != null) {
                    try {
                        press_file_date_out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // перезапись потребности в файл
            need_in_tel = String.valueOf(plan);
            // need for the new day starts at the full target; for example, plan 100 gives need
            // 100. The text is written before the field is set, so the file and the field agree.
            FileOutputStream press_file_need = null;
            try {
                press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                press_file_need.write(need_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (press_file_need != null) {
                    try {
                        press_file_need.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Parsing the text just written keeps need identical to what the file holds.
            need = Integer.parseInt(need_in_tel);

            // перезапись счета в файл
            score_in_tel = "0";
            // The score for the new date starts at 0, both in the file and in the field below.
            FileOutputStream press_file_score = null;
            try {
                press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                press_file_score.write(score_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (press_file_score != null) {
                    try {
                        press_file_score.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            score = Integer.parseInt(score_in_tel);

            // перезапись состояния про день в файл
            day_in_tel = "0";
            // The day flag is written as 0, so the finished layout offers the save button again
            // for this date.
            FileOutputStream press_file_day= null;
            try {
                press_file_day= openFileOutput(FILE_DAY, MODE_PRIVATE);
                press_file_day.write(day_in_tel.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (press_file_day!= null) {
                    try {
                        press_file_day.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // day is taken from the same "0" text that was just written.
            day = Integer.parseInt(day_in_tel);
            myProgress = findViewById(R.id.myProgress);
            myProgress.setMax(plan);
            myProgress.setProgress(plan);
            // score was just reset to 0, so here the finished layout appears only when plan is 0
            // or below.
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
            } else {
                myProgress.setSecondaryProgress(score);
            }
            // The increment handlers are registered again inside this branch with the same bodies
            // as in the restore branch. They differ only in the starting values of score and need
            // that they take from the shared fields.
            button_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 5;
                    need = need - 5;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 10 on a fresh day: a plan of 30 is met after three presses, at score 30 and
            // need 0.
            button_10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 10;
                    need = need - 10;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 20. Each press writes both files, so closing the app partway through the day
            // loses none of the presses already made.
            button_20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 20;
                    need = need - 20;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 30. No press can follow once the finished layout appears, because all six
            // buttons are then INVISIBLE and invisible views receive no clicks.
            button_30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 30;
                    need = need - 30;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 40. score keeps growing past the plan when a press overshoots, and that
            // larger score is what the save button later adds to the running total.
            button_40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 40;
                    need = need - 40;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
                            button_save.setVisibility(View.INVISIBLE);
                            button_stat.setVisibility(View.VISIBLE);
                        }
                        textView_done.setVisibility(View.VISIBLE);
                    } else {
                        textView_need.setText(String.valueOf(need));
                    }
                }
            });
            // Step of 50, with the same file writes and layout switch as the other handlers.
            button_50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                    score = score + 50;
                    need = need - 50;
                    touch = touch + 1;
                    textView_score.setText(String.valueOf(score));
                    myProgress.setSecondaryProgress(score);
                    score_in_button = String.valueOf(score);
                    need_in_button = String.valueOf(need);
                    // запись счета в файл
                    FileOutputStream press_file_score = null;
                    try {
                        press_file_score = openFileOutput(FILE_SCORE, MODE_PRIVATE);
                        press_file_score.write(score_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_score != null) {
                            try {
                                press_file_score.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // запись потребности в файл
                    FileOutputStream press_file_need = null;
                    try {
                        press_file_need = openFileOutput(FILE_NEED, MODE_PRIVATE);
                        press_file_need.write(need_in_button.getBytes());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (press_file_need != null) {
                            try {
                                press_file_need.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                        } else {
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

        // The labels are filled after either branch, so they show the restored or reset values. In
        // the restore branch a negative stored need has already become 0.
        textView_plan.setText(String.valueOf(plan));
        textView_need.setText(String.valueOf(need));
        textView_score.setText(String.valueOf(score));

        // Saving closes the day. It sets the day flag, increments the saved-day count, adds
        // today's score to the running total, puts a log entry in front of the old log and then
        // opens PressAboutActivity. Each of these steps reads its file, changes the value and
        // writes it back.
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                // Swapping to button_stat at once means a second tap on this screen cannot count
                // the same day twice.
                button_save.setVisibility(View.INVISIBLE);
                button_stat.setVisibility(View.VISIBLE);
                // The flag is written as 1 before the counters, so a later onCreate on the same
                // date offers button_stat.
                day_in_button = "1";
                FileOutputStream press_file_day= null;
                try {
                    press_file_day= openFileOutput(FILE_DAY, MODE_PRIVATE);
                    press_file_day.write(day_in_button.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (press_file_day!= null) {
                        try {
                            press_file_day.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // чтение дней из файла
                days_in_file = "0";
                // days_in_file starts as "0", so a missing day-count file means no days have been
                // saved yet.
                FileInputStream press_file_days = null;
                try {
                    press_file_days = openFileInput(FILE_DAYS);
                    InputStreamReader inputStreamReader = new InputStreamReader(press_file_days);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuilder stringBuilder_days = new StringBuilder();
                    String press_file_days_string;
                    while ((press_file_days_string = bufferedReader.readLine()) != null) {
                        stringBuilder_days.append(press_file_days_string).append("");
                    }
                    days_in_file = stringBuilder_days.toString();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (press_file_days != null) {
                        try {
                            press_file_days.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A stored count of 0 or below is treated as no saved days.
                days_zero = Integer.parseInt(days_in_file);
                if (days_zero <= 0) {
                    days = 0;
                } else {
                    days = Integer.parseInt(days_in_file);
                }

                // Example: a stored count of 4 becomes 5, and that 5 is the number used in the log
                // entry below.
                days = days + 1;

                days_in_tel = String.valueOf(days);

                // запись дней в файл
                FileOutputStream press_file_days_out = null;
                try {
                    press_file_days_out = openFileOutput(FILE_DAYS, MODE_PRIVATE);
                    // The new count replaces the file contents, so the file always holds a single
                    // number.
                    press_file_days_out.write(days_in_tel.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (press_file_days_out != null) {
                        try {
                            press_file_days_out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // чтение повторов из файла
                repeats_in_file = "0";
                // The running total starts from "0" when its file does not exist yet.
                FileInputStream press_file_repeats = null;
                try {
                    press_file_repeats = openFileInput(FILE_REPEATS);
                    InputStreamReader inputStreamReader = new InputStreamReader(press_file_repeats);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuilder stringBuilder_repeats = new StringBuilder();
                    String press_file_repeats_string;
                    while ((press_file_repeats_string = bufferedReader.readLine()) != null) {
                        stringBuilder_repeats.append(press_file_repeats_string).append("");
                    }
                    repeats_in_file = stringBuilder_repeats.toString();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (press_file_repeats != null) {
                        try {
                            press_file_repeats.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A negative stored total is treated as 0 before today's score is added.
                repeats_zero = Integer.parseInt(repeats_in_file);
                if (repeats_zero <= 0) {
                    repeats = 0;
                } else {
                    repeats = Integer.parseInt(repeats_in_file);
                }

                // The whole of today's score is added, including any overshoot. For example, a
                // total of 900 and a score of 110 give 1010.
                repeats = repeats + score;

                repeats_in_tel = String.valueOf(repeats);

                // запись повторов в файл
                FileOutputStream press_file_repeats_out = null;
                try {
                    press_file_repeats_out = openFileOutput(FILE_REPEATS, MODE_PRIVATE);
                    press_file_repeats_out.write(repeats_in_tel.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (press_file_repeats_out != null) {
                        try {
                            press_file_repeats_out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // чтение статистики из файла
                stat_in_file = " ";
                // stat_in_file starts as a single space, so when no log exists yet the first entry
                // is followed by that space instead of an earlier log.
                FileInputStream press_file_stat = null;
                try {
                    press_file_stat = openFileInput(FILE_STAT);
                    InputStreamReader inputStreamReader = new InputStreamReader(press_file_stat);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuilder stringBuilder_stat = new StringBuilder();
                    String press_file_stat_string;
                    while ((press_file_stat_string = bufferedReader.readLine()) != null) {
                        // Unlike the numeric readers, this one puts each line break back, so the
                        // old log is kept line for line and ends with a line break.
                        stringBuilder_stat.append(press_file_stat_string).append("\n");
                    }
                    stat_in_file = stringBuilder_stat.toString();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (press_file_stat != null) {
                        try {
                            press_file_stat.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The new entry goes first: the day number, a separator and today's date, then the
                // score with its label, then an empty line and the previous log. With 5 days and a
                // score of 110, the log starts with a line for day 5 and a line for 110
                // repetitions.
                stat_in_tel = days_in_tel + " день   |   " + date_in_tel + "\n"
                        + score + " повторений" + "\n" + "\n" + stat_in_file;


                // запись статистики в файл
                FileOutputStream press_file_stat_out = null;
                try {
                    press_file_stat_out = openFileOutput(FILE_STAT, MODE_PRIVATE);
                    // The whole log is rewritten each time, and it grows by one entry for each
                    // saved day.
                    press_file_stat_out.write(stat_in_tel.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (press_file_stat_out != null) {
                        try {
                            press_file_stat_out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // When the interstitial has finished loading, the next screen is started and the
                // ad is shown over it; otherwise only the screen change happens.
                if (mInterstitialAd.isLoaded()) {
                    // доступно рекламное прерывание
                    Intent intent = new Intent(PressMainActivity.this, PressAboutActivity.class);
                    startActivity(intent);
                    // show() is called after startActivity, so the ad appears on top of the screen
                    // that has just been launched.
                    mInterstitialAd.show();
                } else {
                    // запускаем другое окно напрямую
                    Intent intent = new Intent(PressMainActivity.this, PressAboutActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The statistics button writes the day flag again and opens PressAboutActivity. It leaves
        // the counters alone, so repeated presses change no totals.
        button_stat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                day_in_button = "1";
                FileOutputStream press_file_day= null;
                try {
                    press_file_day= openFileOutput(FILE_DAY, MODE_PRIVATE);
                    press_file_day.write(day_in_button.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (press_file_day!= null) {
                        try {
                            press_file_day.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This screen is not finished here, so back from PressAboutActivity returns to it.
                Intent intent = new Intent(PressMainActivity.this, PressAboutActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the score reads the saved-day count, writes a day number into
        // textView_day_number and then leaves for PressEditActivity.
        textView_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                // чтение дней из файла
                days_in_file_text = "0";
                FileInputStream press_file_days = null;
                try {
                    press_file_days = openFileInput(FILE_DAYS);
                    InputStreamReader inputStreamReader = new InputStreamReader(press_file_days);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuilder stringBuilder_days = new StringBuilder();
                    String press_file_days_string;
                    while ((press_file_days_string = bufferedReader.readLine()) != null) {
                        stringBuilder_days.append(press_file_days_string).append("");
                    }
                    days_in_file_text = stringBuilder_days.toString();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (press_file_days != null) {
                        try {
                            press_file_days.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A count of 0 or below becomes 0, and a missing file leaves the "0" preset.
                days_zero = Integer.parseInt(days_in_file_text);
                if (days_zero <= 0) {
                    days_text = 0;
                } else {
                    days_text = Integer.parseInt(days_in_file_text);
                }

                // When today has not been saved yet, the number is one ahead of the stored count;
                // for example, 4 saved days show 5. After saving, the stored count already
                // includes today.
                if (day == 0) {
                    textView_day_number.setText(String.valueOf(days_text + 1));
                } else {
                    textView_day_number.setText(String.valueOf(days_text));
                }
                Intent intent = new Intent(PressMainActivity.this, PressEditActivity.class);
                startActivity(intent);
                // finish() takes this screen off the back stack, so coming back to it goes through
                // onCreate again and rereads every file.
                finish();  // закрываем окно
            }
        });

        // The day label leads to the edit screen the same way the score, the plan value and the
        // plan caption do.
        textView_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                Intent intent = new Intent(PressMainActivity.this, PressEditActivity.class);
                startActivity(intent);
                finish();  // закрываем окно
            }
        });

        // Same action as the day label, for its number.
        textView_day_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                Intent intent = new Intent(PressMainActivity.this, PressEditActivity.class);
                startActivity(intent);
                finish();  // закрываем окно
            }
        });

        // Tapping the target value also opens PressEditActivity and closes this screen.
        textView_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                Intent intent = new Intent(PressMainActivity.this, PressEditActivity.class);
                startActivity(intent);
                finish();  // закрываем окно
            }
        });

        // The caption next to the target is a second touch area for the same action.
        textView_plan_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                Intent intent = new Intent(PressMainActivity.this, PressEditActivity.class);
                startActivity(intent);
                finish();  // закрываем окно
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The files are read in onCreate only, so a screen brought back on a later date is built
        // again and starts the new day there.
        if (!Objects.equals(date_in_tel, new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date()))) {
            // recreate() runs onCreate again. Unless the date file already holds today's date,
            // that run takes the reset branch and starts the new day.
            recreate();
        }
    }
}
