/*
 * Shows the signed-in employee's most recent meal, lets them rate it on a slider whose labels and
 * colours cover 0 to 100 with an optional text note, and posts that rating to a server. On
 * creation it checks connectivity: offline it only marks the screen as disconnected, while online
 * define() loads settings, the token and the employee number, then init() requests the last meal
 * survey. That response fills mealCode, description, scoreOld and similar fields, and its
 * completion starts a second request for the meal's image and nutrition data, which is also
 * written to the local meal table. The save button's background serves as the dirty flag: the
 * slider and description listeners switch it between two drawables, and saveSurvay only sends when
 * it shows the primary one. Every exit returns to the manager or personnel main screen, chosen by
 * isManager.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.MealDbAccess;
import ir.mimelin.karaproject.database.MealListDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.model.DtoLastMealSurvay;
import ir.mimelin.karaproject.model.DtoMealImage;
import ir.mimelin.karaproject.model.DtoMealSurvay;
import ir.mimelin.karaproject.model.ModelResponse;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;
import retrofit2.Response;
import toast.FeedbackToast;

/**
 * Screen for rating the last meal. The bound views are used right after super.onCreate, so they
 * must already be bound by the time it returns.
 */
public class MealSurvayActivity extends BaseActivity {

    @BindView(R.id.txt_title_activity)      AppCompatTextView titleCloud;
    @BindView(R.id.img_header)              ImageView btn_back_toolbar;
    @BindView(R.id.icon_search)             AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)         AppCompatImageView icon_disconnect;
    @BindView(R.id.back_footer)             AppCompatImageView back_footer;
    @BindView(R.id.btn_save_survay)         AppCompatButton btn_save_survay;
    @BindView(R.id.img_food)                AppCompatImageView img_food;
    @BindView(R.id.info_day)                RelativeLayout info_day;
    @BindView(R.id.lay_date_survay)         RelativeLayout lay_date_survay;
    @BindView(R.id.scoreFood)               RangeSeekBar scoreFood;
    @BindView(R.id.food_name)               AppCompatTextView food_name;
    @BindView(R.id.term_name)               AppCompatTextView term_name;
    @BindView(R.id.date_eaten)              AppCompatTextView date_eaten;
    @BindView(R.id.date_survay)             AppCompatTextView date_survay;
    @BindView(R.id.day_name)                AppCompatTextView day_name;
    @BindView(R.id.desc)                    AppCompatEditText desc;
    @BindView(R.id.res_name)                AppCompatTextView res_name;
    @BindView(R.id.line_food_name)          LinearLayout line_food_name;

    /**
     * description holds the note as received from the server and is the baseline for the dirty
     * check. The date strings hold server values before conversion for display.
     */
    private String urlSelf, customerId, token_self, datePersian, dateSurvay, dateEaten, description,
            imgFood, mealTitle, termName, resName, username;
    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    private CloudManagement cloudManagement;
    private ConfigManagement configManagement;
    private CustomerIdManagement customerIdManagement;
    private MealListDbAccess mealListDbAccess;
    private MealDbAccess mealDbAccess;
    private UserDbAccess userDbAccess;
    private TokenManagementSelf tokenManagementSelf;
    private LoginManagement loginManagement;
    private PersianDate persianDate;
    /**
     * indexScore is the current slider value, updated by getProgressColor and by the survey
     * response. isManager picks which main screen every exit returns to.
     */
    private float indexScore; private boolean isManager = false, existMealCode = false;
    /**
     * scoreOld is the score baseline from the server, 50 when the server sent a point of 0.
     * isSurvay turns true only when the server returned at least one meal, and it gates the
     * nutrition dialog and the image request. mealCode stays 0 until a meal arrives.
     */
    private int connect, colorProgress, scoreOld, empNo, mealCode; private boolean isSurvay = false;
    private List<DtoMealImage> listImg = new ArrayList<>(); private Short restCode;
    /**
     * dtoMealImage stays null until the image request succeeds; the nutrition dialog falls back to
     * dashes while it is null.
     */
    private DtoMealImage dtoMealImage; private Drawable codeColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound by this point, so hiding the search icon below cannot meet an unbound
        // view.
        super.onCreate(savedInstanceState);
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_info);
        // All further setup, including the network requests, starts from here.
        checkInternet();
    }

    @Override
    public int setContentView() {
        // Layout resource inflated for this screen.
        return ir.mimelin.karaproject.R.layout.activity_meal_survay;
    }

    //region checkInternet
    public void checkInternet(){
        // A result of 0 is treated as offline; any other value takes the online path.
        connect = UIHelper.checkInternetConnect(this);
        // Must exist before setEmpNo, which reads the employee number and manager flag through it.
        userDbAccess = new UserDbAccess(getApplicationContext());
        // Runs before the branch so isManager is known even offline, where the footer and header
        // back buttons still need it.
        setEmpNo();
        if(connect == 0){
            icon_disconnect.setVisibility(View.VISIBLE);
            // Offline, define() and init() never run, so the listeners that could switch the
            // background to the primary drawable are never installed. The green border therefore
            // also keeps saveSurvay's background guard from passing.
            btn_save_survay.setClickable(false);
            btn_save_survay.setBackgroundResource(R.drawable.rectangle_green_border_3dp);
        }else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }
    //endregion

    //region define
    public void define(){
        // The API client, URL and token must all be ready before init(), which fires the first
        // request.
        apiInterface = setApiInterface(this);

        // Keeps the keyboard closed on entry even though the screen holds an editable description
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        compositeDisposable = new CompositeDisposable();

        userDbAccess = new UserDbAccess(getApplicationContext());
        persianDate = new PersianDate();
        mealDbAccess = new MealDbAccess(getApplicationContext());
        mealListDbAccess = new MealListDbAccess(getApplicationContext());
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        configManagement = new ConfigManagement(getApplicationContext());
        urlSelf = configManagement.getSelfUrl();

        UIHelper.getIcon(this, R.id.icon_info);

        icon_search.setVisibility(View.GONE);
        // In cloud mode the stored customer code and the cloud logo are used, and the title is
        // shown; otherwise the customer id is blank and the username logo is used.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.s_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.s_username));
            titleCloud.setVisibility(View.GONE);
        }
        // Runs again here because define() replaced userDbAccess with a new instance.
        setEmpNo();
        setTokenSelf();
        setTodayDate();

        // Handles the system back button with the same navigation as the header and footer back
        // buttons.
        setFontText();
        // The phone's back button returns to the manager or personnel main screen
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isManager) {
                    Intent intent = new Intent(MealSurvayActivity.this, MainActivityModir.class);
                    intent.putExtra("stateDialog","preSale");
                    // CLEAR_TOP with SINGLE_TOP brings an existing main screen to the front
                    // instead of stacking a new copy, and finish() then removes this screen. The
                    // "stateDialog" extra travels with it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    Intent intent = new Intent(MealSurvayActivity.this, MainActivityPersonel.class);
                    intent.putExtra("stateDialog","preSale");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }

            }
        };
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Called last, so that the token, employee number and API client read by the first request
        // are already set.
        init();
    }
    //endregion

    //region btnBack
    @OnClick(R.id.img_header)
    public void btnBack() {
        // Same navigation as the system back callback: a zero-length transition and the same extra
        // and flags.
        if (isManager) {
            Intent intent = new Intent(this, MainActivityModir.class);
            intent.putExtra("stateDialog","preSale");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }else {
            Intent intent = new Intent(this, MainActivityPersonel.class);
            intent.putExtra("stateDialog","preSale");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }
    //endregion

    //region btnBackFooter
    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        // Footer back button; it behaves the same as the header back button.
        if (isManager) {
            Intent intent = new Intent(this, MainActivityModir.class);
            intent.putExtra("stateDialog","preSale");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }else {
            Intent intent = new Intent(this, MainActivityPersonel.class);
            intent.putExtra("stateDialog","preSale");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }
    //endregion

    //region setEmpNo
    private void setEmpNo() {
        // The username comes from the login singleton; the employee number and manager flag are
        // then looked up for that username in the local user table.
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);

        isManager = userDbAccess.getIsManager(username);
    }
    //endregion

    //region setTokenSelf
    private void setTokenSelf() {
        tokenManagementSelf = new TokenManagementSelf(this);
        // Token sent with every request on this screen.
        token_self = tokenManagementSelf.getToken();
    }
    //endregion

    //region getFutureFood
    @OnClick(R.id.img_food)
    public void getFutureFood() {
        // Does nothing until the server has returned a meal. Before that, or when the list was
        // empty, tapping the image has no effect.
        if(isSurvay) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangle_white_radius);
            dialog.setCancelable(true);
            dialog.setContentView(ir.mimelin.karaproject.R.layout.dialog_information_meal);
            TextView txt_Calory = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt_Calory);
            TextView txt_Protein = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt_Protein);
            TextView txt_Carbohidrat = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt_Carbohidrat);
            TextView txt_Fat = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt_Fat);
            TextView txt_Cholesterol = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt_Cholesterol);
            TextView txt_SaturatedFat = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt_SaturatedFat);
            TextView txt_Sodium = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt_Sodium);
            TextView txt_Vitamins = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt_Vitamins);
            TextView txt_Fiber = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt_Fiber);
            // The views are cast to AppCompatTextView, so the dialog layout must declare these ids
            // with that type.
            TextView txt = (AppCompatTextView) dialog.findViewById(ir.mimelin.karaproject.R.id.txt);

            // A mealCode of 0 means no meal was resolved, and a missing dtoMealImage means its
            // details have not arrived, so every nutrition field is shown as a dash instead.
            if (mealCode != 0 && dtoMealImage != null) {
                // Each value is converted to Persian digits and given a unit label; the meal title
                // also goes through the digit conversion.
                txt_Calory.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getCalory())) + " کیلوکالری");
                txt_Protein.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getProtein())) + " گرم");
                txt_Carbohidrat.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getCarbohidrat())) + " گرم");
                txt_Cholesterol.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getColestrol())) + " میلی گرم");
                txt_Fat.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getFat())) + " گرم");
                txt_SaturatedFat.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getSaturatedFat())) + " میلی گرم");
                txt_Sodium.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getSudium())) + " میلی گرم");
                txt_Vitamins.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getVitamins())) + " میلی گرم");
                txt_Fiber.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getFiber())) + " میلی گرم");
                txt.setText(UIHelper.number2persian(String.valueOf(dtoMealImage.getMealTitle())));
            } else {
                txt_Calory.setText("-");
                txt_Protein.setText("-");
                txt_Carbohidrat.setText("-");
                txt_Fat.setText("-");
                txt_Cholesterol.setText("-");
                txt_SaturatedFat.setText("-");
                txt_Sodium.setText("-");
                txt_Vitamins.setText("-");
                txt_Fiber.setText("-");
                txt.setText("-");
            }
            dialog.show();
        }
    }
    //endregion

    //region init
    public void init(){
        // Tracked in the composite so onDestroy can cancel it if the screen closes before the
        // reply arrives.
        compositeDisposable.add(getMealSurvay(token_self, empNo));

        scoreFood.setIndicatorTextDecimalFormat("1");
        // Each slider move recolours the bar and its indicator. getProgressColor also records the
        // new value and refreshes the save button state.
        scoreFood.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // getProgressColor runs twice per move, once here and once below, and both calls
                // give the same colour for the same value.
                scoreFood.setProgressColor(getProgressColor(view.getLeftSeekBar(), leftValue));
                scoreFood.getLeftSeekBar().setIndicatorBackgroundColor(getProgressColor(view.getLeftSeekBar(), leftValue));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The form stays dirty while the description differs from the text that came
                // from the server, ignoring case, or the score differs from scoreOld.
                if (desc.getText().toString().equalsIgnoreCase(description) && scoreOld == indexScore) {
                    btn_save_survay.setBackgroundResource(R.drawable.rectangle_green_border_3dp);
                } else {
                    btn_save_survay.setBackgroundResource(R.drawable.rectangle_primary);
                }
            }
        });
    }
    //endregion

    //region sliderBar
    private int getProgressColor(SeekBar indicatorSeekBar, float progress) {
        // Records the slider value, which saveSurvay later sends and the dirty checks compare
        // against scoreOld.
        indexScore = progress;
        // Bands are inclusive at their upper ends: 20 is very dissatisfied and 20.5 falls into the
        // next band. Example: 75 is above 70 and at most 80, so it gets the amber colour and the
        // satisfied thumb. A value above 100 matches no band and keeps the previous colour.
        if (indexScore <= 20) {
            colorProgress = getBaseContext().getResources().getColor(R.color.pressed_red_dark);
            indicatorSeekBar.setThumbDrawableId(R.drawable.seekbar_thump_slider_very_dissatisfied, indicatorSeekBar.getThumbWidth(),indicatorSeekBar.getThumbHeight());
        } else if (indexScore <= 40) {
            colorProgress = getBaseContext().getResources().getColor(R.color.colorPrimary);
            indicatorSeekBar.setThumbDrawableId(R.drawable.seekbar_thump_slider_un_satisfied, indicatorSeekBar.getThumbWidth(),indicatorSeekBar.getThumbHeight());
        } else if ((indexScore <= 70)) {
            colorProgress = getBaseContext().getResources().getColor(R.color.progressBarColor);
            indicatorSeekBar.setThumbDrawableId(R.drawable.seekbar_thump_slider_half_satisfied, indicatorSeekBar.getThumbWidth(),indicatorSeekBar.getThumbHeight());
        }else if ((indexScore <= 80)) {
            colorProgress = getBaseContext().getResources().getColor(R.color.amber);
            indicatorSeekBar.setThumbDrawableId(R.drawable.seekbar_thump_slider_satisfied, indicatorSeekBar.getThumbWidth(),indicatorSeekBar.getThumbHeight());
        } else if (indexScore <= 100) {
            colorProgress = getBaseContext().getResources().getColor(R.color.green_grass);
            indicatorSeekBar.setThumbDrawableId(R.drawable.seekbar_thump_slider_very_satisfied, indicatorSeekBar.getThumbWidth(),indicatorSeekBar.getThumbHeight());
        }

        // Sets the dirty flag for the save button; a changed description keeps it set. scoreOld is
        // an int and indexScore a float, so a slider resting at 50.4 counts as changed against a
        // stored 50 even though the saved point would be truncated back to 50.
        if (scoreOld == indexScore && desc.getText().toString().equalsIgnoreCase(description)) {
            btn_save_survay.setBackgroundResource(R.drawable.rectangle_green_border_3dp);
        }else {
            btn_save_survay.setBackgroundResource(R.drawable.rectangle_primary);
        }

        // The indicator label combines the band word and the rounded score.
        indicatorSeekBar.setIndicatorText(getProgressText(progress));

        // Also returned to the caller, which applies it to the bar and the indicator background.
        return colorProgress;
    }
    //endregion

    //region getProgressText
    private String getProgressText(float progress) {
        // The label bands differ from the colour bands. Example: 57.6 is in the 42 to 58 band and
        // gets its middle label, but Math.round shows 58. A value below 0 or above 100 gets an
        // empty word, so only a space and the number remain.
        String text = "";
        if (progress >= 0 && progress < 14) {
            text = "خیلی بد";
        } else if ((progress >= 14) && (progress < 28)) {
            text = "بد";
        } else if ((progress >= 28) && (progress < 42)) {
            text = "کمی بد";
        } else if ((progress >= 42) && (progress < 58)) {
            text = "معمولی";
        } else if ((progress >= 58) && (progress < 73)) {
            text = "کمی خوب";
        } else if ((progress >= 73) && (progress < 99)) {
            text = "خوب";
        } else if ((progress >= 99) && (progress <= 100)) {
            text = "خیلی خوب";
        }
        return text + " " + UIHelper.number2persian(String.valueOf(Math.round(progress)));
    }
    //endregion

    //region getMealSurvay
    public DisposableObserver getMealSurvay(String token, final int empNo) {
        // Asks for the employee's last meal survey, with a fixed final argument of 1. The call
        // runs on the IO scheduler and delivers its results on the main thread so the observer can
        // touch views.
        return apiInterface.getMealSurvayForLastMeal(urlSelf + "self/api/Meals/MealSurvayForLastMeal", token, empNo, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetParamFile());
    }
    //endregion

    //region observerGetParamFile
    public DisposableObserver<Response<List<DtoLastMealSurvay>>> observerGetParamFile() {
        return new DisposableObserver<Response<List<DtoLastMealSurvay>>>() {
            @Override
            public void onNext(Response<List<DtoLastMealSurvay>> response) {
                // A null body and an empty list are handled alike: a no-meal message replaces the
                // meal details, the date rows are hidden and saving is disabled.
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        res_name.setVisibility(View.GONE);
                        food_name.setVisibility(View.VISIBLE);
                        food_name.setText("غذایی دریافت نکرده اید.");
                        info_day.setVisibility(View.GONE);
                        line_food_name.setVisibility(View.GONE);
                        lay_date_survay.setVisibility(View.GONE);
                        btn_save_survay.setEnabled(false);
                        btn_save_survay.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_3dp));
                        isSurvay = false;
                    } else if(response.body() != null){
                        if(response.body().size() == 0) {
                            res_name.setVisibility(View.GONE);
                            food_name.setVisibility(View.VISIBLE);
                            food_name.setText("غذایی دریافت نکرده اید.");
                            info_day.setVisibility(View.GONE);
                            line_food_name.setVisibility(View.GONE);
                            lay_date_survay.setVisibility(View.GONE);
                            btn_save_survay.setEnabled(false);
                            btn_save_survay.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_3dp));
                            isSurvay = false;
                        }else if(response.body().size() != 0){
                            // Only the first element of the list is used; any later entries are
                            // ignored.
                            isSurvay = true;
                            DtoLastMealSurvay object = response.body().get(0);
                            mealCode = object.getMealCode();
                            mealTitle = object.getMealTitle();
                            termName = object.getTermTitle();
                            dateSurvay = object.getRegisterDate();
                            dateEaten = object.getEatenDate();
                            description = object.getDesc();
                            // The restaurant code is narrowed to short to match
                            // DtoMealSurvay.setRestCode, which is fed from it when saving.
                            restCode = (short) object.getRestCode();
                            // The note is shown only when it is non-null and non-empty, so the
                            // text field keeps its layout text otherwise.
                            if(description != null && !description.equalsIgnoreCase("")){
                                desc.setText(UIHelper.number2persian(description));
                            }
                            resName = object.getRestaurantTitle();

                            // A point of 0 is read as not yet rated and starts the slider at the
                            // middle value 50. That 50 also becomes the baseline, so leaving the
                            // slider untouched keeps the form clean.
                            if (object.getPoint() == 0) {
                                float value = 50;
                                indexScore = value;
                                scoreOld = 50;
                            }else {
                                indexScore = object.getPoint();
                                scoreOld = object.getPoint();
                            }
                        }
                    }
                } else if(response.code() == 400) {
                    // A 400 reply is handed to ErrorUtils; other failing codes end here with no
                    // change to the screen.
                    ErrorUtils.parseError(getApplicationContext(), response);
                }else {
                    int statusCode = response.code();
                }
            }

            @Override
            public void onError(Throwable e) {
                // In RxJava onComplete does not follow onError, so after a failed request the
                // views keep their layout defaults and no image is requested.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Views are filled here rather than in onNext, from the fields onNext stored. The
                // image request is chained only after a meal was found, so mealCode is already
                // known when it is built.
                if (isSurvay) {
                    food_name.setText(UIHelper.number2persian(mealTitle));
                    scoreFood.setProgress(indexScore);
                    term_name.setText(UIHelper.number2persian(termName));
                    res_name.setText(UIHelper.number2persian(resName));
                    if(dateEaten == null) {
                        date_eaten.setText("");
                        day_name.setText("");
                    }else {
                        // The converted string is split on "/" as year, month and day and fed to
                        // initJalaliDate, so the conversion must return three numeric parts in
                        // that order or parseInt throws.
                        datePersian = UIHelper.changeDateShamsiToMiladi(dateEaten);
                        date_eaten.setText(UIHelper.number2persian(datePersian));
                        String[] parts = datePersian.split("/");
                        String year = parts[0]; String month = parts[1]; String day = parts[2];
                        PersianDate persianDate1 = new PersianDate().initJalaliDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                        day_name.setText(persianDate1.dayName());
                    }

                    if(dateSurvay == null) {
                        // A missing survey date hides the whole survey-date row instead of showing
                        // an empty value.
                        lay_date_survay.setVisibility(View.GONE);
                    }else {
                        String datePersian = UIHelper.changeDateShamsiToMiladi(dateSurvay);
                        date_survay.setText(UIHelper.number2persian(datePersian));
                    }
                    compositeDisposable.add(getImage(token_self));
                }
            }
        };
    }
    //endregion

    //region getImage
    public DisposableObserver getImage(String token) {
        // Fetches the meal details by code. The cast keeps only the low 16 bits of mealCode, so
        // meal codes are expected to fit in a short.
        return apiInterface.getImageMeal(urlSelf + "self/api/Meals/GetMeal", token, (short)mealCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetImage());
    }
    //endregion

    //region observerGetImage
    public DisposableObserver<Response<DtoMealImage>> observerGetImage() {
        return new DisposableObserver<Response<DtoMealImage>>() {
            @Override
            public void onNext(Response<DtoMealImage> response) {
                if (response.isSuccessful()) {
                    // Storing the details here is what enables the nutrition dialog's filled
                    // branch.
                    dtoMealImage = response.body();
                    // The record is stamped with the survey date before it is written to the local
                    // meal table.
                    dtoMealImage.setDate(dateSurvay);
                    mealDbAccess.insertMeal(dtoMealImage);

                    if (dtoMealImage.getImage() == null){
                        img_food.setBackgroundResource(R.drawable.background_image);
                    }else if (dtoMealImage.getImage() != null){
                        imgFood = dtoMealImage.getImage() ;
                        // The image arrives as Base64 text; flag 0 is Base64.DEFAULT. The decoded
                        // bytes are turned into a bitmap for the food image view.
                        byte[] imageByte= Base64.decode(imgFood, 0) ;
                        Bitmap bitmap= BitmapFactory.decodeByteArray(imageByte,0,imageByte.length) ;
                        img_food.setImageBitmap(bitmap);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
    }
    //endregion

    //region setFontText
    public void setFontText(){
        // Applies the app font to the meal details. The txt id is looked up in the activity
        // layout, not in the nutrition dialog.
        UIHelper.setFont(MealSurvayActivity.this,MealSurvayActivity.this,ir.mimelin.karaproject.R.id.txt);
        UIHelper.setFont(MealSurvayActivity.this,MealSurvayActivity.this,ir.mimelin.karaproject.R.id.food_name);
        UIHelper.setFont(MealSurvayActivity.this,MealSurvayActivity.this,ir.mimelin.karaproject.R.id.term_name);
        UIHelper.setFont(MealSurvayActivity.this,MealSurvayActivity.this,ir.mimelin.karaproject.R.id.res_name);
        UIHelper.setFont(MealSurvayActivity.this,MealSurvayActivity.this,ir.mimelin.karaproject.R.id.date_eaten);
        UIHelper.setFont(MealSurvayActivity.this,MealSurvayActivity.this,ir.mimelin.karaproject.R.id.day_name);
    }
    //endregion

    //region saveSurvay
    @OnClick(R.id.btn_save_survay)
    public void saveSurvay() {
        // The background is the dirty flag: drawables loaded from the same resource share one
        // ConstantState, so this matches only after a listener last set rectangle_primary. With
        // the green border, a tap does nothing.
        if(btn_save_survay.getBackground().getConstantState() == getResources().getDrawable(R.drawable.rectangle_primary).getConstantState()) {
            // The register date is today's Gregorian date with a fixed midnight time; month and
            // day are not zero-padded, so month 3 gives "/3/".
            String date = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";
            DtoMealSurvay object = new DtoMealSurvay();
            object.setEmpNo(empNo);
            object.setMealCode((short)mealCode);
            object.setMealTitle(mealTitle);
            // The float score is truncated, not rounded, so 73.9 is saved as 73 and then narrowed
            // to short.
            object.setPoint((short)(int)indexScore);
            object.setRestCode(restCode);
            // The note is sent exactly as typed, or as an empty string when the field is blank.
            if (!desc.getText().toString().equalsIgnoreCase("")) {
                object.setDesc(desc.getText().toString());
            } else if (desc.getText().toString().equalsIgnoreCase("")) {
                object.setDesc("");
            }
            object.setRegisterDate(date);

            // The endpoint takes a list, so the single survey is wrapped in one.
            List<DtoMealSurvay> list = new ArrayList<>();
            list.add(object);

            compositeDisposable.add(saveSurvay(token_self, list));
        }
    }
    //endregion

    //region saveSurvay
    public DisposableObserver saveSurvay(String token, List<DtoMealSurvay> object) {
        // Posts the survey list to the save endpoint on the IO scheduler, with results delivered
        // on the main thread.
        return apiInterface.saveFoodSurvay(urlSelf + "self/api/Meals/MealSurvaySave", token, object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSaveSurvay());
    }
    //endregion

    //region observerSaveSurvay
    public DisposableObserver<Response<ModelResponse>> observerSaveSurvay() {
        return new DisposableObserver<Response<ModelResponse>>() {
            @Override
            public void onNext(Response<ModelResponse> response) {
                if (response.isSuccessful()) {
                    // Only a reply whose body reports success shows the confirmation and leaves
                    // the screen; a successful HTTP reply whose body reports failure leaves the
                    // user on the form with no message.
                    if (response.body().isSuccess()) {
                        FeedbackToast.makeText(getApplicationContext(), "نظر با موفقیت ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                        if(isManager){
                            Intent intent = new Intent(MealSurvayActivity.this, MainActivityModir.class);
                            intent.putExtra("stateDialog","preSale");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            // Unlike the back buttons, leaving after a save uses the slide-back
                            // animation.
                            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                            finish();
                        }else {
                            Intent intent = new Intent(MealSurvayActivity.this, MainActivityPersonel.class);
                            intent.putExtra("stateDialog","preSale");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                            finish();
                        }
                    }
                }else if (response.code() == 400 || response.code() == 404) {
                    // 400 and 404 replies go to ErrorUtils; other failing codes have no visible
                    // effect.
                    ErrorUtils.parseError(getApplicationContext(), response);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Network or parsing failures show an error toast and keep the form, so the user
                // can try again.
                FeedbackToast.makeText(getApplicationContext(), "ثبت نظر انجام نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }
    //endregion

    @Override
    public void onDestroy() {
        // compositeDisposable is created only in define(), so it is still null when the screen
        // opened offline. Disposing cancels pending requests so no callback touches views after
        // destruction.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

}
