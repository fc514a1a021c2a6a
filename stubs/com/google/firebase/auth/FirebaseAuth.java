// Stand-in for Firebase Authentication, which is not served here: accounts live in this process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private final Set<String> emails = new HashSet<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Unlike Firebase, this ignores the password and completes the task before returning.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (emails.add(email)) {
            source.setResult(new AuthResult());
        } else {
            source.setException(new Exception("The email address is already in use by another account."));
        }
        return source.getTask();
    }
}
