/*
 * Screen where the user picks a security question from a spinner and types an answer. The work is
 * done by a text watcher on the answer field and by click listeners on the done and skip cards,
 * each built with this activity.
 */
package com.app.protector.locker.pro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import app.callback.MultiClickListener;
import app.callback.SecurityAnswerWatcher;
import app.callback.ViewClickListener;

import com.app.protector.locker.pro.R;

import app.base.BaseLockActivity;

import app.prefs.PreferenceStore;

public class CreateSecurityQuestionsActivity extends BaseLockActivity {

    public CardView skipButton;
    public CardView doneButton;
    public Spinner questionSpinner;
    public EditText answerField;
    /**
     * Copied from should_main_activity_key; false when the extra is absent.
     */
    public boolean openMainAfter = false;

    public static final int DEFAULT_REQUEST = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_security_questions);

        doneButton = findViewById(R.id.doneBtn);
        skipButton = findViewById(R.id.skipBtn);
        questionSpinner = findViewById(R.id.questionsSpinner);
        answerField = findViewById(R.id.editTextAnswer);

        openMainAfter = getIntent().getBooleanExtra("should_main_activity_key", false);

        // Skip is shown only while no answer has been saved; otherwise the button keeps the
        // visibility set in the layout.
        if (PreferenceStore.getInstance(this).getString("security_answer").isEmpty()) {
            skipButton.setVisibility(View.VISIBLE);
        }

        answerField.addTextChangedListener(new SecurityAnswerWatcher(this));

        doneButton.setOnClickListener(new ViewClickListener(this, DEFAULT_REQUEST));

        // Both cards pass DEFAULT_REQUEST, 0, but the two listener classes take the activity and
        // the code in opposite argument order.
        skipButton.setOnClickListener(new MultiClickListener(DEFAULT_REQUEST, this));
    }

}
