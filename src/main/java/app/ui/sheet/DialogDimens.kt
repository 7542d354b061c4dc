package app.ui.sheet

import ir.mimelin.karaproject.R

/** The three drawable states of the status circle: LARGE success, MEDIUM loading, SMALL error. */
object DialogDimens {
    val LARGE = R.attr.status_sheet_state_success
    val MEDIUM = R.attr.status_sheet_state_loading
    val SMALL = R.attr.status_sheet_state_error
}
