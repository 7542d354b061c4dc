/*
 * Holds the views of one food row so a RecyclerView adapter can bind data without repeated
 * lookups. The constructor looks each view up once by id in the row. The four text views are
 * public; the rest are package-private and reachable only from this package.
 */
package ir.mimelin.karaproject.classPackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.NonNull;
import ir.mimelin.karaproject.R;

public class FoodViewHolder extends RecyclerView.ViewHolder{

    public AppCompatTextView txtNasalem,txtCount,txtNameFood,txtFininshFood;

    RelativeLayout   layNasalem,layBtnNiabati,rowInfoMeal;
    LinearLayout lineBtnNiabati;
    AppCompatButton btnSelectDelivery;
    AppCompatEditText edtCount;
    AppCompatCheckBox checkNimpors;

    public FoodViewHolder(@NonNull View itemView) {
        super(itemView);

        // findViewById returns null for an id not present in itemView's hierarchy, so a row layout
        // lacking any of these eleven ids leaves that field null.
        layBtnNiabati = itemView.findViewById(R.id.layBtnNiabati);
        layNasalem = itemView.findViewById(R.id.layNasalem);
        lineBtnNiabati = itemView.findViewById(R.id.lineBtnNiabati);
        rowInfoMeal = itemView.findViewById(R.id.rowInfoMeal);
        btnSelectDelivery = itemView.findViewById(R.id.btnSelectDelivery);
        edtCount = itemView.findViewById(R.id.edtCount);
        checkNimpors = itemView.findViewById(R.id.checkNimpors);
        txtNasalem = itemView.findViewById(R.id.txtNasalem);
        txtCount = itemView.findViewById(R.id.txtCount);
        txtNameFood = itemView.findViewById(R.id.txtNameFood);
        txtFininshFood = itemView.findViewById(R.id.txtFininshFood);
    }
}
