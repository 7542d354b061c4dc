package app.ui.sheet

import ir.mimelin.karaproject.R

/** Status texts shown when none was set. */
object StringRes {
    val defaultError = R.string.status_sheet_default_error
    val defaultSuccess = R.string.status_sheet_default_success
}
