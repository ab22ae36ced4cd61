package com.syrodex.innovation.connect.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.syrodex.innovation.connect.base.FunctionExtKt;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 4 and 3 (issue 17): an account registered through RegisterActivity (opened from LoginActivity)
 * signs in on LoginActivity against the stand-in backend; a wrong password is refused with the server's
 * message, and the right one leads to the secret-key setup of a new account.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendLoginTest {

    private static final String MOBILE = "13800000017";
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(0, BackendServer.aes(FunctionExtKt.getDefaultKey(),
                bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP), text -> Base64.decode(text, Base64.DEFAULT)));
        System.setProperty("connect.baseUrl", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        System.clearProperty("connect.baseUrl");
    }

    @Test
    public void job4RegisterThenJob3LoginByPassword() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().getBinding().ninthText.performClick();
        Intent toRegister = shadowOf(login.get()).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        register.getBinding().phoneNumEt.setText(MOBILE);
        register.getBinding().footerText.performClick();
        waitFor(() -> server.smsCode(MOBILE) != null);
        register.getBinding().pwdNumEt.setText(server.smsCode(MOBILE));
        register.getBinding().clearIcon.setSelected(true);
        register.getBinding().agreementText.performClick();
        waitFor(() -> register.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SetPasswordFragment));
        Fragment setPassword = register.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SetPasswordFragment).findFirst().get();
        ((SetPasswordFragment) setPassword).getBinding().passwordEt.setText("abc12345");
        ((SetPasswordFragment) setPassword).getBinding().submitShadow.performClick();
        waitFor(register::isFinishing);

        LoginActivity screen = login.get();
        screen.getBinding().tenthText.performClick();
        screen.getBinding().phoneNumEt.setText(MOBILE);
        screen.getBinding().pwdNumEt.setText("wrong-password");
        screen.getBinding().seventhImage.setSelected(true);
        screen.getBinding().shadow.performClick();
        waitFor(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        screen.getBinding().pwdNumEt.setText("abc12345");
        screen.getBinding().seventhImage.setSelected(true);
        screen.getBinding().shadow.performClick();
        waitFor(screen::isFinishing);
        assertEquals(SetSecretKeyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the main looper until the condition holds (the requests are answered on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
