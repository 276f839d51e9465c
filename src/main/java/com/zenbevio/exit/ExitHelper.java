/*
 * Exposes a static exit method whose body is empty, so calling it has no effect.
 */
package com.zenbevio.exit;

import android.content.Context;

public class ExitHelper {
    public static void exit(Context context) {
    }
}
