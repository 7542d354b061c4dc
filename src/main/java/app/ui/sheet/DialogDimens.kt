package app.ui.sheet

import ir.mimelin.karaproject.R

/** The three drawable states of the status circle: success, loading and error. */
object DialogDimens {
    val SUCCESS = R.attr.status_sheet_state_success
    val LOADING = R.attr.status_sheet_state_loading
    val ERROR = R.attr.status_sheet_state_error
}
