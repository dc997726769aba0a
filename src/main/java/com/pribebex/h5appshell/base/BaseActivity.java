package com.pribebex.h5appshell.base;

import android.app.Activity;

/**
 * Common parent of the shell's screens.
 */
public class BaseActivity extends Activity {
}
