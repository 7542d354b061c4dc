/*
 * Fetches OAuth-style access tokens for the view, either by password login or by refresh token,
 * and reports the result or a readable error back to the view. getTokenCloud chooses the mode,
 * fills the shared request fields through getInfoPhone, getDateToday and getAppId, then subscribes
 * to the ApiInterface call on the IO scheduler and delivers the result on the main thread. Success
 * goes to handleResponseToken and failures to handleErrorToken, which maps the server's error code
 * to a message through reflection on ErrorSentenceEnum. Subscriptions live in one
 * CompositeDisposable that onDestroy clears before dropping the view.
 */
package ir.mimelin.karaproject.MVPApiTokenCloud;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.classPackage.ErrorKaraUtils;
import ir.mimelin.karaproject.config.InfoPhoneManagement;
import ir.mimelin.karaproject.dataHolder.DataHolderValidApplication;
import ir.mimelin.karaproject.enumPackage.ErrorSentenceEnum;
import ir.mimelin.karaproject.interfacePackage.ApiTokenCloudPresenter;
import ir.mimelin.karaproject.interfacePackage.ApiTokenCloudView;
import ir.mimelin.karaproject.model.InfoPhoneModel;
import ir.mimelin.karaproject.model.ModelErrorKara;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import saman.zamani.persiandate.PersianDate;

import retrofit2.HttpException;

public class ApiTokenCloudPresenterImpl implements ApiTokenCloudPresenter {

    /**
     * Sent as the grant type: the first for username/password login, the second when exchanging a
     * refresh token.
     */
    private static final String grant_type = "password";
    private static final String grant_type_refresh = "refresh_token";

    private CompositeDisposable compositeDisposable;
    private ApiTokenCloudView apiTokenCloudView;
    private Context context;
    private InfoPhoneModel infoPhoneModel;
    private InfoPhoneManagement infoPhoneManagement;
    private PersianDate persianDateToday;

    /**
     * Request fields shared by every getTokenCloud call; the login branch refills them before each
     * request and the refresh branch overwrites them with empty values.
     */
    private String grant = "";
    private int binaryValue;
    private String dateToday;
    private String simOperator = "";
    private String imea = "";

    /**
     * InfoPhoneManagement is built from the view's activity, so the view must already return a
     * usable activity when the presenter is created.
     */
    public ApiTokenCloudPresenterImpl(Context context, ApiTokenCloudView apiTokenCloudView) {
        this.apiTokenCloudView = apiTokenCloudView;
        this.compositeDisposable = new CompositeDisposable();
        this.context = context;
        infoPhoneManagement = new InfoPhoneManagement(apiTokenCloudView.getActivity());
    }

    @Override
    public void getAppId() {
        // Copies the value from the application-wide singleton holder; it is sent unchanged as the
        // binary value of the login request.
        binaryValue = DataHolderValidApplication.getInstance().getValidApplication();
    }

    @Override
    public void getDateToday() {
        persianDateToday = new PersianDate();
        // Joins the parts returned by the PersianDate object into a "x-x-xTx:x:x" string, which is sent as
        // the request date.
        dateToday = persianDateToday.getGrgYear() + "-" + persianDateToday.getGrgMonth() + "-" + persianDateToday.getGrgDay() + "T"
                + persianDateToday.getHour() + ":" + persianDateToday.getMinute() + ":" + persianDateToday.getSecond();
    }

    @Override
    public void getInfoPhone() {
        // Re-read on every login call, so the operator name and the identifier sent always reflect
        // the latest values InfoPhoneManagement reports.
        infoPhoneModel = infoPhoneManagement.getInfoPhone();

        simOperator = infoPhoneModel.getSimOperatorName();
        imea = infoPhoneModel.getiMEA();
    }

    @Override
    public void getTokenCloud(String cid, boolean tryLogin, ApiInterface apiInterface,
                              String username, String password, String refreshToken, String typeTokenDesired) {
        // Mode is matched case-insensitively; any value other than "token" or "refToken" sends
        // nothing and leaves the fields as they were.
        if (typeTokenDesired.equalsIgnoreCase("token")) {
            grant = grant_type;
            getInfoPhone();
            getDateToday();
            getAppId();
            if (tryLogin) {
                // The fields are copied into final locals so the delayed request sends the values
                // of this call even if another call changes the shared fields during the 2000 ms
                // wait.
                final String grantLogin = grant;
                final int binaryValueLogin = binaryValue;
                final String dateTodayLogin = dateToday;
                final String simOperatorLogin = simOperator;
                final String imeaLogin = imea;
                // A Handler built with no arguments uses the calling thread's Looper, so this
                // branch must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed call is added to the disposables only when it runs, so it
                        // is skipped here when onDestroy has already dropped the view.
                        if (apiTokenCloudView == null) {
                            return;
                        }
                        compositeDisposable.add(apiInterface.getTokenCloudWithHeader(cid, tryLogin, grantLogin,
                                username, password, binaryValueLogin, dateTodayLogin, simOperatorLogin, imeaLogin, refreshToken)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ApiTokenCloudPresenterImpl.this::handleResponseToken
                                        , ApiTokenCloudPresenterImpl.this::handleErrorToken
                                ));
                    }
                }, 2000);
            } else {
                // Without tryLogin the request goes out at once through getTokenCloud rather than
                // the header variant used after the delay.
                compositeDisposable.add(apiInterface.getTokenCloud(cid, grant, username, password,
                        binaryValue, dateToday, simOperator, imea, refreshToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleResponseToken
                                , this::handleErrorToken
                        ));
            }



        } else if (typeTokenDesired.equalsIgnoreCase("refToken")) {
            // Refresh requests send only the refresh token: username and password go as empty
            // strings and the device, date and app fields are reset to 0 or empty.
            grant = grant_type_refresh;
            binaryValue = 0;
            dateToday = "";
            simOperator = "";
            imea = "";

            compositeDisposable.add(apiInterface.getTokenCloud(cid, grant, "", "",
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
        if (error instanceof HttpException) {
            // Only HTTP error responses carry a body that can be parsed into ModelErrorKara.
            Log.d("toastError", error.getClass().getSimpleName() + ": " + error.getMessage());

            HttpException httpException = (HttpException) error;
            ModelErrorKara modelError = ErrorKaraUtils.parseError(context, httpException.response().errorBody());

            ErrorSentenceEnum poi = new ErrorSentenceEnum();
            try {
                // The server's error code is used as the name of a public field on
                // ErrorSentenceEnum, and that field's value is shown; a null code becomes "",
                // which no field matches, so it falls into the NoSuchFieldException branch.
                Object value = ErrorSentenceEnum.class.getField(modelError.getError() == null ? "" : modelError.getError()).get(poi);
                apiTokenCloudView.setErrorShow(value.toString());
            } catch (NoSuchFieldException e) {
                // When no field matches, the server's own description is preferred and the fixed
                // fallback message is shown only when that is null too.
                if (modelError.getErrorDesciption() != null) {
                    apiTokenCloudView.setErrorShow(modelError.getErrorDesciption());
                } else {
                    Log.i("toastError", "NoSuchFieldException");
                    apiTokenCloudView.setErrorShow("مشکلی پیش آمده لطفا مجددا سعی نمایید.");
                }
            } catch (IllegalAccessException e) {
                // On this path the error is only printed and the view is shown nothing.
                e.printStackTrace();
            }
        } else {
            Log.i("toastError", "HttpException");
            // Non-HTTP failures, such as connection errors, have no body to parse, so the fixed
            // fallback message is shown.
            apiTokenCloudView.setErrorShow("مشکلی پیش آمده لطفا مجددا سعی نمایید.");
        }
    }

    @Override
    public void handleResponseToken(ModelToken modelToken) {
        // The token model is handed to the view unchanged; storing it is up to the view.
        apiTokenCloudView.setTokenManagement(modelToken);
    }

    /**
     * Builds a standalone observer with the same success and error handling as handleResponseToken
     * and handleErrorToken, minus the logging; it is not added to compositeDisposable, so whoever
     * subscribes it must dispose it.
     */
    public DisposableObserver<ModelToken> observerToken() {
        return new DisposableObserver<ModelToken>() {
            @Override
            public void onNext(ModelToken modelToken) {
                apiTokenCloudView.setTokenManagement(modelToken);
            }

            @Override
            public void onError(Throwable e) {
                // Errors other than HttpException show the generic message.
                if (!(e instanceof HttpException)) {
                    apiTokenCloudView.setErrorShow("مشکلی پیش آمده لطفا مجددا سعی نمایید.");
                    return;
                }
                HttpException httpException = (HttpException) e;
                ModelErrorKara modelError = ErrorKaraUtils.parseError(context, httpException.response().errorBody());

                ErrorSentenceEnum poi = new ErrorSentenceEnum();
                try {
                    Object value = ErrorSentenceEnum.class.getField(modelError.getError() == null ? "" : modelError.getError()).get(poi);
                    apiTokenCloudView.setErrorShow(value.toString());
                } catch (NoSuchFieldException e2) {
                    if (modelError.getErrorDesciption() != null) {
                        apiTokenCloudView.setErrorShow(modelError.getErrorDesciption());
                    } else {
                        apiTokenCloudView.setErrorShow("مشکلی پیش آمده لطفا مجددا سعی نمایید.");
                    }
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }


    @Override
    public void onDestroy() {
        // clear disposes pending requests so their callbacks never reach the view, and nulling the
        // view lets a still-pending delayed login see onDestroy and return.
        compositeDisposable.clear();
        apiTokenCloudView = null;
    }
}
