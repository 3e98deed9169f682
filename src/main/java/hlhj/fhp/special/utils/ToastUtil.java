/*
 * Shows short toasts through a static Context, which init must set before toast is called.
 */
package hlhj.fhp.special.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context context;

    public static void init(Context cont) {
        context = cont;
    }

    public static void toast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}
