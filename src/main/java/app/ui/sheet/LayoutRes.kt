package app.ui.sheet

import ir.mimelin.karaproject.R

/** Layout of [StatusBottomSheet]. */
object LayoutRes {
    val statusSheet = R.layout.status_sheet
}
