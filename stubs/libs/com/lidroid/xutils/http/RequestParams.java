// Stand-in for the xUtils library (not served by any registry): request parameters; the callers send none, so it holds nothing.
package com.lidroid.xutils.http;

public class RequestParams {
}
