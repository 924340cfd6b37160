/*
 * Trampoline activity: it passes the incoming intent's data URI to ARouter for navigation and
 * closes itself in the same onCreate.
 */
package com.common.router;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 这个界面什么都不用做，只是用来中转外部跳转
 */
public class SchameFilterActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        ARouter.getInstance().build(uri).navigation();
        // Finishing right after navigation keeps this activity out of the back stack.
        finish();
    }
}
