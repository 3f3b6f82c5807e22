/*
 * Runs the shared plan screen on turnik_ files and reopens TurnikMainActivity afterwards.
 */
package com.renrarel.PushUpsEveryDay_Rus;

/**
 * Plan screen of TurnikMainActivity.
 */
public class TurnikEditActivity extends PushupsEditActivity {
    {
        prefix = "turnik_";
        counter = TurnikMainActivity.class;
    }
}
