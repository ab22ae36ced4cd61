package com.syrodex.innovation.connect.view.account;

import static com.syrodex.innovation.connect.view.account.AccountTestSupport.await;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.awaitToast;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.server;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.syrodex.innovation.connect.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 4 and 3 against the stand-in backend (issue 17): an account registered through RegisterActivity, opened
 * from LoginActivity, signs in there by password; a wrong password is refused with the server's message, and
 * the right one leads a new account to the secret-key setup.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AccountTestSupport.stopServer();
    }

    @Test
    public void job04RegisterThenJob03LoginByPassword() {
        String phone = AccountTestSupport.newPhone();
        AccountTestSupport.online();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.register));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.phoneNumEt)).setText(phone);
        tap(register.findViewById(R.id.verificationCode));
        await(() -> server.smsCode(phone) != null);
        ((EditText) register.findViewById(R.id.pwdNumEt)).setText(server.smsCode(phone));
        tap(register.findViewById(R.id.protocolClick));
        tap(register.findViewById(R.id.nextTv));
        View form = register.findViewById(R.id.frameLayout);
        await(() -> form.findViewById(R.id.passwordEt) != null);
        ((EditText) form.findViewById(R.id.passwordEt)).setText("abc12345");
        ((EditText) form.findViewById(R.id.confirmEt)).setText("abc12345");
        tap(form.findViewById(R.id.shadow));
        await(register::isFinishing);

        tap(login.findViewById(R.id.showTypeTv));
        ((EditText) login.findViewById(R.id.phoneNumEt)).setText(phone);
        ((EditText) login.findViewById(R.id.pwdNumEt)).setText("wrong123");
        tap(login.findViewById(R.id.protocolClick));
        tap(login.findViewById(R.id.shadow));
        awaitToast("密码错误");
        ((EditText) login.findViewById(R.id.pwdNumEt)).setText("abc12345");
        tap(login.findViewById(R.id.shadow));
        await(login::isFinishing);
        assertEquals(SetSecretKeyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
