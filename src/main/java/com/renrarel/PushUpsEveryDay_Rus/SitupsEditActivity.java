/*
 * Runs the shared plan screen on situps_ files and reopens SitupsMainActivity afterwards.
 */
package com.renrarel.PushUpsEveryDay_Rus;

/**
 * Plan screen of SitupsMainActivity.
 */
public class SitupsEditActivity extends PushupsEditActivity {
    {
        prefix = "situps_";
        counter = SitupsMainActivity.class;
    }
}
