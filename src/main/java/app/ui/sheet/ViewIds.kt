/*
 * Holds the resource ids of the status sheet layout's views: the title, subtitle, message, status
 * text, icon, circle and button.
 */
package app.ui.sheet

import ir.mimelin.karaproject.R

/** The views of [StatusBottomSheet]'s layout. */
object ViewIds {
    val titleId = R.id.status_sheet_title
    val subTitleId = R.id.status_sheet_sub_title
    val messageId = R.id.status_sheet_message
    val statusId = R.id.status_sheet_status
    val iconId = R.id.status_sheet_icon
    val circleId = R.id.status_sheet_circle
    val buttonId = R.id.status_sheet_button
}
