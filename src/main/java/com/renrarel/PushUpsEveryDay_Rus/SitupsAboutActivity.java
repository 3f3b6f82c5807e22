package com.renrarel.PushUpsEveryDay_Rus;

/**
 * Statistics screen of SitupsMainActivity.
 */
public class SitupsAboutActivity extends PushupsAboutActivity {
    {
        prefix = "situps_";
    }
}
