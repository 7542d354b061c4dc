/*
 * Caches the views of one list row by looking each up once from the item view: a container layout,
 * the date-and-term text, the food count text and the more button. Binding code can then reuse
 * them without repeated findViewById calls.
 */
package ir.mimelin.karaproject.classPackage;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.NonNull;

import ir.mimelin.karaproject.R;

public class DateAndTermViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView txtDateAndTerm;
    public AppCompatImageView btnMore;
    RelativeLayout layDateAndTerm;
    public AppCompatTextView countListFood;



    public DateAndTermViewHolder(@NonNull View itemView) {
        super(itemView);
        layDateAndTerm = itemView.findViewById(R.id.lay_date_and_term);
        txtDateAndTerm = itemView.findViewById(R.id.txt_date_and_term);
        countListFood = itemView.findViewById(R.id.count_list_food);
        btnMore = itemView.findViewById(R.id.btn_more);
    }
}
