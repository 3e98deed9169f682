// Stands in for noober's background.BackgroundLibrary: the real library hooks the inflater to build backgrounds
// from bl_* layout attributes; this app's resources declare no bl_* attributes, so inject only hands back the
// context's inflater and leaves view creation to AppCompat.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public final class BackgroundLibrary {
    private BackgroundLibrary() {
    }

    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
