/*
 * Shows the text from the "error_message" intent extra in error_message_text.
 */
package com.ali.royaltv.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.ali.royaltv.R;

import app.jobs.BaseActivity;

public final class ErrorActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_main);

        TextView tvMessage = findViewById(R.id.error_message_text);
        String errorMessage = getIntent().getStringExtra("error_message");

        // When the extra is absent, the text from the layout is kept.
        if (errorMessage != null) {
            tvMessage.setText(errorMessage);
        }
    }
}
