package com.renrarel.PushUpsEveryDay_Rus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plan screen: shows the daily plan and saves a new one. The counter screen finishes itself when it
 * opens this screen, so this one starts it again. The other exercises' screens extend it with their
 * file prefix and counter screen.
 */
public class PushupsEditActivity extends AppCompatActivity {

    /**
     * The exercise's file prefix: "" for push-ups.
     */
    String prefix = "";
    Class<?> counter = PushupsMainActivity.class;
    EditText editText_plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        editText_plan = findViewById(R.id.editText_plan);
        editText_plan.setText(PushupsAboutActivity.read(this, prefix + "file_plan.txt", "", "0"));

        findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String plan_in_edit = editText_plan.getText().toString();
                if (plan_in_edit.isEmpty()) {
                    return;
                }
                int plan = Integer.parseInt(plan_in_edit);
                // The counter screen reads today's remaining count from the need file, so it is
                // set against the score already saved today.
                int score = Integer.parseInt(PushupsAboutActivity.read(PushupsEditActivity.this, prefix + "file_score.txt", "", "0"));
                write(prefix + "file_plan.txt", String.valueOf(plan));
                write(prefix + "file_need.txt", String.valueOf(plan - score));
                startActivity(new Intent(PushupsEditActivity.this, counter));
                finish();
            }
        });
    }

    private void write(String name, String text) {
        try (FileOutputStream fileOutputStream = openFileOutput(name, MODE_PRIVATE)) {
            fileOutputStream.write(text.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
