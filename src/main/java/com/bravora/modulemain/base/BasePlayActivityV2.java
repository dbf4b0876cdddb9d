package com.bravora.modulemain.base;

/**
 * Base of CommonDisplayActivityV2: the live view of BasePreDisplayActivity, bound by
 * BasePlayActivityV2_ViewBinding.
 */
public abstract class BasePlayActivityV2 extends BasePreDisplayActivity {
}
