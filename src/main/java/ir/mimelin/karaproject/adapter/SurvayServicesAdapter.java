/*
 * Shows survey subjects in a ListView. Each row gives the subject title, a marker for the survey
 * type, the stored answer and the registration date, and tapping a row opens ServiceSurvayActivity
 * for that subject. Rows are bound in getView from the list given to the constructor. Token
 * renewal runs through serviceToken, which loads the stored refresh token and passes it to
 * ApiTokenPresenterImpl; setTokenManagement saves a received token and reloads the token fields
 * from storage.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.ServiceSurvayActivity;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRefreshSurvay;
import ir.mimelin.karaproject.model.DtoSubjectSurvey;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import saman.zamani.persiandate.PersianDate;

/**
 * The adapter implements ApiTokenView itself, but the presenter is built with the apiTokenView
 * passed to the constructor, not with this adapter.
 */
public class SurvayServicesAdapter extends BaseAdapter implements ApiTokenView {

    private Typeface san;
    private Activity activity;
    private Context context;
    private LayoutInflater inflater;
    private List<DtoSubjectSurvey> list_service_survay;
    private PersianDate persianDate;
    private Dialog dialogSurvay;
    private ProgressDialog dialog;
    private toast.MessageToast toast;
    private int progress, colorProgress,empNo;
    private float indexScore;
    private int scoreOld;
    private String token, refreshToken, token_access, token_type, username;
    private ApiInterface apiInterface;
    private IRefreshSurvay iRefresh;
    private UserDbAccess userDbAccess;
    private TokenManagement tokenManagement;
    private LoginManagement loginManagement;
    private ApiTokenPresenterImpl tokenPresenter;
    private ApiTokenView apiTokenView;

    public SurvayServicesAdapter(Activity activity,
                                 Context context,
                                 List<DtoSubjectSurvey> list_service_survay,
                                 ApiTokenView apiTokenView) {

        this.activity = activity;
        this.context = context;
        this.list_service_survay = list_service_survay;
        this.apiTokenView = apiTokenView;

        san = Typeface.createFromAsset(App.getContext()
            .getAssets(), "fonts/IRANSansMobile_Light.ttf");

        inflater = LayoutInflater.from(context);
        // The Retrofit interface is built with the arguments 15, 15 and true, and the shown code
        // uses it only for the token request in serviceToken.
        apiInterface = ApiClient.getRetrofit(context, 15
            , 15, true)
            .create(ApiInterface.class);

        tokenPresenter = new ApiTokenPresenterImpl(context, apiTokenView);

        persianDate = new PersianDate();

        userDbAccess = new UserDbAccess(context);
    }

    /**
     * Looks up the employee number in UserDbAccess using the logged-in username.
     */
    private void setEmpNo() {

        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
    }

    /**
     * Reloads the token fields from TokenManagement on each call; the authorization value is the
     * type, a space and the access token.
     */
    private void setToken() {

        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) activity;
    }

    @Override
    public int getCount() {
        return list_service_survay.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the subject object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The row layout is inflated only when no recycled view is offered, and its views are
        // cached in a ViewHolder stored as the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_message, null);
            viewHolder.title = (AppCompatTextView) convertView.findViewById(R.id.txt_title);
            viewHolder.kindSelect = (AppCompatImageView) convertView.findViewById(R.id.image_survay);
            viewHolder.kindGrade = (AppCompatTextView) convertView.findViewById(R.id.txt_kind_score);
            viewHolder.point = (AppCompatTextView) convertView.findViewById(R.id.txt_point);
            // The point text size is read in pixels from the fresh layout so that every bind can
            // put it back. A type-1 abstain row shrinks the size to 12 sp; without the reset, a
            // recycled view would keep that smaller size for its next row.
            viewHolder.pointTextSize = viewHolder.point.getTextSize();
            viewHolder.survayDate = (AppCompatTextView) convertView.findViewById(R.id.txt_survay_date);
            viewHolder.row = (LinearLayout) convertView.findViewById(R.id.row_table);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setTypeface(san);
        viewHolder.point.setTypeface(san);
        viewHolder.point.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.pointTextSize);
        viewHolder.survayDate.setTypeface(san);

        viewHolder.title.setText(UIHelper.number2persian(list_service_survay.get(position)
            .getSubjectSurveyTitle()));

        // Type 0 is a graded answer: the 1-to-100 range label is shown, the image is hidden, and a
        // points value of 0 shows the abstain label instead of a number.
        if (list_service_survay.get(position).getSubjectSurveyType() == 0) {

            viewHolder.kindGrade.setVisibility(View.VISIBLE);
            viewHolder.kindSelect.setVisibility(View.GONE);
            viewHolder.kindGrade.setText(UIHelper.number2persian("1 -- 100"));

            if (list_service_survay.get(position).getPoinst() == 0) {

                viewHolder.point.setText("ممتنع");

            } else {

                viewHolder.point.setText(UIHelper.number2persian(String.valueOf(list_service_survay.get(position).getPoinst())));
            }
        } else if (list_service_survay.get(position).getSubjectSurveyType() == 1) {

            // Type 1 is a choice answer shown beside the graduation image: points 0, 1 and 2
            // select the abstain, agree and disagree labels.
            viewHolder.kindSelect.setVisibility(View.VISIBLE);
            viewHolder.kindGrade.setVisibility(View.GONE);

            Drawable img = ContextCompat.getDrawable(activity, R.drawable.ic_graduation);

            viewHolder.kindSelect.setImageDrawable(img);

            if (list_service_survay.get(position).getPoinst() == 0) {

                viewHolder.point.setText("ممتنع");
                viewHolder.point.setTextSize(12f);

            } else if (list_service_survay.get(position).getPoinst() == 1) {

                viewHolder.point.setText("موافقم");

            } else if (list_service_survay.get(position).getPoinst() == 2) {

                viewHolder.point.setText("مخالفم");
            }
        }

        // This exact timestamp marks a subject with no registration, and it is shown as a dash.
        // getRegisterDate() must not be null here, because equalsIgnoreCase is called on it. Any
        // other value goes through the UIHelper date conversion and then number2persian.
        if (list_service_survay.get(position).getRegisterDate()
            .equalsIgnoreCase("0001-01-01T00:00:00")) {
            viewHolder.survayDate.setText("-");
        } else {

            viewHolder.survayDate.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsiٌiWithtwoDigitYear(list_service_survay
                .get(position).getRegisterDate())));
        }

        // A new listener is set on each bind, so a recycled row opens the subject at its current
        // position. The item is cast to Parcelable for the "subject" extra, so DtoSubjectSurvey
        // has to implement Parcelable or the cast throws when the row is tapped.
        viewHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ServiceSurvayActivity.class);
                intent.putExtra("subject", (Parcelable) list_service_survay.get(position));
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ViewHolder {

        AppCompatImageView kindSelect;
        AppCompatTextView kindGrade;
        AppCompatTextView point;
        float pointTextSize;
        AppCompatTextView title;
        AppCompatTextView survayDate;
        LinearLayout row;
    }

    /**
     * setToken has to run first so that the refresh token sent is the one stored right now. The
     * presenter receives false, the Retrofit interface, two empty strings, that refresh token and
     * "refToken".
     */
    public void serviceToken() {

        setToken();
        tokenPresenter.getToken(false, apiInterface,
            "", "", refreshToken, "refToken");
    }

    /**
     * Saves the received token through a new TokenManagement on the activity, then reads every
     * field back from storage so that token and refreshToken match exactly what was saved.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement tokenManagement = new TokenManagement(activity);
        tokenManagement.saveData(modelToken);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    @Override
    public void setErrorShow(String error) {

    }

    /**
     * Shows an indeterminate progress dialog with an empty title and keeps it in the dialog field.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(
            context, "",
            "در حال دریافت اطلاعات...", true);
    }
}
