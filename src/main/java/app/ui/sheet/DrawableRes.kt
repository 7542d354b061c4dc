package app.ui.sheet

import ir.mimelin.karaproject.R

/** The status circle's image: a state list on the three states, or a plain dot. */
object DrawableRes {
    val iconModern = R.drawable.status_sheet_icon_modern
    val iconLegacy = R.drawable.status_sheet_icon_legacy
}
