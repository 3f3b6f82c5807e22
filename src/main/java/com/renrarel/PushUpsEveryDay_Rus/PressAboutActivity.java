package com.renrarel.PushUpsEveryDay_Rus;

/**
 * Statistics screen of PressMainActivity.
 */
public class PressAboutActivity extends PushupsAboutActivity {
    {
        prefix = "press_";
    }
}
