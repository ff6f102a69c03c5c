// Stand-in for a Play-services internal type (not served here); only passed around.
package com.google.android.gms.internal;

public class df {
}
