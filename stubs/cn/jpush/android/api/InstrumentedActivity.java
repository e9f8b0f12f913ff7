// Stand-in for the push SDK's instrumented Activity base (the push service is not rebuilt): a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
