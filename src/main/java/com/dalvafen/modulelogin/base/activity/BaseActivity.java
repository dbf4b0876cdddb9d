package com.dalvafen.modulelogin.base.activity;

import com.bravora.commonutils.base.CommonActivity;

/**
 * Base of the login module's activities (splash, login, register, verify code, web login).
 */
public class BaseActivity extends CommonActivity {
}
