package ir.mimelin.karaproject.classPackage;

import android.app.Dialog;
import android.content.Context;

/**
 * Progress dialog type of PreSaleWeekMultiFoodActivity's field; nothing creates one.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }
}
