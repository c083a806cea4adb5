package com.galvedex.busrogwangju.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galvedex.busrogwangju.R;

import app.databinding.BsrLocationGuideBinding;

/**
 * Static guide screen whose only action is closing it.
 */
public class BSRLocationGuideActivity extends AppCompatActivity implements View.OnClickListener {

    private BsrLocationGuideBinding binding;

    @Override
    public void onClick(View v) {
        // Only the view with id ib_close finishes the screen. Other clicks are ignored.
        if (v.getId() == R.id.ib_close) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_location_guide);
        bindListeners();
    }

    private void bindListeners() {
        binding.closeButton.setOnClickListener(this);
    }
}
