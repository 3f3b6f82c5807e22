package com.renrarel.PushUpsEveryDay_Rus;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Statistics screen: the saved-day count, the total of all saved reps and the history that the
 * counter screen's Save writes. The other exercises' screens extend it with their file prefix.
 */
public class PushupsAboutActivity extends AppCompatActivity {

    /**
     * The exercise's file prefix: "" for push-ups.
     */
    String prefix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The files are read the way the counter screens read them, with their defaults.
        ((TextView) findViewById(R.id.textView_days)).setText(read(this, prefix + "file_days.txt", "", "0"));
        ((TextView) findViewById(R.id.textView_repeats)).setText(read(this, prefix + "file_repeats.txt", "", "0"));
        ((TextView) findViewById(R.id.textView_stat)).setText(read(this, prefix + "file_stat.txt", "\n", ""));
    }

    /**
     * Reads an app-private file line by line, each line followed by separator, or gives fallback
     * when the file can't be read.
     */
    static String read(Context context, String name, String separator, String fallback) {
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.openFileInput(name)))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append(separator);
            }
            return sb.toString();
        } catch (IOException e) {
            return fallback;
        }
    }
}
