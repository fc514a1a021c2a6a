/*
 * Robolectric tests of the registration screen against a local RegistrationServer. Invalid fields
 * must get errors and open no dialog, and an unchecked terms box must get an error and a toast.
 * Good input must start DashboardActivity, log sign_up and record the account on the server, with
 * the password sent in the POST body. A repeated email must keep the user on the screen with the
 * reason, and the terms text must open the terms page. Each test reaches its own server through
 * the registration.url system property.
 */
package com.obratra.getripped;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import registration.RegistrationServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private HttpServer server;

    @Before
    public void startRegistrationServer() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is then read back from the
        // bound address.
        server = RegistrationServer.start(0);
        System.setProperty("registration.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/register");
    }

    @After
    public void stopRegistrationServer() {
        // Cleared so the next test does not inherit this server's address.
        System.clearProperty("registration.url");
        server.stop(0);
    }

    private RegisterActivity register(String name, String email, String password, boolean agreed) {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.register_name_edit_text)).setText(name);
        ((EditText) activity.findViewById(R.id.register_email_edit_text)).setText(email);
        ((EditText) activity.findViewById(R.id.register_password_edit_text)).setText(password);
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(agreed);
        // Idling runs whatever the click posted to the main looper, such as toasts and dialogs,
        // before the caller asserts.
        activity.findViewById(R.id.register_button).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void badInputGetsItsErrorsAndCreatesNothing() {
        // The name, email and password here must each get an error on their own field, and no
        // dialog may open.
        RegisterActivity activity = register("Al", "not-an-email", "short", true);
        assertNotNull(((EditText) activity.findViewById(R.id.register_name_edit_text)).getError());
        assertNotNull(((EditText) activity.findViewById(R.id.register_email_edit_text)).getError());
        assertNotNull(((EditText) activity.findViewById(R.id.register_password_edit_text)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        // All fields are valid but the box is unchecked, so only the check box errs, a toast
        // explains why, and nothing is shown or started.
        activity = register("Alice", "alice@example.com", "password1", false);
        assertNull(((EditText) activity.findViewById(R.id.register_email_edit_text)).getError());
        assertNotNull(((CheckBox) activity.findViewById(R.id.check_box)).getError());
        assertEquals("You must agree to the terms and conditions before registering!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void goodInputRegistersWithTheServerAndOpensTheDashboard() throws Exception {
        RegisterActivity activity = register("Bob", "bob@example.com", "password1", true);

        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // finish must have been called on the form once the dashboard is started.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").toString().contains("sign_up"));
        // The server receives the request asynchronously, so the test polls up to 100 times at 50
        // ms, about five seconds, for the account to arrive.
        for (int i = 0; i < 100 && !RegistrationServer.accounts.containsKey("bob@example.com"); i++) {
            Thread.sleep(50);
        }
        assertEquals("Bob", RegistrationServer.accounts.get("bob@example.com"));

        // A direct POST without a password checks the server's own rule that all three fields are
        // required, which it answers with 400.
        HttpURLConnection missingPassword = (HttpURLConnection) new URL(System.getProperty("registration.url")).openConnection();
        missingPassword.setDoOutput(true);
        missingPassword.getOutputStream().write("name=Bob&email=bob@example.com".getBytes("UTF-8"));
        assertEquals(400, missingPassword.getResponseCode());
    }

    @Test
    public void passwordGoesInTheRequestBodyNotTheUrl() throws Exception {
        // Capacity 1 is enough because one registration sends one request, and poll waits up to
        // five seconds for it.
        BlockingQueue<String> requests = new ArrayBlockingQueue<>(1);
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/register", exchange -> {
            requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        recorder.start();
        // Overrides the address set in @Before so this registration reaches the recorder. The
        // @Before server is still stopped in @After.
        System.setProperty("registration.url", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/register");
        register("Dave", "dave@example.com", "password1", true);
        String request = requests.poll(5, TimeUnit.SECONDS);
        recorder.stop(0);

        // The @ is sent percent-encoded as %40, and the URI carries no query string, so the
        // password appears only in the body.
        assertEquals("/register name=Dave&email=dave%40example.com&password=password1", request);
    }

    @Test
    public void registeredEmailShowsTheReasonAndStays() {
        // The first sign-up claims the email. The second then meets the FirebaseAuth stub's
        // "already in use" failure and must not finish.
        register("Carol", "carol@example.com", "password1", true);
        RegisterActivity again = register("Carol", "carol@example.com", "password2", true);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("already in use"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void termsTextOpensTheTermsPage() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        activity.findViewById(R.id.tnc_text_view).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A VIEW intent carrying the terms URL, so the page opens in whatever app handles it.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://app.example/term.html"), intent.getData());
    }
}
