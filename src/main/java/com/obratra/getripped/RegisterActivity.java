/*
 * Registers a new account. The name, email and password fields are validated, the terms checkbox
 * must be ticked, and then Firebase Authentication creates an email/password user. Only after that
 * task succeeds does registration() post the same three fields as form data with OkHttp, log a
 * sign-up event and replace this screen with DashboardActivity. A Firebase failure appears as a
 * toast with the exception message, while the server call runs asynchronously and its outcome is
 * only logged or toasted. onCreate also loads a banner ad, underlines the terms text and logs a
 * screen event.
 */
package com.obratra.getripped;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RegisterActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    /**
     * Log tag used by both the authentication logging and the server call logging.
     */
    private static final String TAG = "EmailPassword";

    private FirebaseAnalytics mFirebaseAnalytics;

    Button registerButton;
    EditText registerNameEdittext;
    EditText registerEmailEditText;
    EditText registerPasswordEditText;
    CheckBox checkBox;

    TextView textView;

    LinearLayout linearLayout;
    private AdView adView;

    //Server
    private String FIREBASE_CLOUD_FUNCTION_REG_URL = System.getProperty("registration.url", "https://functions.example/register ");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        registerButton = findViewById(R.id.register_button);
        registerNameEdittext = findViewById(R.id.register_name_edit_text);
        registerEmailEditText = findViewById(R.id.register_email_edit_text);
        registerPasswordEditText = findViewById(R.id.register_password_edit_text);
        textView = findViewById(R.id.tnc_text_view);
        checkBox = findViewById(R.id.check_box);
        linearLayout = findViewById(R.id.linear_layout);

        MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));

        adView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("3F25B971314E1C52067F6F03D4B101EC").build();

        adView.loadAd(adRequest);

        mAuth = FirebaseAuth.getInstance();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(RegisterActivity.this);

        // Keeps the soft keyboard hidden when the screen opens. Together with the focus request on
        // the layout at the end of onCreate, no field grabs input on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Bundle bundle = new Bundle();
        bundle.putString("register_screen", "register_activity_screen");
        mFirebaseAnalytics.logEvent("register_activity", bundle);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current email and password text. validate() reads all three fields
                // again itself.
                createUserWithEmailAndPassword(registerEmailEditText.getText().toString(), registerPasswordEditText.getText().toString());
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/term.html"));
                startActivity(intent);
            }
        });

        String tnc = getResources().getString(R.string.tnc_text_view);
        SpannableString content = new SpannableString(tnc);
        // The span covers the whole string, from 0 to its length, so all of the terms text is
        // underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textView.setText(content);

        // Making the container focusable in touch mode and requesting focus keeps the initial
        // focus off the first EditText.
        linearLayout.setFocusableInTouchMode(true);
        linearLayout.requestFocus();
    }

    private void createUserWithEmailAndPassword(String email, String password) {

        // Field validation runs first and shows every field's error in one pass. The checkbox is
        // only checked once all fields pass.
        if (!validate()) {
            return;
        }
        if (checkBox.isChecked()) {
            checkBox.setError(null);
        } else {
            // A non-null empty error string still marks the checkbox with the error icon, while
            // the toast carries the message.
            checkBox.setError("");
            Toast.makeText(this, "You must agree to the terms and conditions before registering!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Show a progress dialog
        final ProgressDialog pd = new ProgressDialog(this);
        // The dialog is dismissed at the end of onComplete, for both success and failure.
        pd.setMessage("Authentication");
        pd.show();

        // Passing this activity scopes the listener to it, so the callback is removed when the
        // activity stops instead of running on a stopped screen.
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign up success, register with the server and open the dashboard
                            Log.d(TAG, "createUserWithEmail:success");

                            // The form is built from the field contents at this moment, and the
                            // request is enqueued without waiting before the dashboard opens.
                            registration();

                            //analytic
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.METHOD, "sing_up");
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

                            Intent intent = new Intent(RegisterActivity.this, DashboardActivity.class);
                            startActivity(intent);

                            // finish() takes registration off the back stack, so Back from the
                            // dashboard does not return here.
                            finish();
                        } else {
                            // If sign up fails, display a message to the user.
                            Log.w(TAG, "createUserWithEmail:failure", task.getException());
                            Toast.makeText(RegisterActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // Hide the progress dialog
                        pd.dismiss();
                    }
                });
    }

    /**
     * Checks every field without stopping at the first failure, setting or clearing each field's
     * error. For example, name "Al" with a valid email and password "secret12" returns false. The
     * 2-character name is flagged, and the 8-character password passes.
     */
    private boolean validate() {
        boolean valid = true;

        String name = registerNameEdittext.getText().toString();

        // A name passes only with 3 or more characters.
        if (name.isEmpty() || name.length() < 3) {
            registerNameEdittext.setError("at least 3 characters");
            valid = false;
        } else {
            registerNameEdittext.setError(null);
        }

        String email = registerEmailEditText.getText().toString();
        // Patterns.EMAIL_ADDRESS must match the whole string, not just a part of it.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            registerEmailEditText.setError("enter a valid email address");
            valid = false;
        } else {
            registerEmailEditText.setError(null);
        }

        String password = registerPasswordEditText.getText().toString();

        // A password passes with 8 or more characters.
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            registerPasswordEditText.setError("enter at least 8 character");
            valid = false;
        } else {
            registerPasswordEditText.setError(null);
        }

        return valid;
    }

    private void updateUiSuccess() {
        registerButton.setEnabled(false);
        registerEmailEditText.setEnabled(false);
        registerPasswordEditText.setEnabled(false);
        registerNameEdittext.setEnabled(false);
    }

    private void updateUiFailed() {
        registerButton.setEnabled(true);
        registerEmailEditText.setEnabled(true);
        registerPasswordEditText.setEnabled(true);
        registerNameEdittext.setEnabled(true);
        registerPasswordEditText.setText(null);
    }

    /**
     * Reached only after the Firebase user has been created. It reads the three fields and hands
     * the form builder to the network call.
     */
    private void registration() {
        sendMessageToCloudFunction(prepareRegRequestBuilder(registerNameEdittext.getText().toString(),
                                                            registerEmailEditText.getText().toString(),
                                                            registerPasswordEditText.getText().toString()));
    }

    /**
     * Returns the builder unbuilt; sendMessageToCloudFunction calls build() while making the
     * request. The keys name, email and password are the form field names the endpoint receives.
     */
    private FormBody.Builder prepareRegRequestBuilder(String name, String email, String password) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("name", name);
        formBuilder.add("email", email);
        formBuilder.add("password", password);
        return formBuilder;
    }

    void sendMessageToCloudFunction(FormBody.Builder form) {
        // enqueue runs the request on OkHttp's own threads, so both callbacks below run off the
        // main thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(FIREBASE_CLOUD_FUNCTION_REG_URL)
                .post(form.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "error response firebase cloud function");
                // The toast is posted to the UI thread because this failure callback runs on a
                // background thread.
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RegisterActivity.this, "Action failed please try gain.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody responseBody = response.body();
                // On a non-2xx status the body is closed to release the connection. On success,
                // string() reads and closes it, and a read failure is only logged.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "action failed");
                    responseBody.close();
                } else {
                    try{
                        Log.e(TAG, "Response " + responseBody.string());

                    } catch (IOException e){
                        Log.e(TAG, "Problem in reading response " + e);
                    }

                }
            }
        });
    }
}
