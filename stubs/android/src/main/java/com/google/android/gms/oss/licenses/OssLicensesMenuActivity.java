// Stand-in for OssLicensesMenuActivity (com.google.android.gms:play-services-oss-licenses, served by Google's
// Maven repository, not Maven Central): only the members the app calls. It shows the title it was given and no
// licence list.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
    }
}
