/*
 * Callback that moves the user from PatternLockerActivity to the login screen: invoke starts
 * LoginActivity with a custom transition, then calls ActivityStack.finishAll. LogoutRedirect
 * passes it to the view model's loginOut.
 */
package com.syrodex.innovation.connect.view.other;

import android.app.Activity;
import android.content.Intent;

import com.syrodex.innovation.connect.util.ActivityStack;
import com.syrodex.innovation.connect.view.account.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginRedirect extends Lambda implements Function0 {
    public final PatternLockerActivity activity;

    public LoginRedirect(PatternLockerActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void goToLogin() {
        PatternLockerActivity host = activity;
        Activity ctx = host;
        ctx.startActivity(new Intent(ctx, LoginActivity.class));
        // The two animation resource ids are used as given; the transition has to be set right
        // after startActivity to apply to that launch.
        ctx.overridePendingTransition(2130772027, 2130772028);
        ActivityStack.finishAll();

    }

    @Override
    public Object invoke() {
        goToLogin();
        return Unit.INSTANCE;
    }
}
