// Stand-in for pagestate's PageListener: told when the user taps the error page to try again.
package com.hss01248.pagestate;

import android.view.View;

public interface PageListener {
    void onRetry(View view);
}
