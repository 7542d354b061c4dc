package ir.mimelin.karaproject.classPackage;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import ir.mimelin.karaproject.R;

import java.util.Calendar;

/**
 * Dialog with a calendar that shows the picked day as text and reports the picked day
 * in epoch milliseconds on OK.
 */
public class CustomDatePickerDialog extends Dialog {

    private TextView tvDate;
    private CalendarView calendarView;
    private Button btnCancel, btnOk;
    private OnDateSelectedListener listener;
    private long selectedDateMillis;

    public interface OnDateSelectedListener {
        void onDateSelected(long selectedDate);
    }

    public CustomDatePickerDialog(Context context, OnDateSelectedListener listener) {
        super(context);
        this.listener = listener;
        // بارگذاری layout از پوشه layout
        View view = LayoutInflater.from(context).inflate(R.layout.custom_date_picker_dialog, null);
        setContentView(view);

        // مقداردهی المان‌ها
        tvDate = view.findViewById(R.id.txt_date);
        calendarView = view.findViewById(R.id.calendarView);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnOk = view.findViewById(R.id.btnOk);
        selectedDateMillis = calendarView.getDate();

        // تنظیم رویداد تغییر تاریخ
        calendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            // CalendarView months are zero-based, so adding 1 gives the calendar month; for
            // example month 0, day 5, year 2024 shows "5/1/2024".
            String selectedDate = dayOfMonth + "/" + (month + 1) + "/" + year;
            tvDate.setText(selectedDate);
            Calendar picked = Calendar.getInstance();
            picked.setTimeInMillis(calendarView.getDate());
            picked.set(year, month, dayOfMonth);
            selectedDateMillis = picked.getTimeInMillis();
        });

        // دکمه لغو
        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        // دکمه تایید
        btnOk.setOnClickListener(v -> {
            if (listener != null) {
                // selectedDateMillis holds the last picked day in epoch milliseconds, as recorded
                // by the change listener.
                listener.onDateSelected(selectedDateMillis);
            }

            dismiss();
        });
    }
}
