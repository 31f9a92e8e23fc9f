package com.taltalia.eye.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.eye.publico.common.AppVariate;

/**
 * The launcher: a user who is not logged in goes to the login screen first.
 */
public class MainActivity extends AppCompatActivity {

    private static final int REQUEST_LOGIN = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppVariate.isLoginSuccess()) {
            ARouter.getInstance().build("/account/login").navigation(this, REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode != RESULT_OK) {
            finish();
        }
    }
}
