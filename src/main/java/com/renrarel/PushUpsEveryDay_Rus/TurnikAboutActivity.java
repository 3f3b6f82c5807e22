package com.renrarel.PushUpsEveryDay_Rus;

/**
 * Statistics screen of TurnikMainActivity.
 */
public class TurnikAboutActivity extends PushupsAboutActivity {
    {
        prefix = "turnik_";
    }
}
