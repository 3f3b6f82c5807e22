/*
 * Runs the shared plan screen on press_ files and reopens PressMainActivity afterwards.
 */
package com.renrarel.PushUpsEveryDay_Rus;

/**
 * Plan screen of PressMainActivity.
 */
public class PressEditActivity extends PushupsEditActivity {
    {
        prefix = "press_";
        counter = PressMainActivity.class;
    }
}
