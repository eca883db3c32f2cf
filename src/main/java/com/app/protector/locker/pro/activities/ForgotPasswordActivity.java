/*
 * Shows the user's stored security question for them to answer. The text comes from the
 * securityQuestions string array, indexed by the saved security_question integer, and the done
 * card's listener handles the answer.
 */
package com.app.protector.locker.pro.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.callback.ViewClickListener;

import com.app.protector.locker.pro.R;

import app.base.BaseLockActivity;

import app.prefs.PreferenceStore;

import java.util.Arrays;

public class ForgotPasswordActivity extends BaseLockActivity {

    public CardView doneButton;
    public EditText answerField;
    public TextView questionText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);

        doneButton = findViewById(R.id.doneBtn);
        answerField = findViewById(R.id.editTextAnswer);
        questionText = findViewById(R.id.questionTxt);

        String[] questionsArray = getResources().getStringArray(R.array.securityQuestions);
        // Stored as an array index; for example, a stored 2 shows the third question.
        int questionIndex = PreferenceStore.getInstance(this).getInt("security_question");
        Log.d("RREE", Arrays.toString(questionsArray));
        Log.d("RREE1", String.valueOf(questionIndex));
        // -1 means no question was stored; show the first one
        String question = questionsArray[questionIndex == -1 ? 0 : questionIndex];
        questionText.setText(question);

        // Passes code 1, where the security question screen passes 0 to the same listener class.
        doneButton.setOnClickListener(new ViewClickListener(this, 1));
    }

}
