/*
 * Gives the colour resource ids for the status text in its error and success states.
 */
package app.ui.sheet

import ir.mimelin.karaproject.R

/** Status text colours. */
object ColorRes {
    val errorColor = R.color.status_sheet_error_color
    val successColor = R.color.status_sheet_success_color
}
