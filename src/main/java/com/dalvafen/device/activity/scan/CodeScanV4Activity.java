package com.dalvafen.device.activity.scan;

import com.chenenyu.router.annotation.Route;

/**
 * The scan screen that the add menus open: the label scan of {@link CodeScanActivity}.
 */
@Route("com.dalvafen.device.activity.scan.CodeScanV4Activity")
public class CodeScanV4Activity extends CodeScanActivity {
}
