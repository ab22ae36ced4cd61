// Stand-in for Umeng push (com.umeng.umsdk:push, not usable here): com.umeng.message.UmengNotifyClickActivity.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The activity a push notification opens; hands its intent to onMessage. */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
