/*
 * Requests a token from the self-hosted token endpoint with the given grant type, credentials and
 * binary value, passing the raw string response or a fixed error message back to the view;
 * subscriptions are held in a CompositeDisposable cleared by onDestroy.
 */
package ir.mimelin.karaproject.MVPApiTokenSelf;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.interfacePackage.ApiTokenSelfPresenter;
import ir.mimelin.karaproject.interfacePackage.ApiTokenSelfView;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import retrofit2.Response;

public class ApiTokenSelfPresenterImpl implements ApiTokenSelfPresenter {

    private CompositeDisposable compositeDisposable;
    private ApiTokenSelfView apiTokenSelfView;
    private Context context;

    public ApiTokenSelfPresenterImpl(Context context, ApiTokenSelfView apiTokenSelfView) {
        this.apiTokenSelfView = apiTokenSelfView;
        this.compositeDisposable = new CompositeDisposable();
        this.context = context;
    }

    @Override
    public void getTokenSelf(ApiInterface apiInterface, String grantType, String userName, String password, int binaryValue) {
        // Runs the request on the IO scheduler and delivers the result on the main thread, so both
        // handlers may touch the view directly.
        compositeDisposable.add(apiInterface.getTokenSelf(grantType, userName, password, binaryValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponseTokenSelf
                        , this::handleErrorTokenSelf
                ));
    }

    @Override
    public void handleErrorTokenSelf(Throwable error) {
        // Every failure, whatever its type, shows the same fixed fallback message; the error
        // itself is not inspected.
        apiTokenSelfView.setErrorSelfShow("مشکلی پیش آمده لطفا مجددا سعی نمایید.");
    }

    @Override
    public void handleResponseTokenSelf(Response<String> stringResponse) {
        // The whole Response is passed on, so status code and headers reach the view along with
        // the body.
        apiTokenSelfView.setTokenSelfManagement(stringResponse);
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending callbacks, which would otherwise use the view after it is
        // set to null.
        compositeDisposable.clear();
        apiTokenSelfView = null;
    }
}
