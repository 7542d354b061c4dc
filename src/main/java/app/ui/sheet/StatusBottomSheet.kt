/*
 * Shows a Material bottom-sheet dialog with a title, subtitle, message, optional icon and a status
 * line next to a circle image whose drawable state switches between loading, success and error.
 * The constructor inflates the layout and caches the view references only when it is given an
 * activity; without one, every view update is skipped through null-safe calls. The setters return
 * the instance so they can be chained before show(). show() opens the sheet in the loading state
 * and, on supported versions, moves the circle to success one second later. showError() and
 * scheduleSuccess() then fill in the status text and set its colour.
 */
package app.ui.sheet

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

class StatusBottomSheet(private val activity: Activity?) {

    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var messageView: TextView? = null
    private var statusView: TextView? = null
    private var iconView: ImageView? = null
    private var circleView: ImageView? = null
    private var button: Button? = null
    private var dialog: BottomSheetDialog? = null
    private var listener: StatusListener? = null

    // Drawable state sets applied to the circle image for each status
    private val stateSuccess = intArrayOf(DialogDimens.SUCCESS, -DialogDimens.LOADING, -DialogDimens.ERROR)
    /**
     * Negated entries are states the drawable must not be in, so each array matches exactly one of
     * the three states.
     */
    private val stateLoading = intArrayOf(-DialogDimens.SUCCESS, DialogDimens.LOADING, -DialogDimens.ERROR)
    private val stateError = intArrayOf(-DialogDimens.SUCCESS, -DialogDimens.LOADING, DialogDimens.ERROR)

    /**
     * When this is empty, showError() uses the default error string resource.
     */
    private var errorMessage: String = ""
    /**
     * When this is empty, showSuccess() uses the default success string resource.
     */
    private var successMessage: String  = ""


    init {
        // With a null activity, dialog stays null and the views are never looked up.
        if (activity != null) {
            dialog = BottomSheetDialog(activity)
            setupViews()
        }
    }

    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog?.dismiss()
            } catch (ignored: Exception) {
            }

        }
    }

    fun setupViews() {
        // Inflated with no parent, and set before any findViewById call, because lookups on the
        // dialog only find views after setContentView.
        val sheetView = activity?.layoutInflater?.inflate(LayoutRes.statusSheet, null)
        dialog?.setContentView(sheetView!!)

        titleView = dialog?.findViewById(ViewIds.titleId)
        subTitleView = dialog?.findViewById(ViewIds.subTitleId)
        messageView = dialog?.findViewById(ViewIds.messageId)
        statusView = dialog?.findViewById(ViewIds.statusId)
        iconView = dialog?.findViewById(ViewIds.iconId)
        circleView = dialog?.findViewById(ViewIds.circleId)
        button = dialog?.findViewById(ViewIds.buttonId)

        dialog?.findViewById<Button>(ViewIds.buttonId)?.setOnClickListener {
            dismissDialog()
        }

        // The listener is read when dismissal happens, so setListener() still takes effect if it
        // is called after setup.
        dialog?.setOnDismissListener {
            listener?.onDismiss()
        }

        if (activity != null) {
            // The version check picks the circle drawable; show() and showSuccess() change its
            // image state only under the same check.
            if (VersionCheck.isSupported()) {
                circleView?.setImageDrawable(ContextCompat.getDrawable(activity, DrawableRes.iconModern))
            } else {
                circleView?.setImageDrawable(ContextCompat.getDrawable(activity, DrawableRes.iconLegacy))
            }
        }
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    /**
     * color is a resource id. If the background is not a GradientDrawable, the cast throws and is
     * swallowed, leaving the button text recoloured but the circle unchanged.
     */
    fun setAccentColor(color: Int) {
        try {
            if (activity != null) {
                button?.setTextColor(ContextCompat.getColor(activity, color))
                (circleView?.background as GradientDrawable).setColor(ContextCompat.getColor(activity, color))
            }
        } catch (ignored: Exception) {
        }
    }

    fun setMessage(description: String): StatusBottomSheet {
        messageView?.text = description
        return this
    }

    /**
     * A null drawable sets the visibility to GONE, so the icon takes no layout space.
     */
    fun setIcon(drawable: Drawable?): StatusBottomSheet {
        iconView?.setImageDrawable(drawable)
        if (drawable != null) {
            iconView?.visibility = View.VISIBLE
        } else {
            iconView?.visibility = View.GONE
        }
        return this
    }

    fun setListener(listern: StatusListener): StatusBottomSheet {
        listener = listern
        return this
    }

    fun setErrorMessage(error: String): StatusBottomSheet {
        errorMessage = error
        return this
    }

    fun setSubTitle(subTittle: String): StatusBottomSheet {
        subTitleView?.text = subTittle
        return this
    }

    fun setTitle(tittle: String): StatusBottomSheet {
        titleView?.text = tittle
        return this
    }

    fun show() {
        try {
            // The loading state is set before show(), so the sheet opens with the loading image,
            // and success is applied 1000 ms later.
            if (VersionCheck.isSupported()) {
                circleView?.setImageState(stateLoading, true)
            }
            dialog?.show()
            listener?.onShow()
            if (VersionCheck.isSupported()) {
                // Handler() binds to the calling thread's looper, so show() must be called on a
                // looper thread such as the main thread.
                val handler = Handler()
                handler.postDelayed({
                    circleView?.setImageState(stateSuccess, true)
                }, 1000)
            }
        } catch (ignored: Exception) {
        }
    }

    fun showError() {
        // For example, an empty errorMessage shows the default error string, while "Timeout" is
        // shown as given; the error image state is set regardless of the version check.
        if (errorMessage.isEmpty()) {
            statusView?.text = activity?.getString(StringRes.defaultError)
        } else {
            statusView?.text = errorMessage
        }
        if (activity != null)
            statusView?.setTextColor(ContextCompat.getColor(activity, ColorRes.errorColor))
        circleView?.setImageState(stateError, true)
    }

    private fun showSuccess() {
        if (successMessage.isEmpty()) {
            statusView?.text = activity?.getString(StringRes.defaultSuccess)
        } else {
            statusView?.text = successMessage
        }
        if (activity != null)
            statusView?.setTextColor(ContextCompat.getColor(activity, ColorRes.successColor))
        if (VersionCheck.isSupported()) {
            circleView?.setImageState(stateSuccess, true)
        }

    }

    fun scheduleSuccess() {
        val handler = Handler()
        // showSuccess() runs 1500 ms after this call and overwrites any status text or state set
        // in between, including the state from showError().
        handler.postDelayed({ showSuccess() }, 1500)
    }

    /**
     * onShow fires right after dialog.show(), and onDismiss fires from the dialog's dismiss
     * listener.
     */
    interface StatusListener {
        fun onDismiss()
        fun onShow()
    }
}
