package app.ui.sheet

import android.os.Build

/** Whether the status circle uses its state-list image and state changes. */
object VersionCheck {
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
