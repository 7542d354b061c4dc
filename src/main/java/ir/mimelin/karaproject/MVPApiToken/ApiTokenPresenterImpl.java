/*
 * Requests a Kara token and hands the result to an ApiTokenView. For "token", getToken first
 * gathers the phone's operator and id, a timestamp and the valid-application value into fields. It
 * then calls getToken, or getTokenWithHeader after a 2-second delay when tryLogin is set. For
 * "refToken" it empties those fields and sends only the refresh token. Each call runs on the io
 * scheduler and answers on the main thread through handleResponseToken or handleErrorToken, and
 * onDestroy disposes pending calls and drops the view.
 */
package ir.mimelin.karaproject.MVPApiToken;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.classPackage.ErrorKaraUtils;
import ir.mimelin.karaproject.config.InfoPhoneManagement;
import ir.mimelin.karaproject.dataHolder.DataHolderValidApplication;
import ir.mimelin.karaproject.enumPackage.ErrorSentenceEnum;
import ir.mimelin.karaproject.interfacePackage.ApiTokenPresenter;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.InfoPhoneModel;
import ir.mimelin.karaproject.model.ModelErrorKara;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import retrofit2.HttpException;

import saman.zamani.persiandate.PersianDate;

/**
 * Presenter that requests a Kara token either by password login ("token") or by refresh token
 * ("refToken"), and routes the result or a readable error message to the view. Same flow as
 * ApiTokenCloudPresenterImpl, without the customer id header.
 */
public class ApiTokenPresenterImpl implements ApiTokenPresenter {

    /**
     * Grant values sent to the server: the first goes with a username and password, the second
     * with a refresh token.
     */
    private static final String grant_type = "password";
    private static final String grant_type_refresh = "refresh_token";

    private CompositeDisposable compositeDisposable;
    private ApiTokenView apiTokenView;
    private Context context;
    private InfoPhoneModel infoPhoneModel;
    private InfoPhoneManagement infoPhoneManagement;
    private PersianDate persianDateToday;

    /**
     * These fields are filled by getToken and its helpers just before each request, and the
     * request reads them.
     */
    private String grant = "";
    private int binaryValue;
    private String dateToday;
    private String simOperator = "";
    private String imea = "";

    /**
     * The constructor calls apiTokenView.getActivity(), so the view must already return its
     * activity when the presenter is built.
     */
    public ApiTokenPresenterImpl(Context context, ApiTokenView apiTokenView) {
        this.apiTokenView = apiTokenView;
        this.compositeDisposable = new CompositeDisposable();
        this.context = context;
        infoPhoneManagement = new InfoPhoneManagement(apiTokenView.getActivity());
    }

    @Override
    public void getAppId() {
        // Reads the value LoginSteps.readServerInfo stored from the server's information; before
        // that answer arrives, it is whatever the holder had.
        binaryValue = DataHolderValidApplication.getInstance().getValidApplication();
    }

    @Override
    public void getDateToday() {
        persianDateToday = new PersianDate();
        // The Gregorian fields are not zero-padded: month 3, day 5, hour 9, minute 7 and second 2
        // give "-3-5T9:7:2" after the year.
        dateToday = persianDateToday.getGrgYear() + "-" + persianDateToday.getGrgMonth() + "-" + persianDateToday.getGrgDay() + "T"
                + persianDateToday.getHour() + ":" + persianDateToday.getMinute() + ":" + persianDateToday.getSecond();
    }

    @Override
    public void getInfoPhone() {
        // Reads the phone data kept by InfoPhoneManagement, which
        // LoginSteps.setInfoPhoneManagement saves.
        infoPhoneModel = infoPhoneManagement.getInfoPhone();

        simOperator = infoPhoneModel.getSimOperatorName();
        imea = infoPhoneModel.getiMEA();
    }

    @Override
    public void getToken(boolean tryLogin, ApiInterface apiInterface, String username, String password,
                         String refreshToken, String typeTokenDesired) {
        // Matching ignores case; any value other than these two sends nothing, and the view gets
        // no answer.
        if (typeTokenDesired.equalsIgnoreCase("token")) {
            grant = grant_type;
            // The three helpers run first because the request reads the fields they set.
            getInfoPhone();
            getDateToday();
            getAppId();
            if (tryLogin) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy may run during the 2000 ms wait and null the view; the request
                        // is then skipped.
                        if (apiTokenView == null) {
                            return;
                        }
                        compositeDisposable.add(apiInterface.getTokenWithHeader(tryLogin, grant,
                                username, password, binaryValue, dateToday, simOperator, imea, refreshToken)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ApiTokenPresenterImpl.this::handleResponseToken
                                        , ApiTokenPresenterImpl.this::handleErrorToken
                                ));
                    }
                }, 2000);
            } else {
                compositeDisposable.add(apiInterface.getToken(grant, username, password,
                        binaryValue, dateToday, simOperator, imea, refreshToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleResponseToken
                                , this::handleErrorToken
                        ));
            }
        } else if (typeTokenDesired.equalsIgnoreCase("refToken")) {
            grant = grant_type_refresh;
            // The refresh grant sends no device data. The fields are emptied, username and
            // password go as empty strings, and the fields stay empty until the token path refills
            // them.
            binaryValue = 0;
            dateToday = "";
            simOperator = "";
            imea = "";

            compositeDisposable.add(apiInterface.getToken(grant, "", "",
                    binaryValue, dateToday, simOperator, imea, refreshToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleResponseToken
                            , this::handleErrorToken
                    ));
        }
    }

    @Override
    public void handleErrorToken(Throwable error) {
        // Only an HTTP error has an error body to read; any other failure gets the generic
        // message.
        if (error instanceof HttpException) {
            Log.d("toastError", error.getClass().getSimpleName() + ": " + error.getMessage());

            HttpException httpException = (HttpException) error;
            // Server error codes are matched by name to a field of ErrorSentenceEnum. If no such
            // field exists, the server's description is shown, or the generic message when there
            // is no description.
            ModelErrorKara modelError = ErrorKaraUtils.parseError(context, httpException.response().errorBody());

            ErrorSentenceEnum poi = new ErrorSentenceEnum();
            try {
                // A null error code becomes an empty field name, which getField rejects, so the
                // code falls through to the server's description.
                Object value = ErrorSentenceEnum.class.getField(modelError.getError() == null ? "" : modelError.getError()).get(poi);
                apiTokenView.setErrorShow(value.toString());
            } catch (NoSuchFieldException e) {
                if (modelError.getErrorDesciption() != null) {
                    apiTokenView.setErrorShow(modelError.getErrorDesciption());
                } else {
                    Log.i("toastError", "NoSuchFieldException");
                    apiTokenView.setErrorShow("مشکلی پیش آمده لطفا مجددا سعی نمایید.");
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field only prints the trace; nothing reaches the view.
                e.printStackTrace();
            }
        } else {
            Log.i("toastError", "HttpException");
            apiTokenView.setErrorShow("مشکلی پیش آمده لطفا مجددا سعی نمایید.");
        }
    }

    @Override
    public void handleResponseToken(ModelToken modelToken) {
        apiTokenView.setTokenManagement(modelToken);
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending calls, so neither handler runs after the view is dropped; the
        // CompositeDisposable can still take new calls.
        compositeDisposable.clear();
        apiTokenView = null;
    }
}
