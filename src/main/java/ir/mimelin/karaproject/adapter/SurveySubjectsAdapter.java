/*
 * Feeds an AdapterView with one row per survey subject. getView binds the title, a type indicator
 * and the start and end dates, colours the row by comparing the end date with today, and opens an
 * edit screen when the title is tapped. Rows are recycled through a ViewHolder kept in each view's
 * tag, so every bind must set every visual property it changes. The constructor also builds a
 * Retrofit API interface and a token presenter, and the class implements ApiTokenView so it can
 * hand out its host activity.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.InsertSubjectSurveyActivity;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoSubjectSurvey;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import saman.zamani.persiandate.PersianDate;
import toast.MessageToast;

public class SurveySubjectsAdapter extends BaseAdapter implements ApiTokenView {
    /**
     * Backing list read by index on every bind; getCount reports its size directly, so later
     * changes show only after notifyDataSetChanged.
     */
    private List<DtoSubjectSurvey> listSubjectSurvey;
    private Context context;
    private LayoutInflater inflater;
    private Activity activity;
    private ApiTokenPresenterImpl tokenPresenter;
    private ApiTokenView apiTokenView;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private MessageToast toast;
    private ApiInterface apiInterface;
    /**
     * Light font loaded once in the constructor and applied to the title and both dates on each
     * bind.
     */
    private Typeface san;
    /**
     * Reassigned on every getView call, so it holds the end date of the row bound last.
     */
    private PersianDate persianDate;
    private PersianDate persianDateToday;
    private CompositeDisposable compositeDisposable;

    public SurveySubjectsAdapter(Activity activity, Context context, List<DtoSubjectSurvey> listSubjectSurvey, ApiTokenView apiTokenView) {
        this.activity = activity;
        this.context = context;
        this.listSubjectSurvey = listSubjectSurvey;
        this.apiTokenView = apiTokenView;
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        // App.getContext() must already be set, which App.onCreate does, before any adapter is
        // constructed.
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        this.inflater = LayoutInflater.from(context);
        compositeDisposable = new CompositeDisposable();
        // The presenter reports to the caller-supplied apiTokenView, not to this adapter.
        tokenPresenter = new ApiTokenPresenterImpl(context, apiTokenView);

    }

    /**
     * The cast requires the activity passed to the constructor to be an AppCompatActivity; any
     * other Activity throws ClassCastException here.
     */
    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) activity;
    }

    @Override
    public int getCount() {
        return listSubjectSurvey.size();
    }

    /**
     * Returns the position boxed as an Integer; a caller that needs the DtoSubjectSurvey indexes
     * listSubjectSurvey itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no recycled row, so a new one is inflated and its child views
        // are looked up once and cached in the tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params on the root of item_survey_subject are
            // not resolved against the list.
            view = inflater.inflate(R.layout.item_survey_subject, null);
            holder.title = (AppCompatTextView) view.findViewById(R.id.subject_title);


            holder.kindSelect = (AppCompatImageView) view.findViewById(R.id.kind_select);
            holder.kindGrade = (AppCompatTextView) view.findViewById(R.id.kind_grade);
            holder.startDate = (AppCompatTextView) view.findViewById(R.id.start_date);
            holder.endDate = (AppCompatTextView) view.findViewById(R.id.end_date);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setTypeface(san);
        holder.startDate.setTypeface(san);
        holder.endDate.setTypeface(san);

        holder.title.setText(UIHelper.number2persian(listSubjectSurvey.get(position).getSubjectSurveyTitle()));

        // Type 0 shows the 1 to 100 grade text and type 1 the list icon; each branch hides the
        // other view because rows are recycled, and any other value leaves both views as the
        // recycled row had them.
        if (listSubjectSurvey.get(position).getSubjectSurveyType() == 0) {
            holder.kindSelect.setVisibility(View.GONE);
            holder.kindGrade.setVisibility(View.VISIBLE);
            holder.kindGrade.setText(UIHelper.number2persian("1 -- 100"));
        } else if (listSubjectSurvey.get(position).getSubjectSurveyType() == 1) {
            holder.kindGrade.setVisibility(View.GONE);
            holder.kindSelect.setVisibility(View.VISIBLE);
            holder.kindSelect.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_list_black_24dp));
        }

        holder.startDate.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsiٌiWithtwoDigitYear(listSubjectSurvey.get(position).getStartDate())));
        holder.endDate.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsiٌiWithtwoDigitYear(listSubjectSurvey.get(position).getEndDate())));

        // The end date is expected as year-month-day, optionally followed by T and a time;
        // splitting on T and then on hyphens yields the three parts, and a shorter or non-numeric
        // date throws while the row is bound.
        String[] s = listSubjectSurvey.get(position).getEndDate().split("T");
        String[] m = s[0].split("-");
        String year = m[0];
        String month = m[1];
        String day = m[2];
        persianDate = new PersianDate().initGrgDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        // Hour, minute and second are cleared on both dates, so the comparison below is made at
        // midnight and not at the current time of day.
        persianDate.setHour(0);
        persianDate.setMinute(0);
        persianDate.setSecond(0);
        persianDateToday = new PersianDate();
        persianDateToday.setHour(0);
        persianDateToday.setMinute(0);
        persianDateToday.setSecond(0);

        // An end date later than today turns the end date and title red; today or earlier turns
        // them black.
        if (persianDate.after(persianDateToday)) {
            // The title colour is also reset in the else branch, so a recycled row does not keep a
            // red title for an item that has not expired.
            holder.endDate.setTextColor(context.getResources().getColor(R.color.red));
            holder.title.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.endDate.setTextColor(context.getResources().getColor(R.color.black));
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
        }

        // A new listener is set on each bind, so a recycled row opens the item at its current
        // position.
        holder.title.setOnClickListener(view1 -> {
            Intent intent = new Intent(activity, InsertSubjectSurveyActivity.class);
            // The subject is passed as an extra together with state 1; the cast requires
            // DtoSubjectSurvey to be Parcelable.
            intent.putExtra("state", 1);
            intent.putExtra("subject", (Parcelable) listSubjectSurvey.get(position));
            context.startActivity(intent);
        });

        return view;
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {

    }

    @Override
    public void setErrorShow(String error) {

    }

    /**
     * Caches the five child views of one row so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        AppCompatTextView title;
        AppCompatImageView kindSelect;
        AppCompatTextView kindGrade;
        AppCompatTextView startDate;
        AppCompatTextView endDate;
    }
}
