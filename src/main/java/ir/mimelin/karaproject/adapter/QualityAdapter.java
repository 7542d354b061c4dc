/*
 * Shows a scrollable list of meals, each with its average score on a colored seek bar and its
 * survey count, and opens pop-up dialogs with more detail. getView binds one row from
 * list_point_display and attaches three click handlers. Tapping the meal name or the count opens a
 * nutrition dialog built from the same item. Tapping the score area starts a background request
 * for that meal's individual ideas. The observer stores the result in listPersonelIdeas and, on
 * completion, shows it in a dialog whose filter icon re-sorts the list and rebuilds the dialog.
 * setToken must run before any request, because requests read its URL and token and are added to
 * its disposable container.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.model.DtoMealAveragePoint;
import ir.mimelin.karaproject.model.DtoPersonelIdea;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import toast.MessageToast;

public class QualityAdapter extends BaseAdapter {
    /**
     * Both list fields are given the same list reference in the constructor, and every read in the
     * adapter goes through list_point_display.
     */
    private List<DtoMealAveragePoint> list_point;
    private List<DtoMealAveragePoint> list_point_display;
    private Context context;
    private Activity activity;
    private LayoutInflater inflater;
    private int progress;
    /**
     * Holds the color from the last getProgressColor call and is returned as is when no range
     * matches, so a point above 100 reuses the previous row's color.
     */
    private int colorProgress;
    private Typeface san;
    /**
     * Written by the observer's onNext and read by its onComplete. It is also the list that
     * sortByPoint reorders in place.
     */
    private List<DtoPersonelIdea> listPersonelIdeas;
    /**
     * Kept in a field so sortByPoint can dismiss the open dialog before showDialog builds its
     * replacement.
     */
    private Dialog dialogPersonelIdeas;

    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    private String urlSelf , token_self;
    private ConfigManagement configManagement;
    private TokenManagementSelf tokenManagementSelf;
    /**
     * Lives on the adapter, not on a dialog, so the sort direction carries over between meals. The
     * first filter tap ever sorts ascending, and each tap after that flips the direction.
     */
    private boolean ascending_point=true;
    private MessageToast toast;
    /**
     * setToken is called last, so compositeDisposable, urlSelf and token_self are set before any
     * row can be tapped.
     */
    public QualityAdapter(Activity activity, Context context, List<DtoMealAveragePoint> list_point) {
        super();
        this.activity = activity;
        this.list_point = list_point;
        this.list_point_display = list_point;
        this.context = context;
        // The font is loaded once per adapter and applied to the name and count views on every
        // bind.
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        inflater = LayoutInflater.from(context);
        setToken();
    }

    @Override
    public int getCount() {
        // The row count follows list_point_display, so positions passed to getView index that
        // list.
        return list_point_display.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the meal object, so a caller of getItem gets an
        // Integer equal to the position.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Builds or reuses a row, fills it from the item at position and sets fresh click listeners.
     * The listeners capture this call's position, so a recycled row opens data for the meal it now
     * shows.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates the layout once and caches its views in a ViewHolder tag. A recycled
        // row reads that tag back and skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is inflated without a parent, so the list supplies the row's layout
            // params when it adds the row.
            convertView = inflater.inflate(R.layout.food_point_layout, null);

            holder.countSurvay = convertView.findViewById(R.id.countSurvay);
            holder.food_name = (AppCompatTextView) convertView.findViewById(R.id.food_name);
            holder.food_point = (RangeSeekBar) convertView.findViewById(R.id.food_point);
            holder.layPoint=convertView.findViewById(R.id.layPoint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.countSurvay.setTypeface(san);
        holder.food_name.setTypeface(san);
        // The survey count is passed through UIHelper.number2persian and wrapped in parentheses,
        // for example a count of 12 becomes "( " + converted 12 + " )".
        holder.countSurvay.setText( "( "+ UIHelper.number2persian(String.valueOf(list_point_display.get(position).getSurvayCount()))+" )");
        holder.food_name.setText(list_point_display.get(position).getMealTitle());
        progress = list_point_display.get(position).getAveragePoint();
        holder.food_point.setIndicatorTextDecimalFormat("1");
        // The average point is the bar's progress, and the same value picks the color, thumb
        // drawable and label below.
        holder.food_point.setProgress(list_point_display.get(position).getAveragePoint());
        // getProgressColor also changes the left thumb's drawable and indicator text. Calling it
        // twice sets the same values twice and returns the same color both times.
        holder.food_point.setProgressColor(getProgressColor(holder.food_point.getLeftSeekBar(), list_point_display.get(position).getAveragePoint()));
        holder.food_point.getLeftSeekBar().setIndicatorBackgroundColor(getProgressColor(holder.food_point.getLeftSeekBar(), list_point_display.get(position).getAveragePoint()));
        holder.food_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh untitled, cancelable dialog is built on each tap. Its text views are
                // filled from the tapped meal's nutrition getters.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_backgroud_shape);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_show_detail_meal);

                TextView calory         = dialog.findViewById(R.id.calory);
                TextView protein        = dialog.findViewById(R.id.protein);
                TextView carboHidrat    = dialog.findViewById(R.id.carboHidrat);
                TextView fat            = dialog.findViewById(R.id.fat);
                TextView colestorol     = dialog.findViewById(R.id.colestorol);
                TextView saturatedFat   = dialog.findViewById(R.id.saturatedFat);
                TextView sodium         = dialog.findViewById(R.id.sodium);
                TextView vitamins       = dialog.findViewById(R.id.vitamins);
                TextView fiber          = dialog.findViewById(R.id.fiber);
                TextView mealTitle      = dialog.findViewById(R.id.food_name);
                TextView surveyCount    = dialog.findViewById(R.id.surveyCount);

                // Each value is converted with number2persian and given a fixed unit suffix:
                // kilocalories for calories, grams for protein, carbohydrate and fat, and
                // milligrams for the rest.
                calory      .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getCalory())      ) + " کیلوکالری"    );
                protein     .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getProtein())      ) + " گرم"          );
                carboHidrat .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getCarboHidrat()) ) + " گرم"          );
                colestorol  .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getColestrol())    ) + " میلی گرم"    );
                fat          .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getFat())           ) + " گرم"          );
                saturatedFat.setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getSaturatedFat()) ) + " میلی گرم"    );
                sodium      .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getSudium())        ) + " میلی گرم"    );
                vitamins    .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getVitamins())      ) + " میلی گرم"    );
                fiber.setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getFiber())               ) + " میلی گرم"    );
                surveyCount .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getSurvayCount())   )                     );
                mealTitle   .setText(list_point_display.get(position).getMealTitle()                                                                    );

                dialog.show();


            }
        });

        // Tapping the survey count opens the same nutrition dialog as tapping the name, filled in
        // the same way.
        holder.countSurvay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_backgroud_shape);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_show_detail_meal);

                TextView calory         = dialog.findViewById(R.id.calory);
                TextView protein        = dialog.findViewById(R.id.protein);
                TextView carboHidrat    = dialog.findViewById(R.id.carboHidrat);
                TextView fat            = dialog.findViewById(R.id.fat);
                TextView colestorol     = dialog.findViewById(R.id.colestorol);
                TextView saturatedFat   = dialog.findViewById(R.id.saturatedFat);
                TextView sodium         = dialog.findViewById(R.id.sodium);
                TextView vitamins       = dialog.findViewById(R.id.vitamins);
                TextView fiber = dialog.findViewById(R.id.fiber);
                TextView mealTitle      = dialog.findViewById(R.id.food_name);
                TextView surveyCount    = dialog.findViewById(R.id.surveyCount);

                calory      .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getCalory())      ) + " کیلوکالری"    );
                protein     .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getProtein())      ) + " گرم"          );
                carboHidrat .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getCarboHidrat()) ) + " گرم"          );
                colestorol  .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getColestrol())    ) + " میلی گرم"    );
                fat         .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getFat())           ) + " گرم"          );
                saturatedFat.setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getSaturatedFat()) ) + " میلی گرم"    );
                sodium      .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getSudium())        ) + " میلی گرم"    );
                vitamins    .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getVitamins())      ) + " میلی گرم"    );
                fiber       .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getFiber())         ) + " میلی گرم"    );
                surveyCount .setText(UIHelper.number2persian(String.valueOf(list_point_display.get(position).getSurvayCount())   )                     );
                mealTitle   .setText(list_point_display.get(position).getMealTitle()                                                                    );

                dialog.show();
            }
        });

        holder.layPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The returned observer is added to compositeDisposable so the container holds the
                // running request. Each tap starts a separate request for that meal's code.
                compositeDisposable.add(getMealSurvayIdea(list_point_display.get(position).getMealCode(), list_point_display.get(position).getMealTitle()));

            }
        });
        return convertView;
    }
    /**
     * Chooses a color and thumb drawable from five upper bounds checked in order, then sets the
     * label text. For example, 55 fails the 20 and 40 checks and passes 70, so it gets the normal
     * color and thumb. A negative point falls into the first band. A point above 100 matches no
     * branch, so the thumb is left unchanged.
     */
    private int getProgressColor(SeekBar leftSeekBar, float point) {
        if(point<=20) {
            colorProgress = context.getResources().getColor(R.color.stateVeryBadSeekbar);
            leftSeekBar.setThumbDrawableId(R.drawable.thumb_state_very_bad, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());

        }
        else if(point<=40) {
            colorProgress = context.getResources().getColor(R.color.stateBadSeekbar);
            leftSeekBar.setThumbDrawableId(R.drawable.thumb_state_bad, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());
        }
        else if(point<=70) {
            colorProgress = context.getResources().getColor(R.color.stateNormalSeekbar);
            leftSeekBar.setThumbDrawableId(R.drawable.thumb_state_normal, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());
        }
        else if(point<=80) {
            colorProgress = context.getResources().getColor(R.color.stateGoodSeekbar);
            leftSeekBar.setThumbDrawableId(R.drawable.thumb_state_good, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());
        }
        else if(point<=100) {
            colorProgress = context.getResources().getColor(R.color.stateVeryGoodSeekbar);
            leftSeekBar.setThumbDrawableId(R.drawable.thumb_state_very_good, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());
        }
        // The label bands differ from the color bands. For example, 38 gets the bad color (38 is
        // at most 40) but the label of the 28 to 42 band.
        leftSeekBar.setIndicatorText(getProgressText(point));
        return colorProgress;
    }
    /**
     * Maps the point to one of seven labels using half-open ranges, with 100 itself included in
     * the top band, then appends the rounded number. For example, 72.6 is below 73, so it takes
     * the 58 to 73 label, then Math.round gives 73. Points below 0 or above 100 keep the empty
     * label, so only the space and the number remain.
     */
    private String getProgressText(float point) {
        String txtProgress="";
        if(point>=0&&point<14) {
            txtProgress="خیلی بد";
        }
        else if(point>=14&&point<28) {
            txtProgress="بد";
        }
        else if(point>=28&&point<42) {
            txtProgress="کمی بد";
        }
        else if(point>=42&&point<58) {
            txtProgress="معمولی";
        }
        else if(point>=58&&point<73) {
            txtProgress="کمی خوب";
        }
        else if(point>=73&&point<99) {
            txtProgress="خوب";
        }
        else if(point>=99&&point<=100) {
            txtProgress="خیلی خوب";
        }
        // Math.round on a float gives an int, so the shown number has no fraction even when the
        // bar's value has one.
        txtProgress += " "+ UIHelper.number2persian(String.valueOf(Math.round(point)));
        return txtProgress;
    }
    /**
     * Builds the ideas dialog from scratch. There is one text line per idea, each followed by a
     * thin divider, all inside a vertical right-to-left container. It is called both for the first
     * display and after each re-sort.
     */
    private void showDialog(List<DtoPersonelIdea> listPersonelIdeas, String mealTitle) {

        dialogPersonelIdeas = new Dialog(context);
        dialogPersonelIdeas.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPersonelIdeas.getWindow().setBackgroundDrawableResource(R.drawable.dialog_backgroud_shape);
        dialogPersonelIdeas.setCancelable(true);
        dialogPersonelIdeas.setContentView(R.layout.dialog_personel_idea_hamlet);

        LinearLayout layParentWrapTexts = dialogPersonelIdeas.findViewById(R.id.layParentWrapTexts);
        AppCompatTextView txtHeader = dialogPersonelIdeas.findViewById(R.id.txtHeader);
        TextView txtMealName = dialogPersonelIdeas.findViewById(R.id.txtMealName);
        RelativeLayout layFilter = dialogPersonelIdeas.findViewById(R.id.layFilter);
        AppCompatImageView imgFilter = dialogPersonelIdeas.findViewById(R.id.imgFilter);
        txtHeader.setVisibility(View.GONE);
        // Sorting a list of zero or one idea changes nothing, so the filter icon is hidden in that
        // case. The click handler below repeats the same size check.
        if(listPersonelIdeas.size()<=1) {
            imgFilter.setVisibility(View.GONE);
        }
        else
            imgFilter.setVisibility(View.VISIBLE);
        txtMealName.setText(mealTitle);
        LinearLayout lay=new LinearLayout(context);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(15,0,15,0);
        // Views are added in list order, so the order after sortByPoint is the order shown.
        for(int i = 0; i< listPersonelIdeas.size(); i++) {
            AppCompatTextView txt=new AppCompatTextView(context);
            UIHelper.setMargins(txt,15,15,10, 10);
            txt.setTextColor(context.getResources().getColor(R.color.color_txt_primary));
            txt.setTextSize(20);
            txt.setText(listPersonelIdeas.get(i).getDescription());
            // Colors follow integer point bands: 1 to 25, 26 to 50, 51 to 75 and 76 to 100. A
            // point of 0 or outside 1 to 100 keeps the primary text color set above.
            if(listPersonelIdeas.get(i).getPoint()>=1&&listPersonelIdeas.get(i).getPoint()<=25) {
                txt.setTextColor(context.getResources().getColor(R.color.stateVeryBadSeekbar));
            }
            else if(listPersonelIdeas.get(i).getPoint()>25&&listPersonelIdeas.get(i).getPoint()<=50) {
                txt.setTextColor(context.getResources().getColor(R.color.colorIdeaBad));
            }
            else if(listPersonelIdeas.get(i).getPoint()>50&&listPersonelIdeas.get(i).getPoint()<=75) {
                txt.setTextColor(context.getResources().getColor(R.color.color_txt_primary));
            }
            else if(listPersonelIdeas.get(i).getPoint()>75&&listPersonelIdeas.get(i).getPoint()<=100) {
                txt.setTextColor(context.getResources().getColor(R.color.stateVeryGoodSeekbar));
            }
            LinearLayout line=new LinearLayout(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.color_txt_primary));
            // The divider is a full-width view one pixel high, with 20 pixels of margin above and
            // below.
            LinearLayout.LayoutParams paramsLine=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
            paramsLine.setMargins(0,20,0,20);
            lay.addView(txt);
            lay.addView(line, paramsLine);
        }
        layFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listPersonelIdeas.size()>1) {
                    sortByPoint(listPersonelIdeas, ascending_point,mealTitle);
                    // The flag is flipped after the sort, so the next tap sorts the other way.
                    ascending_point = !ascending_point;
                }
            }
        });

        layParentWrapTexts.addView(lay,params);
        dialogPersonelIdeas.show();

    }
    /**
     * Sorts the given list in place by point, then replaces the open dialog with a new one built
     * from the reordered list. dialogPersonelIdeas must already hold a shown dialog, because it is
     * dismissed before showDialog overwrites the field.
     */
    private void sortByPoint(List<DtoPersonelIdea> listPersonelIdeas, boolean ascending_point, String mealTitle) {
        if(ascending_point) {
            Collections.sort(listPersonelIdeas, new Comparator<DtoPersonelIdea>() {
                public int compare(DtoPersonelIdea o1, DtoPersonelIdea o2) {
                    // The comparator subtracts points. For example, 30 and 80 give -50, so 30
                    // comes first when ascending. The reversed subtraction in the other branch
                    // puts 80 first.
                    return o1.getPoint() - o2.getPoint();
                }
            });
        }
        else {
            Collections.sort(listPersonelIdeas, new Comparator<DtoPersonelIdea>() {
                public int compare(DtoPersonelIdea o1, DtoPersonelIdea o2) {
                    return o2.getPoint() - o1.getPoint();
                }
            });
        }
        // Dismissing first stops the old dialog from staying on screen under the new one.
        dialogPersonelIdeas.dismiss();
        showDialog(listPersonelIdeas, mealTitle);
    }
    //RxJava 2
    public DisposableObserver getMealSurvayIdea(int mealCode, String mealTitle) {
        // Calls the survey endpoint at the stored base URL plus a fixed path, with the stored
        // token and the meal code. The request runs on the IO scheduler, and results are delivered
        // on the Android main thread, so the observer can build dialogs directly. The returned
        // disposable is what getView adds to compositeDisposable.
        return apiInterface.getMealSurvayIdea(urlSelf + "self/api/Meals/GetMealSurvay" ,token_self,mealCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers
                .mainThread())
                .subscribeWith(observerGetMealSurvayAverage(mealTitle));
    }
    /**
     * A new observer is made for each request, and it captures the meal title. The fetched ideas
     * themselves go through the shared listPersonelIdeas field, not through the observer.
     */
    public DisposableObserver<retrofit2.Response<List<DtoPersonelIdea>>> observerGetMealSurvayAverage(String mealTitle) {
        return new DisposableObserver<retrofit2.Response<List<DtoPersonelIdea>>>() {
            @Override
            public void onNext(retrofit2.Response<List<DtoPersonelIdea>> listResponse) {
                // Only a successful response fills the stored list. On other codes, the field
                // is cleared, so onComplete shows no earlier meal's ideas.
                listPersonelIdeas = null;
                if (listResponse.isSuccessful()) {
                    listPersonelIdeas = listResponse.body();
                } else if (listResponse.code() == 400) {
                    // Responses with code 400 or 404 are given to ErrorUtils.parseError with the
                    // context. The field stays null, so onComplete shows the nothing-to-show
                    // message.
                    ErrorUtils.parseError(context,listResponse);
                } else if (listResponse.code() == 404) {
                    ErrorUtils.parseError(context,listResponse);
                } else {
                    // Any other unsuccessful code is only read and has no other effect here.
                    // onComplete then shows the nothing-to-show message.
                    listResponse.code();
                }

            }

            @Override
            public void onError(Throwable e) {
                // After an error, onComplete is not called, so neither the dialog nor the empty
                // message appears; the connection error is shown instead.
                e.printStackTrace();
                toast.showError(context,"خطا در برقراری ارتباط با سرور");
            }

            @Override
            public void onComplete() {
                // The dialog opens only when a list with at least one idea arrived. Both a null
                // list and an empty list lead to the same nothing-to-show message.
                if(listPersonelIdeas != null) {
                    if (listPersonelIdeas.size() != 0) {
                        showDialog(listPersonelIdeas , mealTitle);
                    }
                    else {
                        {toast.showInfo(context,"موردی برای نمایش وجود ندارد.");}
                    }
                }
                else {
                    {toast.showInfo(context,"موردی برای نمایش وجود ندارد.");}
                }

            }
        };
    }
    /**
     * Caches the row's views found at inflation, so recycled rows are bound without repeating
     * findViewById.
     */
    public class ViewHolder {
        AppCompatTextView food_name,txtFoodPoint, countSurvay;
        RangeSeekBar food_point;
        RelativeLayout layPoint;
    }
    /**
     * Creates the disposable container and loads the base URL and token from their stores.
     * Requests read these fields when they are built, so calling this again later affects only
     * requests started afterwards.
     */
    public void setToken(){

        // Each call creates a new container. Requests added before the call stay in the earlier
        // container.
        compositeDisposable = new CompositeDisposable();

        // get Token
        configManagement = new ConfigManagement(context);
        // urlSelf is joined directly with the request path, so it must supply whatever separator
        // comes before that path.
        urlSelf =configManagement.getSelfUrl();

        tokenManagementSelf = new TokenManagementSelf(context);
        // The token is read once here and sent unchanged with every ideas request until setToken
        // is called again.
        token_self = tokenManagementSelf.getToken();
    }


}
