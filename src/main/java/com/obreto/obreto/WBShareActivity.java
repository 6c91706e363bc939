/*
 * Declares an empty activity that inherits everything from the Umeng WBShareCallBackActivity.
 */
package com.obreto.obreto;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
