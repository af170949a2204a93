/*
 * Stand-in name for Volley's AuthFailureError (served com.mcxiaoke.volley:library).
 */
package com.android.a;

import com.android.volley.AuthFailureError;

public class a_2 extends AuthFailureError {
}
