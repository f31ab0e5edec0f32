package com.ali.royaltv.activities;

import android.os.Bundle;
import android.widget.TextView;

import app.jobs.BaseActivity;

/**
 * Shows the text passed in the "error_message" extra.
 */
public final class ErrorActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623966);

        TextView tvMessage = findViewById(2131427658);
        String errorMessage = getIntent().getStringExtra("error_message");

        // If the extra is absent, the layout's own text stays.
        if (errorMessage != null) {
            tvMessage.setText(errorMessage);
        }
    }
}
